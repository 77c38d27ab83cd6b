/*
 * Builds the rows of the conversation list. isGroup picks between a group layout with a nine-grid
 * avatar and a one-to-one layout with a single head image. Both paths show an unread badge, a
 * preview of the latest message or a red-marked draft, and that message's send time. Names are
 * resolved from the contactsLists cache, preferring the remark name when remarkstate is 1. The
 * current user is recognised by the socket_userid value read through SPUtils, and setContactsList
 * replaces the cache and redraws every row.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ChatEmoijBean;
import com.dramemex.chunfeng.commmon.bean.MessageFragmentBean;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.ui.weight.ninegridimageview.LQRNineGridImageView;
import com.dramemex.chunfeng.ui.weight.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

/**
 * 消息页面adapter
 */

public class MessageFragmentAdapter extends BaseQuickAdapter<MessageFragmentBean, BaseViewHolder> {

    /**
     * Context passed in by the caller and used for the one-to-one head image request through
     * Glide.
     */
    private Context mContext;

    /**
     * Loads each member icon into its cell of the nine-grid. The tag under R.string.ms_iv_tag_id
     * holds the icon URL already requested for that cell, so an unchanged cell is not reloaded.
     */
    private LQRNineGridImageViewAdapter<MessageFragmentBean.GroupInfo.Users> mNgivAdapter = new LQRNineGridImageViewAdapter<MessageFragmentBean.GroupInfo.Users>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, MessageFragmentBean.GroupInfo.Users s) {
            if (imageView.getTag(R.string.ms_iv_tag_id) == null || !s.getIcon().equals(imageView.getTag(R.string.ms_iv_tag_id))) {
                // The tag is cleared before the request and set to the new URL right after it is
                // issued. The check therefore reflects the last requested icon, not a finished
                // load.
                imageView.setTag(R.string.ms_iv_tag_id, null);

                GlideApp.with(context)
                        .load(s.getIcon())
                        .thumbnail(0.1f)
                        .error(R.mipmap.user_icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.user_icon)
                        .into(imageView);

                imageView.setTag(R.string.ms_iv_tag_id, s.getIcon());
            }
        }
    };
    /**
     * Maps user ids to display names and icons and is iterated on binds that have messages, so it
     * must be non-null whenever such rows are drawn.
     */
    private List<ContactsList> contactsLists;

    public MessageFragmentAdapter(Context mContext, int layoutResId, @Nullable List<MessageFragmentBean> data, List<ContactsList> contactsLists) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.contactsLists = contactsLists;
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageFragmentBean item) {
        // Null items are skipped, leaving the recycled row with its previous contents.
        if (item != null) {
            if (item.isGroup()) {
                setGroupMessage(helper, item);
            } else {
                setMessage(helper, item);
            }
        }
    }

    /**
     * Takes effect only when a cache list already exists; otherwise the new list is ignored and
     * nothing is redrawn. The old list is emptied before the field points at the new one.
     */
    public void setContactsList(List<ContactsList> contactsList) {
        if (contactsLists != null) {
            contactsLists.clear();
            this.contactsLists = contactsList;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setGroupMessage(BaseViewHolder helper, MessageFragmentBean item) {
        helper.setVisible(R.id.ngiv, true);
        helper.setVisible(R.id.iv_headImage, false);
        // Badge rule: counts from 1 to 99 are shown as they are, 100 or more shows "99+" (150
        // becomes "99+"), and 0 or less hides the badge.
        if (item.getMessagesCount() > 0) {
            helper.setVisible(R.id.tv_message_num, true);
            if (item.getMessagesCount() < 100) {
                helper.setText(R.id.tv_message_num, item.getMessagesCount() + "");
            } else {
                helper.setText(R.id.tv_message_num, "99+");
            }
        } else {
            helper.setVisible(R.id.tv_message_num, false);
        }
        MessageFragmentBean.GroupInfo groupInfo = item.getGroupInfo();
        String groupName = Utils.isEmpry(groupInfo.getGroupName());

        String name = "";
        String msg = "";
        String time = "";
        // 是否有草稿
        if (Utils.isString(item.getDraft())) {
            // A draft fills msg first, which later stops the latest message from replacing it in
            // the preview.
            msg = "[草稿] " + item.getDraft();
        }

        LQRNineGridImageView ngiv = (LQRNineGridImageView) helper.getView(R.id.ngiv);
        // 成员未变时不重复设置九宫格头像
        if (ngiv.getTag() == null || ngiv.getTag() != groupInfo.getUsers()) {
            // The grid is compared by list reference, so a new list object with the same members
            // still rebinds the grid. The list itself is then stored as the tag.
            ngiv.setAdapter(mNgivAdapter);
            ngiv.setImagesData(groupInfo.getUsers());
            ngiv.setTag(groupInfo.getUsers());
        }

        if (item.getMessages() != null && !item.getMessages().isEmpty()) {
            // The last entry of getMessages is treated as the latest message and drives both the
            // preview and the time.
            MessageFragmentBean.Messages messages = item.getMessages().get(item.getMessages().size() - 1);
            // Messages sent by the current user get no sender prefix. For others, the first
            // contact with a matching id supplies the name, and an unknown sender leaves the name
            // empty.
            if (messages.getUserId() != SPUtils.getInstance().getInt("socket_userid")) {
                for (ContactsList contactsList : contactsLists) {
                    if (contactsList.getUserId() == messages.getUserId()) {
                        if (contactsList.getRemarkstate() == 1) {
                            name = contactsList.getRemarkname();
                        } else {
                            name = contactsList.getUsername();
                        }
                        break;
                    }
                }
            }

            // Type mapping: 1 shows the content, 2 to 5 show picture, voice, location and video
            // placeholders, 6 is an animated emoji, 7 shows the raw content, and any other type
            // shows "...".
            if (!Utils.isString(msg)) {
                switch (messages.getChatType()) {
                    case 1: {
                        msg = Utils.isEmpry(messages.getContent());
                    }
                    break;
                    case 2: {
                        msg = "[图片]";
                    }
                    break;
                    case 3: {
                        msg = "[语音]";
                    }
                    break;
                    case 4: {
                        msg = "[位置]";
                    }
                    break;
                    case 5: {
                        msg = "[视频]";
                    }
                    break;
                    case 6: {
                        msg = "[动画表情]";
                        try {
                            // Emoji content is parsed as JSON. A non-zero type keeps the
                            // placeholder and type 0 shows its text; any exception during parsing
                            // or reading also leaves the placeholder.
                            ChatEmoijBean emoijBean = new Gson().fromJson(messages.getContent(), ChatEmoijBean.class);
                            if (emoijBean.getType() != 0) {
                                msg = "[动画表情]";
                            } else {
                                msg = Utils.isEmpry(emoijBean.getText());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                    case 7: {
                        msg = messages.getContent();
                    }
                    break;
                    default: {
                        msg = "...";
                    }
                    break;
                }
            }
            // Time stays empty when there are no messages, and so does the preview unless a draft
            // exists.
            time = Utils.isEmpry(DateUtils.transTime(messages.getSendtime()));
        }

        TextView tvMsg = (TextView) helper.getView(R.id.tv_msg);
        // The red span covers indexes 0 to 4, exactly the four characters of "[草稿]". No sender
        // name is prefixed in this branch.
        if (Utils.isString(item.getDraft()) && msg.startsWith("[草稿]")) {
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsg.setText(style);
        } else {
            // A resolved name N and message M give "N : M"; without a name only the message is
            // shown.
            tvMsg.setText(Utils.isString(name) ? (name + " : " + msg) : msg);
        }
        helper.setText(R.id.tv_date, time);
        helper.setText(R.id.tv_name, groupName);
    }


    /**
     * Fills a one-to-one row. Name and icon start from the item and are overridden by the matching
     * contact.
     */
    private void setMessage(BaseViewHolder helper, MessageFragmentBean item) {
        helper.setVisible(R.id.ngiv, false);
        helper.setVisible(R.id.iv_headImage, true);
        if (item.getMessagesCount() > 0) {
            helper.setVisible(R.id.tv_message_num, true);
            if (item.getMessagesCount() < 100) {
                helper.setText(R.id.tv_message_num, item.getMessagesCount() + "");
            } else {
                helper.setText(R.id.tv_message_num, String.valueOf("99+"));
            }
        } else {
            helper.setVisible(R.id.tv_message_num, false);
        }
        String name = item.getFriendName();
        String icon = item.getFriendIcon();
        String msg = "";
        String time = "";
        // 是否有草稿
        if (Utils.isString(item.getDraft())) {
            msg = "[草稿] " + item.getDraft();
        }

        if (item.getInerMessages() != null && !item.getInerMessages().isEmpty()) {
            MessageFragmentBean.InerMessages messages = item.getInerMessages().get(item.getInerMessages().size() - 1);
            // The peer is friendId when the current user sent the latest message, and userId
            // otherwise, so the row names the other party.
            int userId = 0;
            if (messages.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                userId = messages.getFriendId();
            } else {
                userId = messages.getUserId();
            }
            for (ContactsList contactsList : contactsLists) {
                if (contactsList.getUserId() == userId) {
                    if (contactsList.getRemarkstate() == 1) {
                        name = contactsList.getRemarkname();
                    } else {
                        name = contactsList.getUsername();
                    }
                    // An icon already on the item wins over the contact's icon, while the matched
                    // contact's name replaces the item's name. Both values are written back onto
                    // the message object.
                    icon = Utils.isString(icon) ? icon : contactsList.getIcon();
                    messages.setFriendName(name);
                    messages.setFriendIcon(icon);
                    break;
                }
            }

            // This switch has no default, so unknown chat types leave the preview empty. Case 6
            // here shows the emoji text without checking its type.
            if (!Utils.isString(msg)) {
                switch (messages.getChatType()) {
                    case 1: {
                        msg = Utils.isEmpry(messages.getContent());
                    }
                    break;
                    case 2: {
                        msg = "[图片]";
                    }
                    break;
                    case 3: {
                        msg = "[语音]";
                    }
                    break;
                    case 4: {
                        msg = "[位置]";
                    }
                    break;
                    case 5: {
                        msg = "[视频]";
                    }
                    break;
                    case 6: {
                        msg = "[动画表情]";
                        try {
                            ChatEmoijBean emoijBean = new Gson().fromJson(messages.getContent(), ChatEmoijBean.class);
                            msg = Utils.isEmpry(emoijBean.getText());
                        } catch (Exception e) {
                        }
                    }
                    break;
                    case 7: {
                        // Type 7 content is prefixed with the sender's name, or "对方" when none is
                        // known, unless the current user sent it.
                        msg = (messages.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? "" : (TextUtils.isEmpty(name) ? "对方" : name)) + messages.getContent();
                    }
                    break;
                }
            }
            time = Utils.isEmpry(DateUtils.transTime(messages.getSendtime()));
        }

        TextView tvMsg = (TextView) helper.getView(R.id.tv_msg);
        if (Utils.isString(item.getDraft()) && msg.startsWith("[草稿]")) {
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsg.setText(style);
        } else {
            // Unlike the group row, no sender prefix is added here.
            tvMsg.setText(msg);
        }
        helper.setText(R.id.tv_date, time);
        helper.setText(R.id.tv_name, name);
        ImageView headImage = helper.getView(R.id.iv_headImage);
        // user_icon is shown while loading and when the request fails. The RESOURCE strategy
        // caches the decoded, transformed image on disk.
        GlideApp.with(mContext)
                .load(icon)
                .error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.user_icon)
                .into(headImage);
    }
}
