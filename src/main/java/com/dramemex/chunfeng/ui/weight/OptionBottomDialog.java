/*
 * A dialog anchored to the bottom of the screen that lists plain string options in a white
 * ListView. The constructor builds it and shows it right away. A listener passed later through
 * setItemClickListener is attached to the list that is already visible. Touching outside the
 * dialog cancels it.
 */
package com.dramemex.chunfeng.ui.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dramemex.chunfeng.R;

import java.util.List;

/**
 * 底部弹出的选项列表，创建即显示
 */
public class OptionBottomDialog extends Dialog {

    private final ListView listView;

    public OptionBottomDialog(Activity activity, List<String> options) {
        super(activity, R.style.bottom_dialog);
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        setContentView(listView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width, wraps the list's height and is pinned to the bottom
            // edge. If there is no window, these settings are skipped.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
