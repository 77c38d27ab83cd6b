/*
 * Renders a chat conversation in a RecyclerView, choosing one row layout per message from its chat
 * type and whether its user id matches the logged-in id stored under socket_userid. convert
 * decides whether to show a timestamp, resolves the sender's name and avatar, wires status, click
 * and long-click handlers for ordinary bubbles, then fills the type-specific content. The message
 * list is shared with the base adapter and read directly for the previous message's send time and
 * to gather every picture and video for the preview screen. Row taps go to an optional
 * OnItemClickListener, long presses to the OnClick callback.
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

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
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
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天会话
 */
public class SessionAdapter extends LQRAdapterForRecyclerView<VFMessage.Result.Message.InerMessages> {
    /**
     * Kept as an Activity because click handlers launch preview, location and friend-profile
     * screens from it.
     */
    Activity mContext;
    /**
     * While null, other senders get an empty name and avatar and avatar taps do nothing.
     */
    private ContactsList contacts;//联系人
    /**
     * Same list reference given to super; getItemViewType, setTime and the preview builder index
     * into it directly by adapter position.
     */
    private List<VFMessage.Result.Message.InerMessages> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed through unchanged to FriendInformationActivity when the peer's avatar is tapped.
     */
    private int requestCode;
    private OnClick onClick;
    /**
     * View types are layout resource ids: getItemViewType returns one of these and convert
     * compares against them.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VOICE = R.layout.item_audio_send;
    private static final int RECEIVE_VOICE = R.layout.item_audio_receive;
    /**
     * Fallback for chat types outside 1 to 8; convert skips name, avatar and handler setup for
     * rows of this type.
     */
    private static final int UNDEFINE_MSG = R.layout.item_no_support_msg_type;
    private static final int SEND_STICKER = R.layout.item_sticker_send;
    private static final int RECEIVE_STICKER = R.layout.item_sticker_receive;
    private static final int SEND_LOCATION = R.layout.item_location_send;
    private static final int RECEIVE_LOCATION = R.layout.item_location_receive;
    /**
     * Both notification constants hold the same layout id, so sent and received notifications are
     * a single view type and the checks in convert treat them alike.
     */
    private static final int RECALL_NOTIFICATION = R.layout.item_notification;    //通知消息体
    private static final int RECEIVE_NOTIFICATION = R.layout.item_notification;    //通知消息体
    private static final int SEND_VIDEO = R.layout.item_video_send;    //send_video
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;    //receive_video


    public SessionAdapter(Activity mContext, List<VFMessage.Result.Message.InerMessages> mData, ContactsList contacts, int requestCode, OnClick onClick) {
        super(mContext, mData);
        this.mContext = mContext;
        this.mData = mData;
        this.contacts = contacts;
        this.requestCode = requestCode;
        this.onClick = onClick;
        // Serialises the whole initial list to JSON for the debug log, costing time in proportion
        // to the history size on every construction.
        LogUtils.d("聊天数据 " + new Gson().toJson(mData));
    }

    /**
     * 设置联系人
     */

    public void setContacts(ContactsList contacts) {
        if (this.contacts!=null) {
            this.contacts = contacts;
            notifyDataSetChangedWrapper();
        }
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, int position) {

        // The time row is handled first and for every type, including unsupported and notification
        // rows.
        setTime(helper, item, position);

        String name = "";
        String avatar = "";
        // Unsupported rows skip identity lookup, so setView receives an empty name for them.
        if (getItemViewType(position) != UNDEFINE_MSG) {
            // Own messages take name and photo from preferences; any other sender is treated as
            // the single peer held in contacts.
            if (item.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                name = SPUtils.getInstance().getString("username");
                avatar = SPUtils.getInstance().getString("user_photo");
            } else {
                if (contacts != null) {
                    // Remark state 1 selects the remark name over the username.
                    if (contacts.getRemarkstate() == 1) {
                        name = contacts.getRemarkname();
                    } else {
                        name = contacts.getUsername();
                    }
                    avatar = contacts.getIcon();
                }

            }
            // Notification rows get only the time and their text; avatar, name, status and click
            // handlers are bound for ordinary bubbles only.
            if (getItemViewType(position) != RECALL_NOTIFICATION && getItemViewType(position) != RECEIVE_NOTIFICATION) {
                setAvatar(helper, item, position, avatar);
                setName(helper, item, position, name);
                setStatus(helper, item, position);
                setOnClick(helper, item, position);
                setOnLongClick(helper, item, position);
            }
        }

        // Content binding runs last for every row; chat types absent from setView's switch bind
        // nothing here.
        setView(helper, item, position, name);
    }


    /**
     * 設置視圖
     */
    private void setView(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, int position, String name) {
        // Each message's content is JSON parsed into the bean for its chat type; the view ids used
        // here must exist in the layout getItemViewType chose for that type.
        switch (item.getChatType()) {
            case 1:
                //文本
                MoonUtils.identifyFaceExpression(mContext, helper.getView(R.id.tvText), Utils.isEmpry(item.getContent()), 0);
                break;
            case 2:
                //图片
                try {
                    BubbleImageView bivPic = helper.getView(R.id.bivPic);
                    ChatPicBean bean = new Gson().fromJson(item.getContent(), ChatPicBean.class);
                    // The thumbnail is requested at its recorded pixel size and cropped to fill
                    // the bubble.
                    GlideApp.with(mContext)
                            .load(bean.getThumb().getUri())
                            .error(R.mipmap.icon_error)
                            .override(bean.getThumb().getImageW(), bean.getThumb().getImageH())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.color.layout_bg)
                            .centerCrop()

                            .into(bivPic);

                } catch (Exception e) {
                    LogUtils.e("图片加载失败!", e);
                }
                break;
            case 3:
                //语音
                try {
                    ChatVoiceBean bean = new Gson().fromJson(item.getContent(), ChatVoiceBean.class);
                    // Width grows linearly with duration, one sixtieth of half the screen per
                    // second; with a screen width of 1080 that is 9 per second, so a 10-second
                    // clip gets 90 plus the fixed 65 dp.
                    double width = (MyApplication.Screen_W / 2 / 60) * bean.getDuration();
                    RelativeLayout rlAudio = helper.setText(R.id.tvDuration, bean.getDuration() + "''").getView(R.id.rlAudio);
                    ViewGroup.LayoutParams params = rlAudio.getLayoutParams();
                    // The 65 dp base means even a 0-second clip gets a visible bubble.
                    params.width = (int) width + UIHelper.dip2px(65);
                    rlAudio.setLayoutParams(params);
                } catch (Exception e) {
                    LogUtils.e("声音加载失败!", e);
                }
                break;
            case 5:
                //视频
                BubbleImageView bivPic1 = helper.getView(R.id.bivPic);
                ChatVideoBean bean1 = new Gson().fromJson(item.getContent(), ChatVideoBean.class);
                ImageLoader.getInstance().displayImage(bean1.getImageUri(), bivPic1, new ImageSize(bean1.getImageW(), bean1.getImageH()));
                String sc = Utils.isEmpry(bean1.getTime());
                // Trims leading zeros and colons while more than five characters remain:
                // "00:01:23" becomes "0:01:23", ":01:23", then "01:23" and stops at length 5;
                // "01:02:03" loses only its first zero to "1:02:03".
                while (sc.length() > 5 && (sc.startsWith("0") || sc.startsWith(":"))) {
                    sc = sc.substring(1);
                }
                helper.setText(R.id.duration, sc);
                break;
            case 6:

                //表情
                ImageView ivSticker = helper.getView(R.id.ivSticker);

                ChatEmoijBean bean2 = new Gson().fromJson(item.getContent(), ChatEmoijBean.class);
                // Sticker source: 0 looks up a bundled sticker by name, 2 loads a saved sticker
                // from its URL, and any other value shows the error emoji.
                switch (bean2.getType()) {
                    case 0:
                        //0 系统表情
                        HashMap<String, String> sticker = StickerUtils.getInstance().getSticker(mContext, bean2.getEmotionName());
                        // An unknown sticker name falls back to the error emoji rather than
                        // leaving the previous image.
                        if (sticker != null) {
                            LQREmotionKit.getImageLoader().displayImage(mContext, sticker.get("path"), ivSticker);
                        } else {
                            ivSticker.setImageResource(R.mipmap.emoji_er);
                        }
                        break;

                    case 2:
                        //2 收藏的表情
                        GlideApp.with(mContext)
                                .load(bean2.getEmotionUrl())
                                .override((int) bean2.getImageW(), (int) bean2.getImageH())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.color.layout_bg)
                                .error(R.mipmap.emoji_er)
                                .into(ivSticker);
                        break;
                    default:
                        ivSticker.setImageResource(R.mipmap.emoji_er);
                        break;
                }
                break;
            case 4:
                //地理位置
                LocationData bean3 = new Gson().fromJson(item.getContent(), LocationData.class);
                helper.setText(R.id.tvTitle, Utils.isEmpry(bean3.getGeolocation()));
                ImageView ivLocation = helper.getView(R.id.ivLocation);
                ImageLoader.getInstance().displayImage(bean3.getImageUri(), ivLocation);
                break;
            case 8:
                ImageView ivStickerOther = helper.getView(R.id.ivSticker);
                ivStickerOther.setImageResource(R.mipmap.emoji_er);
                break;
            case 7:
                //通知
                helper.setText(R.id.tvNotification, item.getContent());
                break;
        }
    }

    /**
     * 設置點擊事件
     */
    private void setOnClick(final LQRViewHolderForRecyclerView helper, final VFMessage.Result.Message.InerMessages item, final int position) {
        helper.getView(R.id.llError).setOnClickListener(v -> {
        });

        //头像的点击监听
        helper.getView(R.id.ivAvatar).setOnClickListener(v -> {
            // The profile opens only when the tapped message's sender is the stored contact, so
            // taps on the user's own avatar do nothing.
            if (contacts != null && contacts.getUserId() == item.getUserId()) {
                ContactBean bean = new ContactBean();
                bean.setRemarkstate(contacts.getRemarkstate());
                bean.setRemarkname(contacts.getRemarkname());
                bean.setMasterId(contacts.getMasterId());
                bean.setRoomId(contacts.getRoomId());
                bean.setUrl(contacts.getIcon());
                bean.setId(contacts.getUserId());
                bean.setName(contacts.getUsername());
                bean.setContain(false);
                FriendInformationActivity.StartActivity(mContext, bean, requestCode);
            }

        });
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item);
            }
        });

        switch (item.getChatType()) {
            case 2:
            case 5:
                // Tapping a picture or video builds a gallery of every picture and video in the
                // conversation, in list order, with the tapped one flagged.
                helper.getView(R.id.bivPic).setOnClickListener(v -> {
                    List<ItemImageUrlListOriginal> urlListOriginals = new ArrayList<>();
                    // Every message is re-parsed on each tap, so the cost grows with conversation
                    // length.
                    for (int i = 0, j = mData.size(); i < j; i++) {
                        VFMessage.Result.Message.InerMessages message = mData.get(i);
                        if(message.getChatType()== 5||message.getChatType()==2) {
                            ItemImageUrlListOriginal itemImageUrlListOriginal=new ItemImageUrlListOriginal();
                            switch (message.getChatType()) {
                                case  2:
                                    ChatPicBean bean = new Gson().fromJson(message.getContent(), ChatPicBean.class);
                                    itemImageUrlListOriginal.setVideo(false);
                                    itemImageUrlListOriginal.setTxt_url(bean.getPreview().getUri());
                                    // position is the one captured at bind time; with messages
                                    // [text, picture, video] a tap on the video at position 2
                                    // yields two entries, the second checked.
                                    if(position==i){
                                        itemImageUrlListOriginal.setCheck(true);
                                    }else{
                                        itemImageUrlListOriginal.setCheck(false);
                                    }
                                    urlListOriginals.add(itemImageUrlListOriginal);
                                    break;
                                case  5:
                                    ChatVideoBean chatVideoBean = new Gson().fromJson(message.getContent(), ChatVideoBean.class);
                                    itemImageUrlListOriginal.setVideo(true);
                                    // Videos carry the video URI as the main URL and the cover
                                    // image URI as the secondary one.
                                    itemImageUrlListOriginal.setTxt_url(chatVideoBean.getVideoUri());
                                    itemImageUrlListOriginal.setTxt_other(chatVideoBean.getImageUri());
                                    if(position==i){
                                        itemImageUrlListOriginal.setCheck(true);
                                    }else{
                                        itemImageUrlListOriginal.setCheck(false);
                                    }
                                    urlListOriginals.add(itemImageUrlListOriginal);
                                    break;
                            }

                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, PreviewActivity.class);
                    // The cast relies on ArrayList being Serializable so the list can travel as an
                    // Intent extra.
                    intent.putExtra(PreviewActivity.PIC_URL, (Serializable)urlListOriginals);
                    mContext.startActivity(intent);
                });
                break;
            case 3:
                helper.getView(R.id.rlAudio).setOnClickListener(v -> {
                    // Audio is fetched through ChatGetFileUtils on each tap; playback starts only
                    // from the success callback.
                    ChatVoiceBean bean = new Gson().fromJson(item.getContent(), ChatVoiceBean.class);
                    ImageView ivAudio = (ImageView) helper.getView(R.id.ivAudio);
                    ChatGetFileUtils.getInstance().getFile(mContext, ChatGetFileUtils.GET_TYPE.VOICE, bean.getAudioUri(), new ChatGetFileUtils.GetCallBack() {
                        @Override
                        public void success(ChatGetFileUtils.GET_TYPE type, Uri file) {
                            // Stopping first ends a clip already playing through the shared
                            // manager before this one starts.
                            AudioPlayManager.getInstance().stopPlay();
                            AudioPlayManager.getInstance().startPlay(mContext, file, new IAudioPlayListener() {
                                @Override
                                public void onStart(Uri uri) {
                                    //开始播放
                                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                        animation.start();   //开启动画
                                    }
                                }

                                @Override
                                public void onStop(Uri uri) {
                                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                                        AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                                        animation.stop();
                                        // Resetting to frame 0 after stopping leaves the icon on
                                        // its first frame rather than mid-animation.
                                        animation.selectDrawable(0);
                                    }
                                }

                                @Override
                                public void onComplete(Uri uri) {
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
                            // On failure nothing plays and only a toast is shown.
                            Utils.showToast(mContext, "获取消息失败!");
                        }
                    });
                });
                break;
            case 4:
                helper.getView(R.id.ivLocation).setOnClickListener(v -> {
                    LocationData bean = new Gson().fromJson(item.getContent(), LocationData.class);
                    // The parsed location is handed whole to the details screen.
                    LocationDetailsActivity.StartActivity(mContext, bean);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 設置长按事件
     */
    private void setOnLongClick(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, final int position) {

        // Without an OnClick callback no long-press handlers are attached.
        if (onClick == null) {
            return;
        }
        switch (item.getChatType()) {
            case 1:
                //文本
                helper.getView(R.id.tvText).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    // Returning true consumes the long press, so the view's normal click does not
                    // also fire.
                    return true;
                });
                break;
            case 2:
                //图片
                helper.getView(R.id.bivPic).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 3:
                //语音
                helper.getView(R.id.rlAudio).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 5:
              helper.getView(R.id.bivPic).setOnLongClickListener(v -> {
                   // Video bubbles reuse the bivPic view id, so pictures and videos share this
                   // long-press wiring.
                   onClick.LongClickListener(item, position);
                   return true;
               });
                break;
            case 6:
                //表情
                helper.getView(R.id.ivSticker).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 4:
                //地理位置
                helper.getView(R.id.ivLocation).setOnLongClickListener(v -> {
                    onClick.LongClickListener(item, position);
                    return true;
                });
                break;
            case 7:
                //通知
                break;
        }
    }

    /**
     * 設置發送狀態
     */
    private void setStatus(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, final int position) {
        // Only picture and text, voice and location bubbles touch their status views; video,
        // sticker and other types are left as bound.
        switch (item.getChatType()) {
            case 2:
                //图片
                BubbleImageView bivPic = helper.getView(R.id.bivPic);
                // Pictures always hide progress, shadow and error here, whatever item.getState()
                // holds.
                bivPic.setProgressVisible(false);
                bivPic.showShadow(false);
                helper.setViewVisibility(R.id.llError, View.GONE);
                break;
            case 5:
                //视频
                break;
            case 1:
                //文本
            case 3:
                //语音
            case 4:
                //地理位置
                switch (item.getState()) {
                    case 0:
                        //发送中
                        helper.setViewVisibility(R.id.pbSending, View.VISIBLE).setViewVisibility(R.id.llError, View.GONE);
                        //无 break，随后仍会隐藏进度条
                    case 1:
                        //发送成功
                    default:
                        helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * 设置头像
     */

    private void setAvatar(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, final int position, String avatar) {
        ImageView ivAvatar;
        ivAvatar = helper.getView(R.id.ivAvatar);
        // user_icon serves as both placeholder and error image, so a failed avatar load shows the
        // default icon.
        GlideApp.with(mContext)
                .load(avatar)
                .error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.user_icon)
                .into(ivAvatar);

    }


    /**
     * 设置姓名
     */
    private void setName(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, final int position, String name) {
        // name is empty when no contact is set or the row is unsupported.
        helper.setText(R.id.tvName, name);
    }


    /**
     * 设置时间，显示规则：        与上一条消息时间间隔超过5分钟，则显示，否则不显示。
     */
    private void setTime(LQRViewHolderForRecyclerView helper, VFMessage.Result.Message.InerMessages item, final int position) {
        // The first row always shows its time; each later row compares with the message just
        // before it.
        if (position > 0) {
            // Reads the neighbour from mData, so the result depends on position matching the
            // current list.
            long preSendTime = mData.get(position - 1).getSendtime();
            long curSendTime = item.getSendtime();
            // Send times are compared as milliseconds against 300,000: previous 1,000,000 and
            // current 1,300,001 shows the time, while a gap of exactly 300,000 hides it.
            if (curSendTime - preSendTime > 5 * 60 * 1000) {
                //这条消息与上一条消息相差超过五分钟，需要显示时间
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
        // RecyclerView calls this per position; the returned layout id is what convert compares
        // against the constants.
        VFMessage.Result.Message.InerMessages itemEnterity = mData.get(position);

        switch (itemEnterity.getChatType()) {
            case 1:
                //文本
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_TEXT : RECEIVE_TEXT;
            case 2:
                //图片
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_IMAGE : RECEIVE_IMAGE;
            case 3:
                //语音
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_VOICE : RECEIVE_VOICE;
            case 5:
                //视频
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_VIDEO : RECEIVE_VIDEO;
            // Type 8 uses the sticker layouts; setView shows the error emoji in them, and
            // setOnLongClick has no case 8.
            case 6:
                //表情
            case 8:
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_STICKER : RECEIVE_STICKER;
            case 4:
                //地理位置
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? SEND_LOCATION : RECEIVE_LOCATION;
            case 7:
                //通知
                return itemEnterity.getUserId() == SPUtils.getInstance().getInt("socket_userid") ? RECALL_NOTIFICATION : RECEIVE_NOTIFICATION;
            default:
                // Any other chat type, including 0 or negative values, gets the
                // unsupported-message layout.
                return UNDEFINE_MSG;
        }
    }

    /**
     * May be set or cleared at any time, since rows read the field when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row view and its message.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, VFMessage.Result.Message.InerMessages item);
    }

    public interface OnClick {
        /**
         * Receives the message and the adapter position captured when its row was bound.
         */
        void LongClickListener(VFMessage.Result.Message.InerMessages item, int position);

        void ClickListener();
    }


}
