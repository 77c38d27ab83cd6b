/*
 * Binds group chat messages to RecyclerView rows, one layout per message kind and per direction
 * (sent by the current user or received). getItemViewType picks a layout from the message's chat
 * type and whether its user id matches the id stored under "socket_userid". convert then resolves
 * the sender's display name and icon, first from the group member list and then from the personal
 * contact list. It fills the row through setTime, setView and, for normal bubbles only, the
 * avatar, name, status and click setters. The adapter shares the message list with its base class
 * and reads it by position for time gaps and for building the preview gallery.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.audio.AudioPlayManager;
import com.dramemex.chunfeng.commmon.audio.IAudioPlayListener;
import com.dramemex.chunfeng.commmon.bean.ChatEmoijBean;
import com.dramemex.chunfeng.commmon.bean.ChatPicBean;
import com.dramemex.chunfeng.commmon.bean.ChatVideoBean;
import com.dramemex.chunfeng.commmon.bean.ChatVoiceBean;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.bean.ItemImageUrlListOriginal;
import com.dramemex.chunfeng.commmon.bean.LocationData;
import com.dramemex.chunfeng.commmon.emoji.LQREmotionKit;
import com.dramemex.chunfeng.commmon.emoji.MoonUtils;
import com.dramemex.chunfeng.commmon.emoji.StickerUtils;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ChatGetFileUtils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.ui.activity.PreviewActivity;
import com.dramemex.chunfeng.ui.activity.chat.FriendInformationActivity;
import com.dramemex.chunfeng.ui.activity.chat.LocationDetailsActivity;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRAdapterForRecyclerView;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRViewHolderForRecyclerView;
import com.dramemex.chunfeng.ui.weight.BubbleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are typed by VFMessage group messages; the base adapter is given the same list and context
 * that are kept here.
 */
public class GroupSessionAdapter extends LQRAdapterForRecyclerView<VFMessage.Result.GroupMessage.Messages> {

    /**
     * Host activity, used for starting activities, loading images and showing toasts.
     */
    Activity mContext;
    /**
     * The same list reference handed to the base class, read by index in setTime, getItemViewType
     * and the preview click.
     */
    private List<VFMessage.Result.GroupMessage.Messages> mData;
    /**
     * Group members, searched by user id for names and icons; may be swapped out through setUsers.
     */
    private List<VFMessage.Result.GroupMessage.GroupInfo.Users> users;
    /**
     * The current user's own contacts, whose remark name and icon override the group member data
     * for the same user id.
     */
    private List<ContactsList> contacts;

    /**
     * View types are layout resource ids. The two notification constants share one layout, so both
     * compare equal in convert.
     */
    private static final int RECALL_NOTIFICATION = R.layout.item_notification;
    private static final int RECEIVE_NOTIFICATION = R.layout.item_notification;
    private static final int UNDEFINE_MSG = R.layout.item_no_support_msg_type;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int RECEIVE_VOICE = R.layout.item_audio_receive;
    private static final int RECEIVE_LOCATION = R.layout.item_location_receive;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int RECEIVE_STICKER = R.layout.item_sticker_receive;
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int SEND_VOICE = R.layout.item_audio_send;
    private static final int SEND_LOCATION = R.layout.item_location_send;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int SEND_STICKER = R.layout.item_sticker_send;
    /**
     * Optional whole-row click callback, set after construction; null means row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Passed through to FriendInformationActivity when an avatar is tapped.
     */
    private int requestCode;
    /**
     * Long-press receiver; when null, setOnLongClick attaches no long-press listeners.
     */
    private OnClick onClick;

    /**
     * Keeps the caller's lists by reference rather than copying them, so later changes the caller
     * makes to them show up here.
     */
    public GroupSessionAdapter(Activity mContext, List<VFMessage.Result.GroupMessage.Messages> mData,
                               List<VFMessage.Result.GroupMessage.GroupInfo.Users> users,
                               List<ContactsList> contacts,
                               int requestCode, OnClick onClick) {
        super(mContext, mData);
        this.mContext = mContext;
        this.mData = mData;
        this.users = users;
        this.contacts = contacts;
        this.requestCode = requestCode;
        this.onClick = onClick;
    }

    /**
     * 设置通讯录好友列表
     */
    public void setContactsList(List<ContactsList> contactsList) {
        // Replacement only happens when a list is already held. The old list object is emptied
        // before the field is pointed at the new one, so any other holder of the old list sees it
        // cleared.
        if (contacts != null) {
            contacts.clear();
            contacts = contactsList;
            notifyDataSetChangedWrapper();
        }
    }

    /**
     * 设置群用户信息列表
     */
    public void setUsers(List<VFMessage.Result.GroupMessage.GroupInfo.Users> users) {
        // Same replace-and-refresh rule as setContactsList: the previous member list is cleared
        // and then swapped for the given one.
        if (this.users != null) {
            this.users.clear();
            this.users = users;
            notifyDataSetChangedWrapper();
        }
    }

    /**
     * 重绘消息
     */
    @Override
    public void convert(LQRViewHolderForRecyclerView helper, final VFMessage.Result.GroupMessage.Messages item, int position) {
        // The time header is decided for every row, including notifications and unsupported types,
        // before any other binding.
        setTime(helper, item, position);
        String popName = "";
        String icon = "";
        // Unsupported types skip name lookup and all bubble setters, and go straight to setView,
        // which does nothing for them.
        if (getItemViewType(position) != UNDEFINE_MSG) {
            // Own messages take name and photo from stored preferences instead of the member
            // lists.
            if (item.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                popName = SPUtils.getInstance().getString("username");
                icon = SPUtils.getInstance().getString("user_photo");
            } else {
                //寻找user列表
                for (VFMessage.Result.GroupMessage.GroupInfo.Users users : users) {
                    if (item.getUserId() == users.getUserId()) {
                        popName = users.getUsername();
                        icon = users.getIcon();
                        //如果该用户是自己个人通讯录好友
                        for (ContactsList contactsList : contacts) {
                            if (contactsList.getUserId() == item.getUserId()) {
                                if (contactsList.getRemarkstate() == 1)
                                    popName = contactsList.getRemarkname();
                                else
                                    popName = contactsList.getUsername();
                                icon = contactsList.getIcon();
                            }
                        }
                        //跳出循环
                        break;
                    }
                }
            }
            // Notification rows (chat type 7) have no avatar, name or status views, so only
            // setView runs for them.
            if (getItemViewType(position) != RECALL_NOTIFICATION && getItemViewType(position) != RECEIVE_NOTIFICATION) {
                setAvatar(helper, item, position, icon);
                setName(helper, item, position, popName);
                setStatus(helper, item, position);
                setOnClick(helper, item, position);
                setOnLongClick(helper, item, position);
            }
        }
        setView(helper, item, position, popName);

    }

    private void setView(LQRViewHolderForRecyclerView helper, VFMessage.Result.GroupMessage.Messages item, int position, String name) {
        // Chat types: 1 text, 2 image, 3 voice, 4 location, 5 video, 6 sticker, 7 recall notice, 8
        // sticker fallback. The content field is JSON parsed into a bean that matches the type.
        switch (item.getChatType()) {
            case 1://文本
                // Text goes through MoonUtils so emoji codes in the content are rendered.
                // Utils.isEmpry is used to guard null content.
                MoonUtils.identifyFaceExpression(mContext, helper.getView(R.id.tvText), Utils.isEmpry(item.getContent()), 0);
                break;
            case 2://图片
                try {
                    BubbleImageView bivPic = helper.getView(R.id.bivPic);
                    // A parse or null failure here is caught and logged, leaving the bubble
                    // without a new image. The thumb URI is loaded at the preview's width and
                    // height.
                    ChatPicBean chatPicBean = new Gson().fromJson(item.getContent(), ChatPicBean.class);
                    ImageLoader.getInstance().displayImage(chatPicBean.getThumb().getUri(), bivPic, new ImageSize(chatPicBean.getPreview().getImageW(), chatPicBean.getPreview().getImageH()));
                } catch (Exception e) {
                    LogUtils.e("图片加载失败!", e);
                }
                break;
            case 4://位置
                // Unlike the image and voice cases, location parsing is not wrapped in try/catch,
                // so malformed content throws out of the bind.
                LocationData locationData = new Gson().fromJson(item.getContent(), LocationData.class);
                helper.setText(R.id.tvTitle, Utils.isEmpry(locationData.getGeolocation()));
                ImageView ivLocation = helper.getView(R.id.ivLocation);
                ImageLoader.getInstance().displayImage(locationData.getImageUri(), ivLocation);
                break;
            case 3://语音
                try {
                    ChatVoiceBean voiceBean = new Gson().fromJson(item.getContent(), ChatVoiceBean.class);
                    //语音条宽度随时长增加
                    int maxLength = (MyApplication.Screen_W / 2) / 60;
                    int voiceWidth = (int) ((double) maxLength * voiceBean.getDuration());
                    // Duration is shown with a double-apostrophe seconds mark, for example "10''".
                    String duration = voiceBean.getDuration() + "''";
                    RelativeLayout rlAudio = helper.setText(R.id.tvDuration, duration)
                            .getView(R.id.rlAudio);
                    ViewGroup.LayoutParams layoutParams = rlAudio.getLayoutParams();
                    layoutParams.width = UIHelper.dip2px(65) + voiceWidth;
                    rlAudio.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogUtils.e("声音加载失败!", e);
                }
                break;
            case 5://视频
                BubbleImageView bivPic = helper.getView(R.id.bivPic);
                ChatVideoBean chatVideoBean = new Gson().fromJson(item.getContent(), ChatVideoBean.class);
                ImageLoader.getInstance().displayImage(chatVideoBean.getImageUri(), bivPic, new ImageSize(chatVideoBean.getImageW(), chatVideoBean.getImageH()));
                // Leading zeros and colons are stripped while the string is longer than five
                // characters. For example, "00:01:23" becomes "0:01:23", then ":01:23", then
                // "01:23", and stops at length 5.
                String time = Utils.isEmpry(chatVideoBean.getTime());
                while (time.length() > 5
                        && (time.startsWith("0") || time.startsWith(":"))) {
                    time = time.substring(1);
                }
                helper.setText(R.id.duration, time);
                break;
            case 6://表情
                ImageView ivSticker = helper.getView(R.id.ivSticker);
                ChatEmoijBean chatEmoijBean = new Gson().fromJson(item.getContent(), ChatEmoijBean.class);
                // Sticker type 0 is looked up by name in the local sticker set, and type 2 is
                // fetched from a URL. Anything else, or an unknown local name, shows the emoji_er
                // placeholder.
                switch (chatEmoijBean.getType()) {
                    case 0:
                        HashMap<String, String> sticker = StickerUtils.getInstance().getSticker(mContext, chatEmoijBean.getEmotionName());
                        if (sticker != null)
                            LQREmotionKit.getImageLoader().displayImage(mContext, sticker.get("path"), ivSticker);
                        else
                            ivSticker.setImageResource(R.mipmap.emoji_er);
                        break;
                    case 2:
                        // The URL sticker is loaded at the size stored in the message. Its disk
                        // cache keeps the decoded resource, with a background colour while loading
                        // and emoji_er on error.
                        GlideApp.with(mContext).load(chatEmoijBean.getEmotionUrl()).override((int) chatEmoijBean.getImageW(), (int) chatEmoijBean.getImageH())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.color.layout_bg)
                                .error(R.mipmap.emoji_er).into(ivSticker);
                        break;
                    default:
                        ivSticker.setImageResource(R.mipmap.emoji_er);
                        break;
                }
                break;
            // Type 8 uses the sticker layout but always shows the placeholder image, with no
            // content parsing.
            case 8:
                ImageView ivStickerOther = helper.getView(R.id.ivSticker);
                ivStickerOther.setImageResource(R.mipmap.emoji_er);
                break;
            case 7://撤回
                // Recall notices show the raw content string as the notification text.
                helper.setText(R.id.tvNotification, item.getContent());
                break;
            default:
                break;
        }
    }

    private void setOnClick(LQRViewHolderForRecyclerView helper, final VFMessage.Result.GroupMessage.Messages item, int position) {
        helper.getView(R.id.llError).setOnClickListener(v -> {
                }
        );
        // Contacts are checked first and open the friend page with their stored remark data and
        // contain=false. Otherwise the group member entry opens it with no remark, the current
        // user as master, the message's room id and contain=true. With no match in either list,
        // nothing happens.
        helper.getView(R.id.ivAvatar).setOnClickListener(v -> {
            for (ContactsList contactsList : contacts) {
                if (contactsList.getUserId() == item.getUserId()) {
                    ContactBean contactBean = new ContactBean();
                    contactBean.setRemarkstate(contactsList.getRemarkstate());
                    contactBean.setRemarkname(contactsList.getRemarkname());
                    contactBean.setMasterId(contactsList.getMasterId());
                    contactBean.setRoomId(contactsList.getRoomId());
                    contactBean.setUrl(contactsList.getIcon());
                    contactBean.setId(contactsList.getUserId());
                    contactBean.setName(contactsList.getUsername());
                    contactBean.setContain(false);
                    FriendInformationActivity.StartActivity(mContext, contactBean, requestCode);
                    return;
                }
            }
            for (VFMessage.Result.GroupMessage.GroupInfo.Users users : users) {
                if (users.getUserId() == item.getUserId()) {
                    ContactBean contactBean = new ContactBean();
                    contactBean.setRemarkstate(0);
                    contactBean.setRemarkname("");
                    contactBean.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                    contactBean.setRoomId(item.getRoomId());
                    contactBean.setUrl(users.getIcon());
                    contactBean.setId(users.getUserId());
                    contactBean.setName(users.getUsername());
                    contactBean.setContain(true);
                    FriendInformationActivity.StartActivity(mContext, contactBean, requestCode);
                    return;
                }
            }
        });
        // The listener is read at click time, so setting it after binding still takes effect.
        helper.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item);
            }
        });
        // Only types 2 to 5 get a content click. Stickers and type 8 have none.
        switch (item.getChatType()) {
            case 2://点击事件预览大图
            case 5:
                helper.getView(R.id.bivPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ItemImageUrlListOriginal> listPic = new ArrayList<>();
                        // The gallery holds every image and video message in the list, in list
                        // order, not just the tapped one. The entry whose list index equals the
                        // bound position is marked checked. For example, tapping index 4 with
                        // images at 1 and 4 gives two entries, with the second checked.
                        for (int i = 0; i < mData.size(); i++) {
                            VFMessage.Result.GroupMessage.Messages item = mData.get(i);
                            if (item.getChatType() == 5 || item.getChatType() == 2) {
                                ItemImageUrlListOriginal itemImageUrlListOriginal = new ItemImageUrlListOriginal();
                                switch (item.getChatType()) {
                                    case 2:
                                        ChatPicBean chatPicBean = new Gson().fromJson(item.getContent(), ChatPicBean.class);
                                        itemImageUrlListOriginal.setVideo(false);
                                        itemImageUrlListOriginal.setTxt_url(chatPicBean.getPreview().getUri());
                                        // Position was captured at bind time. If rows are inserted
                                        // or removed without a rebind, the checked entry can point
                                        // at a different message.
                                        if (position == i) {
                                            itemImageUrlListOriginal.setCheck(true);
                                        } else {
                                            itemImageUrlListOriginal.setCheck(false);
                                        }
                                        listPic.add(itemImageUrlListOriginal);
                                        break;
                                    case 5:
                                        ChatVideoBean chatVideoBean = new Gson().fromJson(item.getContent(), ChatVideoBean.class);
                                        itemImageUrlListOriginal.setVideo(true);
                                        itemImageUrlListOriginal.setTxt_url(chatVideoBean.getVideoUri());
                                        itemImageUrlListOriginal.setTxt_other(chatVideoBean.getImageUri());
                                        if (position == i) {
                                            itemImageUrlListOriginal.setCheck(true);
                                        } else {
                                            itemImageUrlListOriginal.setCheck(false);
                                        }
                                        listPic.add(itemImageUrlListOriginal);
                                        break;
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, PreviewActivity.class);
                        // The list is passed as a Serializable extra under
                        // PreviewActivity.PIC_URL. Images carry the preview URI, and videos carry
                        // the video URI plus the cover image URI in txt_other.
                        intent.putExtra(PreviewActivity.PIC_URL, (Serializable) listPic);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                // The audio file is resolved through ChatGetFileUtils on each tap. A failure only
                // shows a toast.
                helper.getView(R.id.rlAudio).setOnClickListener(v -> {
                    //播放音频
                    ChatVoiceBean voiceBean = new Gson().fromJson(item.getContent(), ChatVoiceBean.class);//音频内容
                    ImageView ivAudio = helper.getView(R.id.ivAudio);
                    // ivAudio is looked up when tapped, so the animation runs on whichever row
                    // view the holder currently owns.
                    ChatGetFileUtils.getInstance().getFile(mContext, ChatGetFileUtils.GET_TYPE.VOICE, voiceBean.getAudioUri(), new ChatGetFileUtils.GetCallBack() {
                        @Override
                        public void success(ChatGetFileUtils.GET_TYPE type, Uri uri) {
                            //播放语音文件
                            AudioPlayManager.getInstance().stopPlay();
                            // Any clip already playing is stopped first, so only one voice message
                            // plays at a time.
                            AudioPlayManager.getInstance().startPlay(mContext, uri, new IAudioPlayListener() {
                                @Override
                                public void onStart(Uri playUri) {
                                    //播放语音动画
                                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                        animation.start();
                                    }
                                }

                                @Override
                                public void onStop(Uri playUri) {
                                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                        animation.stop();
                                        // After stopping, the animation is reset to its first
                                        // frame so the icon returns to its idle look.
                                        animation.selectDrawable(0);
                                    }
                                }

                                @Override
                                public void onComplete(Uri playUri) {
                                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                        animation.stop();
                                        animation.selectDrawable(0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void fail(ChatGetFileUtils.GET_TYPE type) {
                            Utils.showToast(mContext, "获取消息失败!");
                        }
                    });
                });
                break;
            case 4:
                helper.getView(R.id.ivLocation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationData locationData = new Gson().fromJson(item.getContent(), LocationData.class);
                        LocationDetailsActivity.StartActivity(mContext, locationData);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setOnLongClick(LQRViewHolderForRecyclerView helper, VFMessage.Result.GroupMessage.Messages item, int position) {
        // Long presses report the message and its bound position to the OnClick receiver.
        // Returning true consumes the event, so the normal click listener does not also fire.
        if (onClick == null)
            return;
        // Types 7, 8 and unknown types get no long-press handler.
        switch (item.getChatType()) {
            case 1:
                helper.getView(R.id.tvText).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 2:
                helper.getView(R.id.bivPic).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 3:
                helper.getView(R.id.rlAudio).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 5:
                helper.getView(R.id.bivPic).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 4:
                helper.getView(R.id.ivLocation).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 6:
                helper.getView(R.id.ivSticker).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            default:
                break;
        }
    }

    private void setStatus(LQRViewHolderForRecyclerView helper, VFMessage.Result.GroupMessage.Messages item, int position) {
        // Only text, location, voice and image rows touch the status views. Video and sticker rows
        // are left as the recycled view had them.
        switch (item.getChatType()) {
            case 1:
            case 4:
            case 3:
                int state = item.getState();
                if (state == 1) {
                    helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.GONE);
                } else if (state == 0) {
                    helper.setViewVisibility(R.id.pbSending, View.VISIBLE).setViewVisibility(R.id.llError, View.GONE);
                }
                // Whatever the state value, this line leaves both the sending spinner and the
                // error view hidden.
                helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.GONE);
                break;
            // For images, the bubble's progress overlay and shadow are switched off and the error
            // view is hidden.
            case 2:
                BubbleImageView bivPic = helper.getView(R.id.bivPic);
                bivPic.setProgressVisible(false);
                bivPic.showShadow(false);
                helper.setViewVisibility(R.id.llError, View.GONE);
                break;
            default:
                break;
        }
    }

    private void setAvatar(LQRViewHolderForRecyclerView helper, final VFMessage.Result.GroupMessage.Messages item, int position, String iconpop) {
        //设置头像
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The user_icon drawable is used both while loading and on failure, which covers the empty
        // icon string left for unknown senders.
        GlideApp.with(mContext).load(iconpop).error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.user_icon).into(ivAvatar);
    }

    /**
     * 设置名称
     */
    private void setName(LQRViewHolderForRecyclerView helper, final VFMessage.Result.GroupMessage.Messages item, int position, String name) {
        helper.setText(R.id.tvName, name);
    }

    /**
     * 设置时间
     */
    private void setTime(LQRViewHolderForRecyclerView helper, VFMessage.Result.GroupMessage.Messages item, int position) {
        // The first row always shows its time. Later rows compare against the previous message in
        // the list.
        if (position > 0) {
            long beforeTime = mData.get(position - 1).getSendtime();
            long currenTime = item.getSendtime();
            // The threshold is 1000 * 60 * 5 = 300000 units of sendtime. For example, a gap of
            // 300001 shows the time, while exactly 300000 hides it.
            if (currenTime - beforeTime > 1000 * 60 * 5) {///与上一条消息时间间隔不超过五分钟不显示时间
                helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, DateUtils.transTime(item.getSendtime()));
            } else {
                helper.setViewVisibility(R.id.tvTime, View.GONE);
            }
        } else {
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, DateUtils.transTime(item.getSendtime()));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is a layout id, so the base adapter can inflate directly from it. Sent
        // versus received is decided by comparing the sender with the stored "socket_userid".
        VFMessage.Result.GroupMessage.Messages contacts = mData.get(position);
        switch (contacts.getChatType()) {
            // Both branches are empty, so a recall notice always gets the notification layout,
            // whoever sent it.
            case 7://撤回
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {

                } else {

                }
                return RECEIVE_NOTIFICATION;
            case 1://文本
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_TEXT;
                } else {
                    return RECEIVE_TEXT;
                }
            case 2://图片
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_IMAGE;
                } else {
                    return RECEIVE_IMAGE;
                }
            case 3://语音
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_VOICE;
                } else {
                    return RECEIVE_VOICE;
                }
            case 4://位置
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_LOCATION;
                } else {
                    return RECEIVE_LOCATION;
                }
            case 5://视频
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_VIDEO;
                } else {
                    return RECEIVE_VIDEO;
                }
            case 6://表情
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_STICKER;
                } else {
                    return RECEIVE_STICKER;
                }
            // Type 8 reuses the sticker layouts so setView can show its placeholder in a sticker
            // bubble.
            case 8:
                if (contacts.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    return SEND_STICKER;
                } else {
                    return RECEIVE_STICKER;
                }
            // Unknown chat types fall back to the unsupported-message layout, which convert treats
            // as having no sender data.
            default:
                return UNDEFINE_MSG;
        }
    }

    /**
     * The whole-row click receives the row view and the message bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, VFMessage.Result.GroupMessage.Messages groupMessage);
    }

    public void setOnItemClickListener(GroupSessionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receiver for bubble long presses. LongClickListener gets the bound message and its adapter
     * position.
     */
    public interface OnClick {
        void LongClickListener(VFMessage.Result.GroupMessage.Messages item, int position);

        void ClickListener();
    }

}
