/*
 * Binds a list of AddFriendsBean.Result entries to rows showing avatar, user name, a phone line
 * and an add button, and lets an outside listener react when the add button is pressed. getView
 * reuses row views through a ViewHolder kept in the view tag and decides the button state from the
 * entry's added and sent flags. Rows show a letter header when their first character differs from
 * the row above, so the list is expected to arrive grouped by that character. The SectionIndexer
 * methods map between that character and row positions, and refresh swaps in a new list.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：添加朋友列表
 * 包名：com.dramemex.chunfeng.ui.adapter
 */
public class AddFriendsAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Backing list, replaced by refresh; the constructor keeps whatever is passed, so a null here
     * makes getCount fail until refresh is called.
     */
    private List<AddFriendsBean.Result> data;
    private Context context;
    /**
     * Receiver for add-button presses, set through setAddCallBack; stays null until then, and
     * clicks are ignored while it is null.
     */
    private AddFriend addFir;

    public AddFriendsAdapter(Context context, @Nullable List<AddFriendsBean.Result> data) {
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
        // A null convertView means no recycled row exists, so a new row is inflated and its child
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addfriends, null);
            holder.userIcon = convertView.findViewById(R.id.userIcon);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.phone = convertView.findViewById(R.id.tv_Phone);
            holder.button = convertView.findViewById(R.id.button);
            holder.tvLetter = convertView.findViewById(R.id.contact_catalog);
            holder.tvLine = convertView.findViewById(R.id.contact_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddFriendsBean.Result result = data.get(position);
        holder.name.setText(result.getUsername());
        // Reset to an empty string when there is no phone number, because a recycled row may still
        // hold the previous entry's text.
        holder.phone.setText(Utils.isString(result.getPhonenum()) ? "春风:" + result.getPhonenum() : "");
        // An added entry takes precedence over a sent one; both disable the button, which also
        // keeps a listener left from an earlier bind of this recycled row from firing.
        if (result.isAdd()) {
            holder.button.setBackgroundResource(R.drawable.btn_gray_bg);
            holder.button.setText("已添加");
            holder.button.setEnabled(false);
        } else if (result.isSend()) {
            holder.button.setBackgroundResource(R.drawable.btn_gray_bg);
            holder.button.setText("已发送");
            holder.button.setEnabled(false);
        } else {
            holder.button.setBackgroundResource(R.drawable.btn_nor_bg);
            holder.button.setText("添加");
            holder.button.setEnabled(true);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the one bound when the listener was set; the
                    // callback receives that index into data.
                    if (addFir != null) addFir.add(position);
                }
            });
        }

        ImageView imageView = holder.userIcon;
        // With no icon the default drawable resource is loaded directly; otherwise the icon value
        // is loaded with the same drawable as placeholder and error image.
        if (result.getIcon() == null) {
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
                    .load(result.getIcon())
                    .into(imageView);
        }
        // The header is shown on row 0 and wherever the first character changes, e.g. characters
        // A, A, B give headers on rows 0 and 2 only; the else branch hides it again on recycled
        // rows.
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(result.getFirstChar() + "");
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            AddFriendsBean.Result preContact = data.get(position - 1);
            if (result.getFirstChar() != preContact.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(result.getFirstChar() + "");
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }

        }
        return convertView;
    }


    public void refresh(List<AddFriendsBean.Result> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        data = list == null ? new ArrayList<>(0) : list;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan comparing each row's first character, as an int, with the requested section;
        // returns the first match or -1 if none.
        for (int i = 0, size = getCount(); i < size; i++) {
            if (data.get(i).getFirstChar() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the row's first character value itself.
        return data.get(position).getFirstChar();
    }

    static class ViewHolder {
        private ImageView userIcon;
        private TextView name;
        private TextView phone;
        private Button button;
        private TextView tvLetter;
        private View tvLine;
    }

    public interface AddFriend {
        void add(int position);
    }

    public void setAddCallBack(AddFriend addFir) {
        this.addFir = addFir;
    }
}
