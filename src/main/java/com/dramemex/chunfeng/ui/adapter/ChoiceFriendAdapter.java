/*
 * Binds ContactBean entries to contact rows with a name, avatar and a selection mark, for a
 * friend-picking list. getView reuses rows through a ViewHolder stored in the view tag and shows a
 * letter header whenever a row's first character differs from the previous row's, so the data is
 * expected to be grouped by that character. The SectionIndexer methods translate between that
 * character and row positions, and refresh replaces the list and redraws.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：选择好友适配器
 * 包名：com.dramemex.chunfeng.ui.adapter
 */
public class ChoiceFriendAdapter extends BaseAdapter implements SectionIndexer{
    /**
     * Backing list; the constructor keeps it as passed, while refresh turns null into an empty
     * list.
     */
    private List<ContactBean> data;
    private Context context;

    public ChoiceFriendAdapter(Context context, @Nullable List<ContactBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_contact, null);
            holder.headImg = convertView.findViewById(R.id.contact_head);
            holder.choice = convertView.findViewById(R.id.choice);
            holder.title = convertView.findViewById(R.id.contact_title);
            holder.tvLetter = convertView.findViewById(R.id.contact_catalog);
            holder.tvLine = convertView.findViewById(R.id.contact_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactBean contactBean = data.get(position);
        // A remark state of 1 shows the remark name; any other value shows the contact's own name.
        if (contactBean.getRemarkstate() == 1){
            holder.title.setText(contactBean.getRemarkname());
        }else {
            holder.title.setText(contactBean.getName());
        }

        ImageView imageView = holder.headImg;
        // A null URL loads the default avatar resource directly instead of a remote image.
        if (contactBean.getUrl() == null) {
            GlideApp.with(context)
                    .asDrawable()
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .load(R.mipmap.user_icon)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .asDrawable()
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .load(contactBean.getUrl())
                    .into(imageView);
        }

        // Contacts marked as contained get the default-selected mark regardless of their choice
        // flag; the rest show selected or unselected by isChoice.
        if (contactBean.isContain()){
            holder.choice.setImageResource(R.mipmap.list_def_selected);
        }else {
            holder.choice.setImageResource(contactBean.isChoice() ? R.mipmap.list_selected : R.mipmap.list_unselected);
        }

        // Header on the first row and at each change of first character, e.g. B, C, C shows
        // headers on rows 0 and 1; the else branch hides it on recycled rows that showed one
        // before.
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(contactBean.getFirstChar() + "");
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            ContactBean preContact = data.get(position - 1);
            if (contactBean.getFirstChar() != preContact.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(contactBean.getFirstChar() + "");
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }

        }
        return convertView;
    }


    public void refresh(List<ContactBean> list) {
        // A null list is replaced by an empty list so getCount returns 0.
        data = list == null ? new ArrayList<>(0) : list;
        notifyDataSetChanged();
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first row whose first character equals the section value, or -1 when no row
        // starts with it.
        for (int i = 0, size = getCount(); i < size; i++) {
            if (data.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return data.get(position).getFirstChar();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static class ViewHolder {
        private ImageView choice;
        private ImageView headImg;
        private TextView title;
        private TextView tvLetter;
        private View tvLine;
    }

}
