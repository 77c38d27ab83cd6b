/*
 * A bottom-anchored picker: a list of centred strings above a cancel row, in a dialog that uses
 * the theme the caller passes. Tapping an option hands it to the optional listener and then
 * dismisses the dialog. Tapping cancel or outside just closes it. The adapter reads the two colour
 * fields each time it binds a row, so setItemColor can recolour the rows after construction by
 * notifying the adapter.
 */
package com.dramemex.chunfeng.ui.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择框：一列选项加"取消"，点选项后回调并关闭
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final SelectDialogListener listener;
    /**
     * Both colours start as black and are read by the adapter each time a row is bound.
     */
    private int firstItemColor = Color.BLACK;
    private int otherItemColor = Color.BLACK;
    private final ArrayAdapter<String> adapter;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.listener = listener;
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                // Only position 0 uses firstItemColor. Every other row, including a row recycled
                // from convertView, is reset to otherItemColor.
                tv.setTextColor(position == 0 ? firstItemColor : otherItemColor);
                return tv;
            }
        };
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView);
        TextView cancel = new TextView(activity);
        // 14 dp converted to pixels, e.g. 42 px at density 3.0.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        // Cancel dismisses the dialog without calling the listener.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    /**
     * 第一项和其余各项的文字颜色
     */
    public void setItemColor(int firstItemColor, int otherItemColor) {
        this.firstItemColor = firstItemColor;
        this.otherItemColor = otherItemColor;
        // Without this, rows already drawn would keep their old colours until they are bound
        // again.
        adapter.notifyDataSetChanged();
    }
}
