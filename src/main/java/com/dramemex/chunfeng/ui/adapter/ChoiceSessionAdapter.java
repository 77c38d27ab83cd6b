/*
 * Binds MessageFragmentBean sessions in a BaseQuickAdapter for picking a conversation. convert
 * sends group sessions to setGroupMessage, which shows a nine-grid of member icons and hides the
 * single avatar, and other sessions to setMessage, which does the reverse and loads one avatar.
 * All group grids share the adapter in mNgivAdapter, and both the grid and each of its cells use
 * view tags to skip reloading images that are already displayed.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.MessageFragmentBean;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.ui.weight.ninegridimageview.LQRNineGridImageView;
import com.dramemex.chunfeng.ui.weight.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

/**
 * 类的描述：选择会话
 * 包名：com.dramemex.chunfeng.ui.adapter
 */
public class ChoiceSessionAdapter extends BaseQuickAdapter<MessageFragmentBean, BaseViewHolder> {
    private Context mContext;
    private List<ContactsList> contactsLists;

    /**
     * The layout and session list go to BaseQuickAdapter; the contacts list is kept separately.
     */
    public ChoiceSessionAdapter(Context mContext, int layoutResId, @Nullable List<MessageFragmentBean> list,
                                List<ContactsList> contactsLists) {
        super(layoutResId, list);
        this.mContext = mContext;
        this.contactsLists = contactsLists;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageFragmentBean item) {
        // Null items are skipped, leaving the recycled row as it was.
        if (item != null){
            if (item.isGroup()) {
                setGroupMessage(holder, item);
            } else {
                setMessage(holder, item);
            }
        }
    }

    /**
     * 设置元素
     *
     */
    public void setContactsList(List<ContactsList> list) {
        // The new list is only taken when one was already held; the old list object is emptied
        // before being replaced, so any other holder of it also sees it empty.
        if (contactsLists != null) {
            contactsLists.clear();
            contactsLists = list;
            notifyDataSetChanged();
        }
    }


    /**
     * 设置群聊
     *
     */
    private void setGroupMessage(BaseViewHolder holder, MessageFragmentBean bean) {
        // Visibility is set both ways on every bind because rows are recycled between group and
        // single sessions.
        holder.setVisible(R.id.ngiv, true);
        holder.setVisible(R.id.iv_headImage, false);
        MessageFragmentBean.GroupInfo groupInfo = bean.getGroupInfo();
        String friendName = Utils.isEmpry(groupInfo.getGroupName());
        LQRNineGridImageView imageView = holder.getView(R.id.ngiv);
        // The tag stores the member list last drawn into this grid. The images are rebuilt
        // only when it differs, which avoids reloading every member icon on each bind.
        if (imageView.getTag() == null ||
                (imageView.getTag() != null && !imageView.getTag().equals(groupInfo.getUsers()))) {
            imageView.setAdapter(mNgivAdapter);
            imageView.setImagesData(groupInfo.getUsers());
            imageView.setTag(groupInfo.getUsers());
        }
        holder.setText(R.id.tv_name, friendName);
    }

    /**
     * 设置单聊
     *
     */
    private void setMessage(BaseViewHolder holder, MessageFragmentBean bean) {
        holder.setVisible(R.id.ngiv, false);
        holder.setVisible(R.id.iv_headImage, true);
        String friendName = bean.getFriendName();
        String friendAvata = bean.getFriendIcon();
        holder.setText(R.id.tv_name, friendName);
        ImageView imageView = holder.getView(R.id.iv_headImage);
        // RESOURCE disk caching stores the decoded image rather than the original data.
        GlideApp.with(mContext).load(friendAvata).error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.user_icon).into(imageView);
    }

    private LQRNineGridImageViewAdapter<MessageFragmentBean.GroupInfo.Users> mNgivAdapter = new LQRNineGridImageViewAdapter<MessageFragmentBean.GroupInfo.Users>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, MessageFragmentBean.GroupInfo.Users users) {
            // The per-cell tag under ms_iv_tag_id holds the icon last requested for that cell;
            // loading happens only when there is none or it differs from this member's icon.
            if (imageView.getTag(R.string.ms_iv_tag_id) == null ||
                    (imageView.getTag(R.string.ms_iv_tag_id) != null && !users.getIcon().equals(imageView.getTag(R.string.ms_iv_tag_id)))) {
                // The tag is cleared before the request and set to the new icon afterwards, so it
                // always names the image most recently requested.
                imageView.setTag(R.string.ms_iv_tag_id, null);
                GlideApp.with(context)
                        .load(users.getIcon())
                        .thumbnail(0.1f)
                        .error(R.mipmap.user_icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.user_icon)
                        .into(imageView);
                imageView.setTag(R.string.ms_iv_tag_id, users.getIcon());
            }
        }
    };
}
