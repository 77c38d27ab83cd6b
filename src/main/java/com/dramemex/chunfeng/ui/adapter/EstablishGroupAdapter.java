/*
 * Drives a selectable contact list for choosing group members, with each row showing a name, a
 * Glide-loaded avatar, a selected or unselected mark, and an alphabetic header. Rows are recycled
 * through a ViewHolder kept in the view tag. Headers appear only where the first character changes
 * from the previous row, so the data should be grouped by first character. refresh swaps the list
 * and redraws, and the SectionIndexer methods map rows to first characters by scanning the same
 * list.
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

public class EstablishGroupAdapter extends BaseAdapter implements SectionIndexer{

    private List<ContactBean> data;
    private Context context;

    /**
     * The list is kept as passed, and getCount reads it without a null check, so a null list must
     * be replaced via refresh before display.
     */
    public EstablishGroupAdapter(Context context, @Nullable List<ContactBean> data){
        this.data = data;
        this.context = context;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // Views are looked up once per inflated row and cached in the holder stored as the
            // row's tag.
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

        final ContactBean item = data.get(i);
        // A remark state of 1 selects the remark name over the contact's own name.
        if (item.getRemarkstate() == 1){
            holder.title.setText(item.getRemarkname());
        }else {
            holder.title.setText(item.getName());
        }



        ImageView mImageView = holder.headImg;
        // A contact with no URL loads the default icon resource itself. Every bind still issues a
        // Glide request into the view, so a recycled row never keeps another contact's avatar.
        if(item.getUrl()==null){
            GlideApp
                    .with(context)
                    .asDrawable()
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .load(R.mipmap.user_icon)
                    .into(mImageView);
        }else {
            GlideApp
                    .with(context)
                    .asDrawable()
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .load(item.getUrl())
                    .into(mImageView);

        }

        // Each bind sets the mark from the bean's choice flag, so toggling a selection needs only
        // the flag change plus a redraw.
        holder.choice.setImageResource(item.isChoice()? R.mipmap.list_selected : R.mipmap.list_unselected);

        // The first row, and any row whose first character differs from the row above, shows the
        // header and divider. With B, B, C, rows 0 and 2 show them.
        if (i==0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(""+item.getFirstChar());
            holder.tvLine.setVisibility(View.VISIBLE);
        }else{
            ContactBean preschool = data.get(i-1);
            if(item.getFirstChar()!=preschool.getFirstChar()){
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(""+item.getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);
            }else{
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        }

        return convertView;

    }
    static class ViewHolder {
        private TextView title;    //名字
        private TextView tvLetter;
        private View tvLine;
        private ImageView headImg;
        private ImageView choice;
    }

    public void refresh(List<ContactBean> list){

        // A null list is replaced with an empty list so the count becomes 0.
        this.data = list==null?new ArrayList<ContactBean>(0):list;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This returns the first row whose first character matches sectionIndex numerically, or -1
        // when none does.
        for (int i = 0, length = getCount(); i < length; i++) {
            if (data.get(i).getFirstChar() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The row's first character is returned as its section index, the inverse of the scan
        // above.
        return data.get(position).getFirstChar();
    }
}
