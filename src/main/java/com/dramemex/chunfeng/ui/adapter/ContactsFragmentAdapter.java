/*
 * Binds a list of ContactBean objects to ListView rows that show a display name, an avatar and an
 * alphabetic group header, and exposes the same ordering through SectionIndexer. getView reuses
 * inflated rows through a ViewHolder kept in the row's tag, and uses the avatar view's own tag to
 * remember which URL it last loaded successfully. A header appears on a row only when its first
 * character differs from the row above, so the list is expected to arrive grouped by first
 * character. refresh swaps in a new list and redraws, while the section methods map between rows
 * and first characters by scanning that same list.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragmentAdapter extends BaseAdapter implements SectionIndexer{

    private List<ContactBean> data;
    private Context context;
    private OnItemClickListener onItemClick;
    private OnDelListener onDelListener;



    /**
     * The list is stored as given, and getCount reads its size directly, so a null list has to be
     * replaced through refresh before the ListView asks for rows.
     */
    public ContactsFragmentAdapter(Context context, @Nullable List<ContactBean> data){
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
        // A holder is built only when a fresh row is inflated, then stored in the row's tag so
        // recycled rows skip the findViewById lookups.
        ViewHolder finalHolder;
        if(convertView == null) {
            finalHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contactsfragment, null);
            finalHolder.tv_name = convertView.findViewById(R.id.tv_name);
            finalHolder.userIcon = convertView.findViewById(R.id.userIcon);
            finalHolder.tvLetter = convertView.findViewById(R.id.contact_catalog);
            finalHolder.tvLine = convertView.findViewById(R.id.contact_line);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }


        final ContactBean item = data.get(i);
        // A remark state of 1 means the user set a remark name, which is shown instead of the
        // contact's own name.
        if (item.getRemarkstate() == 1){
            finalHolder.tv_name.setText(item.getRemarkname());
        }else {
            finalHolder.tv_name.setText(item.getName());
        }


        //用户头像
        if (finalHolder.userIcon.getTag() == null || !finalHolder.userIcon.getTag().equals(item.getUrl())){
            // The avatar tag holds the URL of the last completed load, so a recycled row already
            // showing this URL skips the request. Failure or cancel clears the tag, which makes
            // the next bind of that row try again.
            ImageLoader.getInstance().displayImage(item.getUrl(), finalHolder.userIcon, MyApplication.getHeadImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    finalHolder.userIcon.setTag(null);

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    finalHolder.userIcon.setTag(item.getUrl());

                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    finalHolder.userIcon.setTag(null);
                }
            });
        }

        // A header and divider show on the first row and wherever the first character changes. For
        // first characters A, A, B, rows 0 and 2 get headers and row 1 hides both views.
        if (i==0) {
            finalHolder.tvLetter.setVisibility(View.VISIBLE);
            finalHolder.tvLetter.setText(""+item.getFirstChar());
            finalHolder.tvLine.setVisibility(View.VISIBLE);
        }else{
            ContactBean preschool = data.get(i-1);
            if(item.getFirstChar()!=preschool.getFirstChar()){
                finalHolder.tvLetter.setVisibility(View.VISIBLE);
                finalHolder.tvLetter.setText(""+item.getFirstChar());
                finalHolder.tvLine.setVisibility(View.VISIBLE);
            }else{
                finalHolder.tvLetter.setVisibility(View.GONE);
                finalHolder.tvLine.setVisibility(View.GONE);
            }
        }

        return convertView;

    }
    static class ViewHolder {
        private TextView tv_name;
        private ImageView userIcon;
        private TextView tvLetter;
        private View tvLine;
    }

    public void refresh(List<ContactBean> list){
        // A null list becomes an empty one, so getCount returns 0 instead of reading a null
        // reference.
        this.data = list==null?new ArrayList<ContactBean>(0):list;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; the indexer works only through the numeric mapping
        // below.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This is a linear scan that returns the first row whose first character equals
        // sectionIndex as a number, or -1 if there is none. For example, sectionIndex 66 finds the
        // first row starting with 'B'.
        for (int i = 0, length = getCount(); i < length; i++) {
            if (data.get(i).getFirstChar() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section index is the row's first character as an int, so it pairs with
        // getPositionForSection above.
        return data.get(position).getFirstChar();
    }



    /**
     * These are callback contracts for a row tap and a delete request, each given the row
     * position.
     */
    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }
    public interface OnDelListener {
        public void del(int pos);
    }
}
