// Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs from setTabData; a tap selects a tab
// and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabs = tabEntitys;
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (listener == null) {
                    setCurrentTab(position);
                } else if (position == current) {
                    listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An empty list leaves the row blank, while the library's setTabData throws
        // IllegalStateException for a null or empty list.
        setCurrentTab(Math.min(current, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.current = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            CustomTabEntity entity = tabs.get(i);
            // Only setSelected and the top icon change here; the library also swaps text colors
            // and draws an indicator.
            tab.setSelected(i == currentTab);
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
