/*
 * One-to-one chat screen for the room named by the ROOMID, FRIENDID and USERNAME extras. On open
 * it marks the room read and enters it through the socket client, resets the local session record
 * and restores its draft, then loads stored messages into listData, which the SessionAdapter
 * shows. Outgoing text, stickers, images, voice, video and location all end in sendMessage, which
 * adds a message to the list and database only after the server acknowledges it. Incoming
 * messages, recalls and refreshes arrive as sticky EventBus events on the main thread. The input
 * bar switches between keyboard, voice button, emoji panel and more-actions panel.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.audio.AudioRecordManager;
import com.dramemex.chunfeng.commmon.audio.IAudioRecordListener;
import com.dramemex.chunfeng.commmon.bean.ChatSendResultBean;
import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;
import com.dramemex.chunfeng.commmon.bean.LocationData;
import com.dramemex.chunfeng.commmon.emoji.EmojiHot;
import com.dramemex.chunfeng.commmon.emoji.EmotionKeyboard;
import com.dramemex.chunfeng.commmon.emoji.EmotionLayout;
import com.dramemex.chunfeng.commmon.emoji.IEmotionExtClickListener;
import com.dramemex.chunfeng.commmon.emoji.IEmotionSelectedListener;
import com.dramemex.chunfeng.commmon.emoji.StickerCategory;
import com.dramemex.chunfeng.commmon.emoji.StickerUtils;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ChatSendFileUtils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.EmojiList;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.emoji.EmojiDt;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDetailsDt;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDt;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;
import com.dramemex.chunfeng.socket.entity.CallBackMsgEnty;
import com.dramemex.chunfeng.socket.entity.ChatEntry;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.SessionAdapter;
import com.dramemex.chunfeng.ui.weight.LQRRecyclerView;
import com.dramemex.chunfeng.ui.weight.msg_menu.FloatMenu;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 单聊接口活动类（群聊 GroupChatActivity 的单聊版本）
 **/
public class ChatActivity extends BaseActivity {

    /**
     * Intent extra keys. Without ROOMID, initData shows an error and finishes.
     */
    public static final String ROOMID = "ROOMID", FRIENDID = "FRIENDID", USERNAME = "USERNAME";
    /**
     * Request codes. TOCHAT is also handed to the adapter, and a RESULT_OK returned with it closes
     * this chat.
     */
    public static final int REQUEST_IMAGE_PICKER = 1000, REQUEST_TAKE_PHOTO = 1001, REQUEST_MY_LOCATION = 1002, TOCHAT = 152;

    @BindView(R.id.ivAudio)
    ImageView mIvAudio;//语音与文字切换
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.btnAudio)
    Button mBtnAudio;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.ivMore)
    ImageView mIvMore;
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.btnSend)
    Button mBtnSend;
    @BindView(R.id.rvMsg)
    LQRRecyclerView mRvMsg;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;//聊天内容和底部内容布局
    @BindView(R.id.flEmotionView)
    FrameLayout mFlEmotionView;//表情布局
    @BindView(R.id.rlAlbum)
    RelativeLayout mRlAlbum;//相册
    @BindView(R.id.rlTakePhoto)
    RelativeLayout mRlTakePhoto;//拍照
    @BindView(R.id.rlLocation)
    RelativeLayout mRlLocation;//位置
    @BindView(R.id.llMore)
    LinearLayout mLlMore;//底部内容布局
    @BindView(R.id.elEmotion)
    EmotionLayout mElEmotion;//表情内容
    @BindView(R.id.line1)
    LinearLayout linearLayout;

    private Contract.PresenterInf presenterImp;
    SessionAdapter mAdapter;
    private EmotionKeyboard mEmotionKeyboard;
    private ContactsList contacts;//聊天好友，不是好友时为null
    private MessageRecordDt messageRecordDt = new MessageRecordDt();  //消息记录列表
    InerMessageDt inerMessageDt = new InerMessageDt();       //消息
    private EmojiDt emojiDt = new EmojiDt();      //自定义表情

    private String roomId = "";
    private int friendId;
    private String userName = "";
    private int themeId;
    private boolean mIsFirst = false;
    /**
     * Raw screen position of the latest touch-down, filled in by dispatchTouchEvent and used to
     * place the long-press menu.
     */
    Point point = new Point();
    /**
     * Backing list shared with mAdapter; each change must be followed by a notify call on the main
     * thread.
     */
    protected List<VFMessage.Result.Message.InerMessages> listData = new ArrayList<>();

    /**
     * @Purpose fragment中使用
     */
    public static void StartActivityForResult(Fragment fragment, Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(bundle);
        // The fragment, not the activity, receives the result; the transition is overridden right
        // after the start so the fade applies to this launch.
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.pre_fade_in, R.anim.pre_fade_out);
    }

    public static void StartActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pre_fade_in, R.anim.pre_fade_out);
    }

    @Override
    protected void initImmersionBar() {
        // super applies the base style, then this call reapplies it with keyboardEnable, which
        // lets the layout react to the soft keyboard under the immersive status bar.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    /**
     * 获取触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down position is kept; dispatchTouchEvent sees each touch before any child
        // view, so the value is current when a long press fires.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so initData has already built the adapter and
        // list that the sticky handlers use; sticky events posted earlier are delivered right
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears input focus on each return to the screen, so the keyboard does not reopen over
        // the list; a true mIsFirst skips this once and resets.
        if (!mIsFirst) {
            mEtContent.clearFocus();
        } else {
            mIsFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the draft only when a session record exists for this user and room.
        // Whitespace-only input is stored as an empty draft; other text is stored untrimmed.
        try {
            //保存草稿
            MessageRecord record = messageRecordDt.findMessageRecordByRoomId$Master(SPUtils.getInstance().getInt("socket_userid"), roomId);
            if (record != null) {
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    record.setDraft(mEtContent.getText().toString());
                } else {
                    record.setDraft("");
                }
                messageRecordDt.updateMessageRecord(record);
            }
        } catch (Exception e) {
            LogUtils.e("保存草稿失败!", e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop as a sticky event, so a subscriber that registers later still
        // receives the latest one.
        SocketDataEvent event = new SocketDataEvent();
        event.setTag("RefreshMsg");
        EventBus.getDefault().postSticky(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so events stop reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        // Created first, because addStickerCategory, called later in this method, uses it.
        presenterImp = new PresenterImp(this);
        themeId = R.style.picture_default_style;
        Bundle bundle = getIntent().getExtras();
        // finish only schedules closing; the rest of initData still runs, with an empty roomId and
        // friendId 0.
        if (bundle != null && bundle.containsKey(ROOMID)) {
            roomId = bundle.getString(ROOMID, "");
            friendId = bundle.getInt(FRIENDID);
            userName = bundle.getString(USERNAME, "");
        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }
        //好友信息
        for (ContactsList c : ContactsUtils.getContactsLists()) {
            // Linear search by user id. contacts stays null when the friend is not in the list,
            // and friendName then falls back to USERNAME.
            if (c.getUserId() == friendId) {
                contacts = c;
                break;
            }
        }
        // The title is set after the contact lookup, so a remark name takes priority over
        // USERNAME.
        textTitle.setText(friendName());
        // Attaches the input field so emoji picked in the panel are written into it.
        mElEmotion.attachEditText(mEtContent);
        initAudioRecordManager();
        initEmotionKeyboard();

        // The adapter keeps listData itself, so the senders and loadDB change that list and then
        // notify.
        mAdapter = new SessionAdapter(this, listData, contacts, ChatActivity.TOCHAT, onClick);
        mRvMsg.setAdapter(mAdapter);

        //更新未读消息计数并进入房间
        updataRome();

        // Runs after the adapter and the emotion keyboard exist, because it notifies the adapter
        // and may restore the draft and open the keyboard.
        loadDB();

        //加载热门表情
        try {
            // Hot stickers come from this user's local cache. When none are stored, or reading
            // fails, they are requested from the server, and the reply is handled in
            // httpOnResponse.
            List<EmojiList> emojiLists = emojiDt.getAllByMaster$Category(SPUtils.getInstance().getInt("socket_userid"), "热门");
            if (emojiLists == null || emojiLists.isEmpty()) {
                addStickerCategory();
            } else {
                List<EmojiHot.ResultBean> hot = new ArrayList<>();
                for (EmojiList emojiList : emojiLists) {
                    EmojiHot.ResultBean resultBean = new EmojiHot.ResultBean();
                    resultBean.setTitle(emojiList.getTitle());
                    resultBean.setUrl(emojiList.getUrl());
                    resultBean.setW(emojiList.getW());
                    resultBean.setH(emojiList.getH());
                    hot.add(resultBean);
                }
                // The hot set is category 1; loadEmojiNet numbers its categories from 2 after it.
                mElEmotion.addHotStickerCategory(new StickerCategory("热门", "热门", false, 1, hot), "热门");
            }
        } catch (Exception e) {
            LogUtils.e("读取表情数据失败", e);
            addStickerCategory();
        }
        loadEmojiNet();
    }

    /**
     * 显示的好友名称：有备注时显示备注
     */
    private String friendName() {
        // The remark name is used only when remarkstate is 1; otherwise the contact's username is
        // shown.
        if (contacts != null) {
            return contacts.getRemarkstate() == 1 ? contacts.getRemarkname() : contacts.getUsername();
        }
        return userName;
    }

    private void loadEmojiNet() {//初始化网络表情
        EmotionNetDt emotionNetDt = new EmotionNetDt();
        EmotionNetDetailsDt emotionNetDetailsDt = new EmotionNetDetailsDt();
        try {
            List<EmotionNetList> emotionNetLists = emotionNetDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
            // A null list means nothing is cached; an empty list just skips the loop.
            if (emotionNetLists == null) {
                return;
            }
            for (int i = 0, size = emotionNetLists.size(); i < size; i++) {
                EmojiNetBean.ResultBean resultBean = new EmojiNetBean.ResultBean();
                resultBean.setDescribes(emotionNetLists.get(i).getDescribes());
                resultBean.setIcon_url(emotionNetLists.get(i).getIcon_url());
                resultBean.setId(emotionNetLists.get(i).getCategoryId());
                resultBean.setMain_cover_url(emotionNetLists.get(i).getMain_cover_ur());
                resultBean.setName(emotionNetLists.get(i).getCategory());
                resultBean.setState(emotionNetLists.get(i).getState());
                // Details are looked up by category name for the current user, not by category id.
                List<EmotionNetDetails> details = emotionNetDetailsDt.getAllByMaster$Categor(SPUtils.getInstance().getInt("socket_userid"), emotionNetLists.get(i).getCategory());
                // A category with no stored details is not added to the panel.
                if (details != null && !details.isEmpty()) {
                    List<EmojiNetBean.ResultBean.EmoticonDetailsBean> beans = new ArrayList<>();
                    for (EmotionNetDetails d : details) {
                        EmojiNetBean.ResultBean.EmoticonDetailsBean bean = new EmojiNetBean.ResultBean.EmoticonDetailsBean();
                        bean.setGif_url(d.getGif_url());
                        bean.setName(d.getTitle());
                        bean.setThumbnail_url(d.getThumbnail_url());
                        bean.setW(d.getW());
                        bean.setH(d.getH());
                        beans.add(bean);
                    }
                    resultBean.setEmoticonDetails(beans);
                    // i + 2 keeps these after the hot category: the first cached category gets
                    // order 2, the second gets 3.
                    mElEmotion.addHotStickerCategory(new StickerCategory(resultBean.getName(), resultBean.getName(), false, i + 2, resultBean), resultBean.getName());
                }
            }
        } catch (Exception e) {
            LogUtils.e("读取表情数据失败", e);
        }
    }

    private void addStickerCategory() {
        //加入贴图信息
        HashMap<String, String> map = new HashMap<>();
        // The token from preferences is the only parameter.
        map.put("token", SPUtils.getInstance().getString("token"));
        // The tag is null; the action name memesRecommend selects the branch in httpOnResponse.
        presenterImp.getDataFromServiceUrl(null, "https://service.example/appservice/", "memesRecommend", map);
    }

    /**
     * @Purposce 标记已读并进入房间
     */
    private void updataRome() {
        // Two independent socket requests, each with its own listener. Neither waits for the
        // other, and their outcomes are only logged.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "iRead");
        hashMap.put("isGroup", 0);   //单聊
        hashMap.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        hashMap.put("friendId", friendId);
        hashMap.put("roomId", roomId);
        NettyClient.getInstance().sendMessage(new Request("iRead", hashMap, new ResponseListener() {
            @Override
            public void onSuccess(String success) {
                LogUtils.i("标记消息为已读成功", success);
            }

            @Override
            public void onFail(int errcode) {
                LogUtils.d("标记消息为已读失败", "errcode = " + errcode);
            }
        }));

        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("action", "enterRoom");
        hashMap1.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        hashMap1.put("isGroup", 0);
        hashMap1.put("roomId", roomId);
        hashMap1.put("sendtime ", System.currentTimeMillis());
        NettyClient.getInstance().sendMessage(new Request("enterRoom", hashMap1, new ResponseListener() {
            @Override
            public void onSuccess(String success) {
                LogUtils.i("进入房间成功", success);
            }

            @Override
            public void onFail(int errcode) {
                LogUtils.d("进入房间失败", "errcode = " + errcode);
            }
        }));
    }

    /**
     * @Purpose 加载数据库内容：会话记录清零未读、恢复草稿，读出本房间消息
     */
    private void loadDB() {
        try {
            int master = SPUtils.getInstance().getInt("socket_userid");
            MessageRecord record = messageRecordDt.findMessageRecordByRoomId$Master(master, roomId);
            // The first open creates the session record with zero unread and the friend's icon
            // when known; USERNAME is stored as the name even if a remark exists.
            if (record == null) {
                record = new MessageRecord();
                record.setRoomId(roomId);
                record.setMessagesCount(0);
                record.setFriendId(friendId);
                record.setFriendName(userName);
                record.setFriendIcon(contacts != null ? contacts.getIcon() : "");
                record.setMasterId(master);
                messageRecordDt.addMessageRecor(record);
            } else {
                // Opening the room clears its unread count.
                record.setMessagesCount(0);
                messageRecordDt.updateMessageRecord(record);
                // The draft is restored only into an empty input, so a Refresh event while the
                // user is typing does not overwrite the text. Restoring it also shows the send
                // button and opens the keyboard.
                if (Utils.isString(record.getDraft()) && TextUtils.isEmpty(mEtContent.getText())) {
                    mEtContent.setText(record.getDraft());
                    mBtnSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                    mEtContent.requestFocus();
                    if (mEmotionKeyboard != null) {
                        mEmotionKeyboard.showSoftInput();
                    }
                }
            }
            // The list is rebuilt from the database each time, so repeated calls, such as on
            // Refresh, do not duplicate entries.
            listData.clear();
            for (InerMessages m : inerMessageDt.getAllByMaster$RoomId(master, roomId, 1)) {
                VFMessage.Result.Message.InerMessages messages = new VFMessage.Result.Message.InerMessages();
                messages.setMesseageId(m.getMesseageId());
                messages.setUserId(m.getUserId());
                messages.setFriendId(m.getFriendId());
                messages.setChatType(m.getChatType());
                messages.setState(m.getState());
                messages.setSendtime(m.getSendtime());
                messages.setContent(m.getContent());
                messages.setRoomId(m.getRoomId());
                listData.add(messages);
            }
            // Both steps aim at the last message: rvMoveToBottom animates, and scrollToPosition
            // jumps there without waiting for the animation.
            mAdapter.notifyDataSetChangedWrapper();
            rvMoveToBottom();
            if (!listData.isEmpty()) {
                mRvMsg.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            LogUtils.e("获取单聊天记录失败", e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // A sticker pick becomes a chatType 6 message whose content is the JSON form of the map
        // built here.
        mElEmotion.setEmotionSelectedListener(new IEmotionSelectedListener() {  //选择表情点击监听事件
            @Override
            public void onEmojiSelected(String key) {

            }

            @Override
            public void onStickerSelected(boolean isGif, String categoryName, String stickerName, String stickerBitmapPath, int w, int h) {
                HashMap<String, Object> map = new HashMap<>();
                // For a gif, the value received as categoryName is sent as emotionUrl along with
                // the reported size. Other stickers send their name and a display text looked up
                // through StickerUtils, with [表情] as the fallback.
                if (isGif) {
                    map.put("type", "2");
                    map.put("text", "[动画表情]");
                    map.put("emotionUrl", categoryName);
                    map.put("imageH", h);
                    map.put("imageW", w);
                } else {
                    HashMap<String, String> sticker = StickerUtils.getInstance().getSticker(ChatActivity.this, stickerName);
                    map.put("type", "0");
                    map.put("text", sticker != null ? sticker.get("name") : "[表情]");
                    map.put("emotionName", stickerName);
                }
                sendMessage(6, map);
            }
        });
        // The add and settings buttons are hidden, and their handlers below only show a
        // placeholder toast.
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        mElEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {
                showToast("功能开发中...");
            }

            @Override
            public void onEmotionSettingClick(View view) {
                showToast("功能开发中...");
            }
        });

        // Tapping a message closes the panels and the keyboard.
        mAdapter.setOnItemClickListener((view, messages) -> closeBottomAndKeyboard());

        //点击content聊天内容
        mLlContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                closeBottomAndKeyboard();
            }
            // Returning false leaves the touch to the views underneath, so scrolling and clicks
            // still work.
            return false;
        });
        mRvMsg.setOnTouchListener((v, event) -> {
            // Runs on every touch phase, not only down, and returns false so the list still
            // scrolls.
            closeBottomAndKeyboard();
            return false;
        });

        //弹出输入框RecyclerView自滚
        mRvMsg.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A smaller bottom means the keyboard or a panel took space, for example 1800 falling
            // to 1100. The scroll is posted so it runs after this layout pass.
            if (bottom < oldBottom) {
                mRvMsg.postDelayed(() -> mRvMsg.scrollToPosition(mAdapter.getItemCount() - 1), 0);
            }
        });

        //语音或文字切换
        mIvAudio.setOnClickListener((v) -> {
            // A visible voice button means voice mode, so this switches back to text and opens the
            // keyboard; otherwise it shows the voice button and closes both panels.
            if (mBtnAudio.isShown()) {
                hideAudioButton();
                mEtContent.requestFocus();
                if (mEmotionKeyboard != null) {
                    mEmotionKeyboard.showSoftInput();
                }
            } else { //显示语音按钮
                mEtContent.clearFocus();
                showAudioButton();
                hideEmotionLayout();
                hideMoreLayout();
            }
            // The 50 ms delay lets the layout change settle before scrolling.
            UIHelper.postTaskDelay(() -> rvMoveToBottom(), 50);
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: send appears only when there are visible
                // characters, and the more button takes its place otherwise.
                if (mEtContent.getText().toString().trim().length() > 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                } else {
                    mBtnSend.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The 250 ms delay lets the keyboard finish opening before scrolling to the last
                // message.
                UIHelper.postTaskDelay(() -> rvMoveToBottom(), 250);
            }
        });

        mBtnSend.setOnClickListener((v) -> {   //文字发送
            // Sent as chatType 1, plain text. The input is cleared only after the server
            // acknowledges, inside sendMessage.
            sendMessage(1, mEtContent.getText().toString());
        });

        // Recording follows the touch phases: down starts, moving outside the button or more than
        // 40 px above it marks the clip for cancel, moving back resumes, and up stops the recorder
        // and releases it.
        mBtnAudio.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //手指按下
                    PermissionHelper.requestPermissions(ChatActivity.this, Permissions.PERMISSIONS_RECORD_AUDIO, getResources().getString(R.string.app_name) + "需要录音功能", new PermissionListener() {
                        @Override
                        public void onPassed() {

                        }
                    });
                    // startRecord runs right after the permission request is made, not inside
                    // onPassed.
                    AudioRecordManager.getInstance(ChatActivity.this).startRecord();
                    break;
                case MotionEvent.ACTION_MOVE: //手指移动
                    if (isCancelled(v, event)) {
                        AudioRecordManager.getInstance(ChatActivity.this).willCancelRecord();
                    } else {
                        AudioRecordManager.getInstance(ChatActivity.this).continueRecord();
                    }
                    break;
                case MotionEvent.ACTION_UP: //手指弹起
                    AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
                    AudioRecordManager.getInstance(ChatActivity.this).destroyRecord();
                    break;
            }
            // Returning false lets the button's own touch handling continue.
            return false;
        });

        //照片
        mRlAlbum.setOnClickListener(view -> PermissionHelper.requestPermissions(ChatActivity.this, Permissions.PERMISSIONS_GALLERY, getResources().getString(R.string.app_name) + "需要读取系统相册", new PermissionListener() {
            @Override
            public void onPassed() {
                // Each pick starts from an empty selection, which onActivityResult refills.
                selectList.clear();
                StartPicker();
            }
        }));

        //拍照
        mRlTakePhoto.setOnClickListener(view -> PermissionHelper.requestPermissions(ChatActivity.this, Permissions.PERMISSIONS_BIOSPSY_AUDIO, getResources().getString(R.string.app_name) + "需要视频录制", new PermissionListener() {
            @Override
            public void onPassed() {
                // Opens the camera screen; its result codes 101 to 104 are handled in
                // onActivityResult.
                CameraActivity.StartActivityForResult(ChatActivity.this, REQUEST_TAKE_PHOTO, 259);
            }
        }));

        //位置
        mRlLocation.setOnClickListener(view -> PermissionHelper.requestPermissions(ChatActivity.this, Permissions.PERMISSIONS_LOCATION, getResources().getString(R.string.app_name) + "需要获取位置", new PermissionListener() {
            @Override
            public void onPassed() {
                // The location screen returns a LocationData in the location extra, which is sent
                // as chatType 4.
                startActivityForResult(new Intent(ChatActivity.this, LocationActivity.class), REQUEST_MY_LOCATION);
            }
        }));
    }

    @Override
    public void httpOnResponse(@org.jetbrains.annotations.Nullable String tag, @org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.Nullable Object result) {
        // Any response hides a loading dialog if one is showing.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "memesRecommend":
                try {
                    // A failed cast or a null result is caught and only logged, leaving the hot
                    // category empty.
                    EmojiHot emojiHot = (EmojiHot) result;
                    if (emojiHot.isXeach() && emojiHot.getResult() != null && !emojiHot.getResult().isEmpty()) {
                        for (EmojiHot.ResultBean resultBean : emojiHot.getResult()) {
                            // Server stickers are forced to 100 by 100 before display.
                            resultBean.setW(100);
                            resultBean.setH(100);
                        }
                        mElEmotion.addHotStickerCategory(new StickerCategory("热门", "热门", false, 1, emojiHot.getResult()), "热门");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "推荐表情获取失败", e);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, @org.jetbrains.annotations.NotNull String action) {
    }

    @Override
    public void httpOnErrore(String tag, @org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.NotNull Exception e) {
        // Errors are only printed, so a failed hot-sticker request leaves that category out.
        e.printStackTrace();
    }

    @Override
    public void setPresenter(@org.jetbrains.annotations.NotNull Contract.PresenterInf presenterInf) {
        // Replaces the presenter created in initData.
        presenterImp = presenterInf;
    }

    /**
     * 初始化语音配置
     */
    private void initAudioRecordManager() {
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        File filDir = new File(Conn.AUDIO_SAVE_DIR);
        if (!filDir.exists()) {
            filDir.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(filDir.getAbsolutePath());
        // The listener owns its popup and views. initTipView creates them and destroyTipView nulls
        // them; each tip method checks mTimePW first, so a call outside a recording does nothing.
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {

            private PopupWindow mTimePW;
            private ImageView mStateIV;
            private TextView mStateTV, mTimerTV;

            @Override
            public void initTipView() {
                View mLayout = View.inflate(ChatActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = (ImageView) mLayout.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) mLayout.findViewById(R.id.rc_audio_state_text);
                mTimerTV = (TextView) mLayout.findViewById(R.id.rc_audio_timer);
                // A full-screen popup, centred on the root layout, that shows the recording state.
                mTimePW = new PopupWindow(mLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mTimePW.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);
                mTimePW.setFocusable(true);
                mTimePW.setOutsideTouchable(false);
                mTimePW.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // Shows the count the recorder passes in, and swaps the volume image for the
                // number.
                if (mTimePW != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mBtnAudio.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mTimePW != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mBtnAudio.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mTimePW != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mTimePW != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mBtnAudio.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {
                if (mTimePW != null) {
                    mTimePW.dismiss();
                    mTimePW = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                    mBtnAudio.setText(R.string.please_to_talk);
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                mBtnAudio.setText(R.string.please_to_talk);
                // A null path means nothing was saved; only a file that exists is uploaded and
                // sent.
                if (audioPath == null) return;
                File audioFile = new File(audioPath.getPath());
                if (audioFile.exists()) {
                    sendVoice(audioFile, duration);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                if (mStateIV == null) {
                    return;
                }
                int[] volumes = {R.mipmap.ic_volume_1, R.mipmap.ic_volume_2, R.mipmap.ic_volume_3, R.mipmap.ic_volume_4,
                        R.mipmap.ic_volume_5, R.mipmap.ic_volume_6, R.mipmap.ic_volume_7};
                // db / 5 truncates toward zero: 12 gives level 2 and the third image, and 30 to 34
                // give the seventh. 35 and above, or -5 and below, fall to ic_volume_8.
                int level = db / 5;
                mStateIV.setImageResource(level >= 0 && level < volumes.length ? volumes[level] : R.mipmap.ic_volume_8);
            }
        });
    }

    /**
     * 初始化表情控件
     */
    private void initEmotionKeyboard() {
        // Binds the keyboard helper to the input, the content area, the panel container and the
        // emoji and more buttons, so it can swap between the soft keyboard and the panel.
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(mEtContent);
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo, mIvMore);
        // Returns true only when switching directly between the emoji and more panels while one of
        // them is open; every other path returns false to EmotionKeyboard.
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(v -> { //表情及更多按钮
            UIHelper.postTaskDelay(() -> rvMoveToBottom(), 50);
            mEtContent.clearFocus();
            switch (v.getId()) {
                case R.id.ivEmo: //聊天-表情-点击事件
                    // Emoji hidden with more open: switch panels and return true. Emoji open with
                    // more hidden: only reset the icon and return false. Every other case falls
                    // through and shows the emoji panel.
                    if (!mElEmotion.isShown()) {
                        if (mLlMore.isShown()) {
                            showEmotionLayout();
                            hideMoreLayout();
                            hideAudioButton();
                            return true;
                        }
                    } else if (!mLlMore.isShown()) {
                        mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
                        return false;
                    }
                    showEmotionLayout();
                    hideMoreLayout();
                    hideAudioButton();
                    break;
                case R.id.ivMore://聊天-更多-点击事件
                    // Going from emoji to more returns true; otherwise the more panel is shown and
                    // false is returned, even when it was already open.
                    if (!mLlMore.isShown() && mElEmotion.isShown()) {
                        showMoreLayout();
                        hideEmotionLayout();
                        hideAudioButton();
                        return true;
                    }
                    showMoreLayout();
                    hideEmotionLayout();
                    hideAudioButton();
                    break;
            }
            return false;
        });
    }

    private void showEmotionLayout() {
        mElEmotion.setVisibility(View.VISIBLE);
        // The emoji button shows the keyboard icon while the panel is open; hideEmotionLayout
        // restores the emoji icon.
        mIvEmo.setImageResource(R.mipmap.ic_cheat_keyboard);
    }

    private void hideEmotionLayout() {
        mElEmotion.setVisibility(View.GONE);
        mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
    }

    private void hideMoreLayout() {
        mLlMore.setVisibility(View.GONE);
    }

    private void showMoreLayout() {
        mLlMore.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏语音按钮，显示输入框
     */
    private void hideAudioButton() {
        mBtnAudio.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_voice);
    }

    /**
     * 显示语音按钮并隐藏输入框，同时收起表情布局或软键盘
     */
    private void showAudioButton() {
        mBtnAudio.setVisibility(View.VISIBLE);
        mEtContent.setVisibility(View.GONE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_keyboard);
        // Uses interceptBackPress when the panel container is on screen, and hideSoftInput
        // otherwise.
        if (mEmotionKeyboard != null) {
            if (mFlEmotionView.isShown()) {
                mEmotionKeyboard.interceptBackPress();
            } else {
                mEmotionKeyboard.hideSoftInput();
            }
        }
    }

    /**
     * 收起表情和底部view
     */
    private void closeBottomAndKeyboard() {
        // Hides both panels directly, then lets the keyboard helper reset its state and hide the
        // keyboard; the null check covers touches before initEmotionKeyboard has run.
        mElEmotion.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.interceptBackPress();
            mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
            mEtContent.clearFocus();
            mEmotionKeyboard.hideSoftInput();
        }
    }

    /**
     * 判断语音是否取消
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Cancelled when the finger leaves the button's left or right edge, or rises more than 40
        // px above its top. For a button spanning x 100 to 400 with its top at y 1800, rawX 90 or
        // rawY 1759 cancels; moving below the button does not.
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40;
    }

    @Override
    public void onBackPressed() {  //关闭键盘
        // Back first closes an open panel; only when both are closed does the activity go back.
        if (mElEmotion.isShown() || mLlMore.isShown()) {
            mEmotionKeyboard.interceptBackPress();
            mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picker settings used by StartPicker: images only, up to nine, multiple selection, no camera
     * tile, crop, compression or GIFs. Results return under request code 188.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9;
    List<LocalMedia> selectList = new ArrayList<>();

    final void StartPicker() {
        // 进入相册
        PictureSelector.create(ChatActivity.this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .isGif(false)
                .selectionMedia(null)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are matched by request code alone, with the camera screen's own result
        // codes. For 101, the cover picture is decoded only to read its size for the video
        // message.
        if (requestCode == REQUEST_TAKE_PHOTO) {//拍照或拍摄视频
            switch (resultCode) {
                case 101: //拍摄视频
                    ChatSendResultBean bean = new ChatSendResultBean();
                    bean.setVideoUri(data.getStringExtra("url"));
                    Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("pic"));
                    bean.setHeigth(bitmap.getHeight());
                    bean.setWidth(bitmap.getWidth());
                    sendVideo(bean);
                    break;
                case 102: //拍照
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(data.getStringExtra("imagePath"));
                    sendPic(localMedia);
                    break;
                case 103: //无权限
                    showToast("请检查权限");
                    break;
                case 104: //相机打开失败
                    showToast("打开相机失败");
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TOCHAT:    //从好友详情进入了新的聊天
                    finish();
                    break;
                case 188:  //返回图片
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectList.isEmpty()) {
                        showToast("图片选择失败,请重新操作!");
                        return;
                    }
                    // Each selected image is uploaded and sent as a separate message.
                    for (LocalMedia media : selectList) {
                        sendPic(media);
                    }
                    break;
                case REQUEST_MY_LOCATION:   //定位
                    // sendMessage turns the location into JSON.
                    sendMessage(4, (LocationData) data.getSerializableExtra("location"));
                    break;
            }
        }
    }

    final void rvMoveToBottom() {   //recycleView移动到底部
        // Skips the move on an empty chat, where the last index would be -1.
        if (!listData.isEmpty())
            mRvMsg.smoothMoveToPosition(listData.size() - 1);
    }

    /**
     * 长按消息：转发、删除，自己两分钟内的消息可撤回
     */
    SessionAdapter.OnClick onClick = new SessionAdapter.OnClick() {
        @Override
        public void LongClickListener(VFMessage.Result.Message.InerMessages item, int position) {
            // Builds the menu for the long-pressed message and places it at the last touch-down
            // point.
            FloatMenu floatMenu = new FloatMenu(ChatActivity.this, 90);
            final int me = SPUtils.getInstance().getInt("socket_userid");
            // A message sent 119 s ago by this user shows three items; at 121 s only forward and
            // delete remain.
            if (item.getUserId() == me && (System.currentTimeMillis() - item.getSendtime()) < 120000L) {
                floatMenu.items(UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg), UIHelper.getString(R.string.withdraw_chat_msg));
            } else {
                floatMenu.items(UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg));
            }
            floatMenu.show(point);
            // po is the index of the chosen item; with only two items, case 2 cannot occur.
            floatMenu.setOnItemClickListener((v, po) -> {
                switch (po) {
                    case 0:
                        // Forwarding hands the room, type and raw content to the session picker.
                        ChoiceSessionActivity.StartActivity(ChatActivity.this, item.getRoomId(), item.getChatType(), item.getContent());
                        break;
                    case 1:
                        try {
                            // Deletes only this user's local copy, then removes the row by adapter
                            // position; that position must still match listData.
                            inerMessageDt.deleteInerMessageByMasterId$RoomId$MsgId(me, item.getRoomId(), item.getMesseageId());
                            mAdapter.removeItem(position);
                            mAdapter.notifyDataSetChangedWrapper();
                        } catch (Exception e) {
                            LogUtils.e("删除失败!");
                            showToast("删除失败!");
                        }
                        break;
                    case 2:
                        final long currentTimeMillis = System.currentTimeMillis();
                        // The recall notice gets a new id in the same roomId-userId-time form as
                        // sent messages, and withDraw puts it in place of the original id.
                        final String msgID = item.getRoomId() + "-" + me + "-" + currentTimeMillis;
                        HashMap<String, Object> callbacks = new HashMap<>();
                        callbacks.put("action", "callBackMsg");
                        callbacks.put("isGroup", 0);
                        callbacks.put("userId", me);
                        callbacks.put("content", "撤回一条消息");
                        callbacks.put("callBackMsgId", item.getMesseageId());
                        callbacks.put("roomId", item.getRoomId());
                        callbacks.put("messageId", msgID);
                        callbacks.put("sendtime", currentTimeMillis);
                        // withDraw switches the recalled row to this chat type.
                        callbacks.put("chatType", 7);
                        NettyClient.getInstance().sendMessage(new Request("callBackMsg", callbacks, new ResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.i("标记撤回成功", response);
                                // The server reply is only logged. The local recall is rebuilt
                                // from the values that were sent, and it runs on the UI thread
                                // because withDraw touches the adapter.
                                runOnUiThread(() -> {
                                    CallBackMsgEnty enty = new CallBackMsgEnty();
                                    CallBackMsgEnty.ResultBean resultBean = new CallBackMsgEnty.ResultBean();
                                    resultBean.setAction("callBackMsg");
                                    resultBean.setIsGroup(0);
                                    resultBean.setUserId(me);
                                    resultBean.setContent("撤回一条消息");
                                    resultBean.setCallBackMsgId(item.getMesseageId());
                                    resultBean.setRoomId(item.getRoomId());
                                    resultBean.setMessageId(msgID);
                                    resultBean.setSendtime(currentTimeMillis);
                                    resultBean.setChatType(7);
                                    enty.setResult(resultBean);
                                    withDraw(enty);
                                });
                            }

                            @Override
                            public void onFail(int errcode) {
                                LogUtils.d("标记撤回失败", "errcode = " + errcode);
                            }
                        }));
                        break;
                }
            });
        }

        @Override
        public void ClickListener() {

        }
    };

    /**
     * 消息发送
     */
    public void sendMessage(int chattype, Object text) {
        try {
            // Text (type 1) is used as is; every other type becomes a JSON string. An empty
            // content string returns without sending.
            String content = chattype == 1 ? String.valueOf(text) : new Gson().toJson(text);   //消息内容转换为string类型
            if (TextUtils.isEmpty(content))
                return;
            final long sendTime = System.currentTimeMillis();
            final int me = SPUtils.getInstance().getInt("socket_userid");
            // For room r1, user 42 and a send time of 1000, the id is r1-42-1000.
            final String messageId = roomId + "-" + me + "-" + sendTime;  //设置消息id
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "chat");   //方法类型
            hashMap.put("chatType", chattype);   //聊天类型
            // The request carries the original object, while the displayed and stored copy uses
            // the string form in content.
            hashMap.put("content", text);    //聊天内容
            hashMap.put("userId", me);   //自己的id
            hashMap.put("friendId", friendId);   //好友id
            hashMap.put("state", 0);    //消息状态0为发送状态
            hashMap.put("isGroup", 0);    //单聊
            hashMap.put("sendtime", sendTime);
            hashMap.put("roomId", roomId);
            hashMap.put("messageId", messageId);
            // Nothing appears until onSuccess. Only then is the message added with state 1, the
            // input cleared and the row saved; a failure just shows a toast and leaves the text in
            // the input.
            NettyClient.getInstance().sendMessage(new Request("chat", hashMap, new ResponseListener() {
                @Override
                public void onSuccess(String s) {
                    VFMessage.Result.Message.InerMessages messages = new VFMessage.Result.Message.InerMessages();
                    messages.setMesseageId(messageId);
                    messages.setUserId(me);
                    messages.setFriendId(friendId);
                    messages.setChatType(chattype);
                    messages.setState(1);
                    messages.setSendtime(sendTime);
                    messages.setContent(content);
                    messages.setRoomId(roomId);
                    // The list and views are changed through runOnUiThread; the database write
                    // below runs on whichever thread delivered the reply.
                    runOnUiThread(() -> {
                        listData.add(messages);
                        mEtContent.setText("");
                        mAdapter.notifyDataSetChangedWrapper();
                        rvMoveToBottom();
                    });
                    //保存消息记录
                    try {
                        InerMessages msg = new InerMessages();
                        msg.setMesseageId(messageId);
                        msg.setUserId(me);
                        msg.setFriendId(friendId);
                        msg.setChatType(chattype);
                        msg.setState(1);
                        msg.setSendtime(sendTime);
                        msg.setContent(content);
                        msg.setRoomId(roomId);
                        msg.setMasterId(me);
                        inerMessageDt.addInerMessage(msg);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "消息记录保存失败", e);
                    }
                }

                @Override
                public void onFail(int errcode) {
                    // A failed send only toasts; nothing is added to the list or database.
                    runOnUiThread(() -> showToast("发送失败..."));
                }
            }));
        } catch (Exception e) {
            // Errors while building the request, such as JSON conversion, end here with the same
            // toast.
            e.printStackTrace();
            showToast("发送失败...");
        }
    }

    /**
     * 发送图片
     */
    private void sendPic(LocalMedia media) {
        // Uploads the image first. On success it sends a chatType 2 message whose thumb and
        // preview both carry the uploaded image's size.
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.PIC, media, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap<String, Object> map = new HashMap<>();
                HashMap<String, Object> thumb = new HashMap<>();
                HashMap<String, Object> preview = new HashMap<>();
                thumb.put("uri", bean.getThumbUri());
                thumb.put("imageW", bean.getWidth());
                thumb.put("imageH", bean.getHeigth());
                preview.put("uri", bean.getUrl());
                preview.put("imageW", bean.getWidth());
                preview.put("imageH", bean.getHeigth());
                map.put("thumb", thumb);
                map.put("preview", preview);
                sendMessage(2, map);
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                showToast("发送失败!");
            }
        });
    }

    /**
     * 发送语音文件
     */
    private void sendVoice(File voiceFile, int time) {
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.VOICE, voiceFile, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("audioUri", bean.getUrl());
                // The duration is sent as a string: 7 becomes "7".
                map.put("duration", time + "");
                sendMessage(3, map);
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                showToast("发送失败!");
            }
        });
    }

    /**
     * 发送视频
     */
    private void sendVideo(ChatSendResultBean resultBean) {
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.VIDEO, resultBean, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("videoUri", bean.getVideoUri());
                map.put("imageUri", bean.getUrl());
                map.put("imageH", bean.getHeigth());
                map.put("imageW", bean.getWidth());
                // Keeps characters 4 to 7 of the time string, so "00:00:15" gives "0:15"; the
                // string must be at least eight characters long.
                map.put("time", bean.getTime().substring(4, 8));
                sendMessage(5, map);
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                showToast("发送失败!");
            }
        });
    }

    /**
     * Sticky delivery on the main thread means events posted while this screen was not registered
     * are handled when it registers; handled events are removed so later subscribers do not get
     * them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)       //注解订阅方法
    public void onEvent(SocketDataEvent event) {
        if (event == null || event.getTag() == null) {
            return;
        }
        switch (event.getTag()) {
            case "chat":
                // Only type "0" chat events are handled here. A message for another room is still
                // stored but not shown.
                if ("0".equals(event.getType())) {   //单聊消息
                    ChatEntry entry = new Gson().fromJson(event.getMessage(), ChatEntry.class);
                    LoggerUtil.json(event.getMessage());
                    receiveMsg(entry, TextUtils.equals(entry.getResult().getRoomId(), roomId));
                    // Removed only after handling, so an event of another type stays sticky.
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case "callBackMsg"://收到消息撤回处理
                CallBackMsgEnty enty = new Gson().fromJson(event.getMessage(), CallBackMsgEnty.class);
                // Group recalls are not removed and stay sticky.
                if (enty.getResult() != null && enty.getResult().getIsGroup() == 0) {
                    withDraw(enty);
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case "Refresh":     //刷新所有聊天界面
                // Refresh reloads from the database and is not removed, so the same event is
                // handled again on the next registration.
                loadDB();
                break;
        }
    }

    //好友备注修改后刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventTypeString event) {
        // Applies a remark change only for this chat's friend; the event carries that user id in
        // num and the new remark in tag.
        if ("ChangeFriendInfo".equals(event.getMessage()) && contacts != null && contacts.getUserId() == event.getNum()) {
            contacts.setRemarkstate(1);
            contacts.setRemarkname(event.getTag());
            mAdapter.setContacts(contacts);
            textTitle.setText(friendName());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 收到消息：本房间的显示出来，所有消息都存库（本房间已读为1，其他为0）
     */
    private void receiveMsg(ChatEntry entry, boolean isMine) {
        ChatEntry.Result result = entry.getResult();
        try {
            // isMine means the message belongs to the open room, not that this user sent it. Such
            // messages are shown with state 0.
            if (isMine) {
                VFMessage.Result.Message.InerMessages messages = new VFMessage.Result.Message.InerMessages();
                messages.setMesseageId(result.getMessageId());
                messages.setUserId(result.getUserId());
                messages.setFriendId(result.getFriendId());
                messages.setChatType(result.getChatType());
                messages.setState(0);
                messages.setSendtime(result.getSendtime());
                messages.setContent(result.getContent());
                messages.setRoomId(result.getRoomId());
                listData.add(messages);
                mAdapter.notifyDataSetChangedWrapper();
                rvMoveToBottom();
            }
            InerMessages msg = new InerMessages();
            msg.setMesseageId(result.getMessageId());
            msg.setUserId(result.getUserId());
            msg.setFriendId(result.getFriendId());
            msg.setChatType(result.getChatType());
            // Stored as read (1) when the room is open, unread (0) otherwise; every row is saved
            // under the current user.
            msg.setState(isMine ? 1 : 0);
            msg.setSendtime(result.getSendtime());
            msg.setContent(result.getContent());
            msg.setRoomId(result.getRoomId());
            msg.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
            inerMessageDt.addInerMessage(msg);
        } catch (Exception e) {
            LogUtils.e(TAG, "消息记录保存失败", e);
        }
    }

    /**
     * @Purpose 撤回消息处理，将撤回消息覆盖显示到聊天窗口和记录中。
     */
    final void withDraw(CallBackMsgEnty callBackMsgEnty) {
        if (callBackMsgEnty == null || callBackMsgEnty.getResult() == null)
            return;
        CallBackMsgEnty.ResultBean result = callBackMsgEnty.getResult();
        int me = SPUtils.getInstance().getInt("socket_userid");
        // 自己撤回显示"你"，否则显示好友名称
        String text = String.format("%1$s%2$s", result.getUserId() == me ? "你" : friendName(), result.getContent());
        try {
            if (TextUtils.equals(result.getRoomId(), roomId)) {//是当前聊天
                // Searches from the newest end and stops at the first match. The row keeps its
                // position but takes the recall type, text, new id and time.
                for (int i = listData.size() - 1; i >= 0; i--) {   //倒序搜索最新一条
                    VFMessage.Result.Message.InerMessages messages = listData.get(i);
                    if (TextUtils.equals(messages.getMesseageId(), result.getCallBackMsgId())) {
                        messages.setChatType(result.getChatType());
                        messages.setContent(text);
                        messages.setMesseageId(result.getMessageId());
                        messages.setSendtime(result.getSendtime());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            // The stored row is found by the recalled id and rewritten the same way, whether or
            // not this room is open.
            InerMessages msg = inerMessageDt.findInerMessageByMasterId$RoomId$MsgId(me, result.getRoomId(), result.getCallBackMsgId());
            if (msg != null) {
                msg.setChatType(result.getChatType());
                msg.setContent(text);
                msg.setMesseageId(result.getMessageId());
                msg.setSendtime(result.getSendtime());
                inerMessageDt.updateContact(msg);
            }
        } catch (Exception e) {
            LogUtils.e("撤回消息标记失败", e);
        }
    }
}
