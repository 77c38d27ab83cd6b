/*
 * Shows group members in a RecyclerView, followed by an add tile and, for the group owner, a tile
 * that switches delete mode. Positions 0 to size−1 are members, position size is the add tile
 * while the group is below selectMax, and the owner's toggle comes right after. getItemCount,
 * getItemViewType and the two isShow helpers all share this layout, and onBindViewHolder branches
 * on the resulting type. Member names use remark names from a contact list read once at
 * construction, and add and delete taps go to the OnAddDelClickListener.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.entity.VFMessage;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoAdapter extends RecyclerView.Adapter<GroupInfoAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private boolean isMaster;
    private boolean isShowDel = false;
    private OnAddDelClickListener mOnAddClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * This is the member cap: once the list reaches it, the add tile is dropped from the count and
     * positions.
     */
    private int selectMax = 500;
    private List<VFMessage.Result.GroupMessage.GroupInfo.Users> groupUserList  = new ArrayList<>();
    /**
     * The contact snapshot is taken when the adapter is created, so later contact changes are not
     * seen by this adapter.
     */
    private List<ContactsList> contacts = ContactsUtils.getContactsLists();
    private static final int TYPE_DEL = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PIC = 2;

    public GroupInfoAdapter(Context context, OnAddDelClickListener listener, boolean isMaster) {
        mInflater = LayoutInflater.from(context);
        mOnAddClickListener = listener;
        this.isMaster = isMaster;
    }

    /**
     * No redraw is triggered here, so callers refresh the adapter themselves after changing the
     * cap.
     */
    public void setSelectMax(int max){
        selectMax = max;
    }

    /**
     * The delete flag is stored without notifying, and it takes effect on the next bind.
     */
    public void setShowDel(boolean active){isShowDel = active;}

    @Override
    public int getItemCount() {
        // The owner gets members plus add plus toggle, and others get members plus add; the add
        // tile is left out at the cap. For example, 3 members with a cap of 500 give 5 for the
        // owner and 4 otherwise.
        if (isMaster) {
            if (groupUserList.size() < selectMax) {
                return groupUserList.size() + 2;
            } else {
                return groupUserList.size() + 1;
            }
        } else {
            if (groupUserList.size() < selectMax){
                return groupUserList.size() + 1;
            } else {
                return groupUserList.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The delete tile is tested first because, at the cap, its position equals the member
        // count, which is where the add tile would otherwise sit.
        if (isShowDelItem(position)) {
            return TYPE_DEL;
        } else {
            if (isShowAddItem(position)) {
                return TYPE_ADD;
            } else {
                return TYPE_PIC;
            }
        }
    }

    private boolean isShowAddItem(int position) {
        // The add tile sits right after the last member and exists only below the cap. With 3
        // members it is position 3.
        return position == groupUserList.size() && groupUserList.size() < selectMax;
    }

    private boolean isShowDelItem(int position) {
        if (isMaster){
            // The owner's toggle follows the add tile when there is one, else the last member.
            // With 3 members it is position 4, and with 500 members at a cap of 500 it is position
            // 500.
            return (position == groupUserList.size() + (groupUserList.size() < selectMax ? 1 : 0)) ? true : false;
        }else {
            return false;
        }
    }

    @NonNull
    @Override
    public GroupInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all three types; the bind step decides what each tile shows.
        View view = mInflater.inflate(R.layout.adapter_groupinfo, parent, false);
        return new GroupInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupInfoAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DEL) {
            holder.ivDel.setVisibility(View.GONE);
            holder.name.setText("");
            holder.pic.setImageResource(R.mipmap.addimg_1x);
            holder.pic.setOnClickListener(view -> {
                // Tapping the toggle flips delete mode and rebinds every row, which shows or hides
                // each member's delete badge.
                isShowDel = !isShowDel;
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == TYPE_ADD) {
            holder.ivDel.setVisibility(View.GONE);
            holder.name.setText("");
            holder.pic.setImageResource(R.drawable.addimg_1x);
            holder.pic.setOnClickListener(view -> {
                if (mOnAddClickListener != null) {
                    mOnAddClickListener.onAddClick();
                }
            });
        } else {
            // In delete mode, every member except the logged-in user, matched against the
            // socket_userid preference, shows a delete badge.
            if (isShowDel && groupUserList.get(position).getUserId() != SPUtils.getInstance().getInt("socket_userid")) {
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivDel.setVisibility(View.GONE);
            }
            String name = Utils.isEmpry(groupUserList.get(position).getUsername());
            // A member who appears in the contacts list takes that contact's remark name or
            // username, and the last matching contact wins.
            for (ContactsList list:contacts){
                if (list.getUserId() == groupUserList.get(position).getUserId()){
                    name = list.getRemarkstate()==1?list.getRemarkname():list.getUsername();
                }
            }
            holder.name.setText(name);
            GlideApp
                    .with(holder.itemView.getContext())
                    .load(groupUserList.get(position).getIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.user_icon).error(R.mipmap.user_icon).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.pic);
            if (mItemClickListener != null) {
                // The position is read when the tap happens, so it reflects any moves since bind.
                holder.itemView.setOnClickListener(view -> {
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                });
            }
            holder.ivDel.setOnClickListener(view -> {
                if (mOnAddClickListener != null) {
                    // The delete callback receives the current adapter position, which equals the
                    // index into the member list.
                    mOnAddClickListener.onDelClick(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * The list reference is stored without copying or notifying, so callers call a notify method
     * afterwards. A null list would make getItemCount fail.
     */
    public void setList(List<VFMessage.Result.GroupMessage.GroupInfo.Users> users) {
        groupUserList = users;
    }

    public interface OnAddDelClickListener {
        void onAddClick();
        void onDelClick(int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDel;
        TextView name;
        ImageView pic;

        public ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            ivDel = itemView.findViewById(R.id.ivDel);
            name = itemView.findViewById(R.id.name);
        }
    }
}
