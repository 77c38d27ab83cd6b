/*
 * Adapts a list of AllBean.txt_list items into single-text rows, showing each item's getTxt_two
 * value. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;

import java.util.List;

/**
 * 类的描述：选项列表适配器
 * 包名：com.dramemex.chunfeng.ui.adapter
 */
public class ChoiceItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed; the adapter has no method to replace it, so changes must be made to this
     * same list.
     */
    private List<AllBean.txt_list> list;

    public ChoiceItemAdapter(Context context, List<AllBean.txt_list> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the text view only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choiceitem, null);
            holder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllBean.txt_list item = list.get(position);
        holder.textview.setText(item.getTxt_two());
        return convertView;
    }

    static class ViewHolder {
        private TextView textview;
    }
}
