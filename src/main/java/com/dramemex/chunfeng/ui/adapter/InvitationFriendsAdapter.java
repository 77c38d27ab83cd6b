/*
 * Feeds a ListView of contacts to invite, with each row showing a name, a phone number and an
 * invite button. A letter header with a divider appears on the first row of each first-character
 * group. The SectionIndexer methods use the first-character code itself as the section number, so
 * an index bar can jump to the first row with that character. Button clicks reach the callback set
 * through setInvitationCallBack as a row position, and refresh swaps in a new list.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public  class InvitationFriendsAdapter extends BaseAdapter implements SectionIndexer {

    private List<AddFriendsBean.Result> data;
    private Context context;
    /**
     * Optional; while unset, button clicks do nothing.
     */
    private InvitationFriend invitationFriend;

    public InvitationFriendsAdapter(Context context, @Nullable List<AddFriendsBean.Result> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // Rows are inflated once and their child views are cached in a ViewHolder stored as the
        // view tag; a recycled convertView reuses that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_invitationfriends, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.phone = (TextView) view.findViewById(R.id.tv_Phone);
            holder.button = (Button) view.findViewById(R.id.button);

            holder.tvLetter = (TextView) view.findViewById(R.id.contact_catalog);
            holder.tvLine = (View) view.findViewById(R.id.contact_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddFriendsBean.Result result = data.get(position);
        holder.name.setText(result.getUsername());
        holder.phone.setText(Utils.isEmpry(result.getPhonenum()));

        // The position is captured per bind and the listener is replaced each time, so a recycled
        // button reports the row it now shows.
        final int pos = position;
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invitationFriend != null) {
                    invitationFriend.invitation(pos);
                }
            }
        });

        //首字母与上一项不同时显示sortKey并显示tvLine
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("" + result.getFirstChar());
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            AddFriendsBean.Result preResult = data.get(position - 1);
            // Only neighbouring rows are compared. A list ordered A, A, B shows headers at rows 0
            // and 2, while row 1 hides both letter and line.
            if (result.getFirstChar() != preResult.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("" + result.getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        }

        return view;
    }

    static class ViewHolder {
        private TextView name;
        private TextView phone;
        private Button button;
        private TextView tvLetter;
        private View tvLine;
    }

    public void refresh(List<AddFriendsBean.Result> data) {
        // A null list becomes an empty one, so getCount and getView keep working after
        // refresh(null).
        if (data == null) {
            data = new ArrayList<>(0);
        }
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose first-character code equals sectionIndex. For
        // example, 66 ('B') returns the first B row, and -1 means no row has that character.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            int sortKey = data.get(i).getFirstChar();
            if (sortKey == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The row's first-character code is its section, the inverse of getPositionForSection.
        int sortKey = data.get(position).getFirstChar();
        return sortKey;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; callers work with the character codes directly.
        return null;
    }

    public void setInvitationCallBack(InvitationFriend invitationFriend) {
        this.invitationFriend = invitationFriend;
    }

    /**
     * Receives the adapter position of the row whose invite button was clicked.
     */
    public interface InvitationFriend {

        void invitation(int position);
    }
}
