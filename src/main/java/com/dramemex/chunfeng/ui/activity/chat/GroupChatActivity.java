/*
 * Runs a single group chat room. It loads the room's members, the friends among them and the
 * stored messages from local greenDAO tables, and shows them in a RecyclerView through
 * GroupSessionAdapter. It sends text, sticker, picture, voice, video and location messages over
 * the socket client, and a sent message is shown and stored only after the server's success
 * callback. Incoming socket data arrives as sticky EventBus events and is merged into listData,
 * groupInfo and the tables. initData must run before initListener, because the listeners use
 * mAdapter and all handlers share listData, groupInfo, groupMessage and rommId.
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
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;
import com.dramemex.chunfeng.commmon.bean.EnterGroupRoomBean;
import com.dramemex.chunfeng.commmon.bean.LocationData;
import com.dramemex.chunfeng.commmon.bean.MemberQuitGroupBean;
import com.dramemex.chunfeng.commmon.bean.NewJoinMemberBean;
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
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.EmojiList;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.emoji.EmojiDt;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDetailsDt;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupInfoDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgReviewDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupUserDt;
import com.dramemex.chunfeng.socket.entity.CallBackMsgEnty;
import com.dramemex.chunfeng.socket.entity.ChatEntry;
import com.dramemex.chunfeng.socket.entity.DeleteGroupUserEnty;
import com.dramemex.chunfeng.socket.entity.UpdateGroupNameEnty;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.GroupSessionAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 群聊接口活动类
 **/
public class GroupChatActivity extends BaseActivity {

    /**
     * Bundle key for the serialized group info. initData reads it from the starting intent, and
     * the toolbar button uses the same key to pass the current group info on to GroupInfoActivity.
     */
    public static final String GROUP_DATA = "GROUP_DATA";
    /**
     * Request codes tested in onActivityResult. REQUEST_TAKE_PHOTO is matched before the result
     * code is looked at, because the camera screen replies with its own codes 101 to 104. TOCHAT
     * and CHANGE_INFO are handled only with RESULT_OK. The gallery does not use these codes;
     * StartPicker asks for 188.
     */
    public static final int REQUEST_IMAGE_PICKER = 1000, REQUEST_TAKE_PHOTO = 1001, REQUEST_MY_LOCATION = 1002, CHANGE_INFO = 35, TOCHAT = 152;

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
    @BindView(R.id.llToolbarRight)
    LinearLayout llToolbarRight;
    @BindView(R.id.line1)
    LinearLayout line1;

    /**
     * Presenter used for HTTP calls. Its progress and results come back through httpOnBefore,
     * httpOnResponse and httpOnErrore, and setPresenter can replace it.
     */
    private Contract.PresenterInf presenterImp;
    GroupSessionAdapter mAdapter;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * The group on screen. It is first taken from the intent extra, then its name, owner and
     * member list are overwritten from the local tables in loadDB and later by socket events.
     * Every title update counts its users list.
     */
    VFMessage.Result.GroupMessage.GroupInfo groupInfo;
    /**
     * Wrapper built in loadDB that pairs the room id and unread count with groupInfo. The
     * member-changing handlers put groupInfo back into it, and the toolbar button forwards its
     * group info.
     */
    private VFMessage.Result.GroupMessage groupMessage;
    /**
     * Copies of the friends who are also members of this group, given to the adapter so it can
     * show remark names. It is rebuilt in initData and after a member change, and its entries are
     * edited in place when a remark changes.
     */
    private List<ContactsList> contactsLists = new ArrayList<>();
    /**
     * Friend list, read once when the activity object is constructed. It is matched by user id
     * against group members to fill contactsLists.
     */
    private List<ContactsList> contacts = ContactsUtils.getContactsLists();//好友列表
    /**
     * Table helpers. Their queries and inserts take the logged-in user id stored under
     * socket_userid, so records of different accounts on one device stay apart.
     */
    private GroupMsgReviewDt groupMsgReviewDt = new GroupMsgReviewDt();  //消息记录列表
    private GroupInfoDt groupInfoDt = new GroupInfoDt();      //聊天列表

    GroupMsgDt groupMsgDt = new GroupMsgDt();       //消息
    private GroupUserDt groupUserDt = new GroupUserDt();  //用户
    private EmojiDt emojiDt = new EmojiDt();      //自定义表情

    /**
     * Room id of the open chat, copied from the intent. Socket events and withdrawals compare
     * their own room id with it to decide whether to touch the visible list. It stays empty when
     * no extras were passed.
     */
    private String rommId = "";

    /**
     * @Purpose fragment中使用
     */
    public static void StartActivityForResult(Fragment fragment, Activity activity, Bundle bundle, int requestCode) {
        // Used from a fragment so the result goes to that fragment's onActivityResult with
        // requestCode. The activity supplies the intent's context and plays the fade transition.
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.pre_fade_in, R.anim.pre_fade_out);
    }


    /**
     * Opens the chat without expecting a result. The bundle must hold GROUP_DATA, or initData
     * shows an error toast and finishes.
     */
    public static void StartActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pre_fade_in, R.anim.pre_fade_out);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) asks ImmersionBar to adjust the layout when the soft keyboard
        // opens; statusBarDarkFont switches the status-bar icons to dark.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    /**
     * Style resource passed to the picture picker. It is set in initData, before StartPicker can
     * run.
     */
    private int themeId;

    /**
     * 获取触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press position is kept, in raw screen coordinates, so that a later long press
        // knows where the finger went down. The event is never consumed here and normal dispatch
        // always continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Position of the last ACTION_DOWN on screen. dispatchTouchEvent writes it and
     * LongClickListener reads it to place the message menu.
     */
    Point point = new Point();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscriptions stay live while the screen is
        // paused or stopped. On registration EventBus at once delivers any pending sticky
        // SocketDataEvent or EventTypeString to the onEvent methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this shared flag is false, the newJoinMember, deleteGroupUser and updateGroupName
        // events are ignored and stay sticky.
        Constant.GroupChatIsActive = true;    //当前是否在群聊窗口标识
        // On every resume except one flagged by mIsFirst, focus is taken off the text box. The
        // flag is cleared after it has been seen once.
        if (!mIsFirst) {
            mEtContent.clearFocus();
        } else {
            mIsFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Constant.GroupChatIsActive = false;//当前是否在群聊窗口标识
        try {
            //保存草稿逻辑
            GroupInfo groupInfo1 = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), rommId);
            // The draft is stored only when the room's GroupInfo row exists. Text that is empty
            // after trimming clears the draft. Any other text is stored untrimmed, so "  hi "
            // keeps its spaces and loadDB puts it back exactly.
            if (groupInfo1 != null) {
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    groupInfo1.setDraft(mEtContent.getText().toString());
                } else {
                    groupInfo1.setDraft("");
                }
                groupInfoDt.updateGroupInfoRecord(groupInfo1);
            }
        } catch (Exception e) {
            // A storage error is logged and pausing goes on; the draft is then not saved.
            LogUtils.e("保存草稿失败!", e);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        // Order matters here. groupInfo and rommId must be set before the member filter, the
        // adapter, updataRome and loadDB, which all read them. The adapter must exist before
        // loadDB fills listData.
        presenterImp = new PresenterImp(this);
        themeId = R.style.picture_default_style;
        textTitle.setText("群聊");
        // With no extras the screen shows a toast and requests finish. finish does not end this
        // method, so the steps after the if still run.
        Bundle group_data_intent = getIntent().getExtras();
        if (group_data_intent != null) {
            groupInfo = (VFMessage.Result.GroupMessage.GroupInfo) group_data_intent.getSerializable(GROUP_DATA);
            // The title is formatted from groupchat_title with the name and member count from the
            // intent. loadDB replaces it once the stored member list has been read.
            textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), groupInfo.getUsers().size()));
            rommId = groupInfo.getRoomId();
        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }
        llToolbarRight.setVisibility(View.VISIBLE);//显示群聊右上角信息按钮显示
        mElEmotion.attachEditText(mEtContent);
        // Both helpers must exist before loadDB. When it restores a draft it opens the keyboard
        // through mEmotionKeyboard, and that step is skipped if the helper is null.
        initAudioRecordManager();
        initEmotionKeyboard();


        // Rebuilt from scratch. Each friend whose user id equals a member's id is copied field by
        // field into contactsLists, so later remark edits change only these copies and not the
        // shared friend list. The nested loop makes members times friends comparisons, for example
        // 50 members and 200 friends give 10,000. A friend listed twice in contacts is copied
        // twice.
        contactsLists.clear();
        //筛选群成员中的好友
        for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo.getUsers()) {
            for (ContactsList c : contacts) {
                if (c.getUserId() == users.getUserId()) {
                    ContactsList c1 = new ContactsList();
                    c1.setRemarkstate(c.getRemarkstate());//好友备注
                    c1.setRemarkname(c.getRemarkname());
                    c1.setId(c.getId());
                    c1.setUsername(c.getUsername());
                    c1.setUserId(c.getUserId());
                    c1.setRoomId(c.getRoomId());
                    c1.setIcon(c.getIcon());
                    c1.setMasterId(c.getMasterId());
                    contactsLists.add(c1);
                }
            }

        }

        // The adapter gets listData itself, so adding to, setting or clearing listData and then
        // notifying is what updates the screen. onClick receives the adapter's clicks and long
        // presses.
        mAdapter = new GroupSessionAdapter(this, listData, groupInfo.getUsers(), contactsLists, GroupChatActivity.TOCHAT, onClick);
        mRvMsg.setAdapter(mAdapter);

        // listData is still empty here, so this notify and the scroll below draw nothing. loadDB
        // fills the list and scrolls again.
        mAdapter.notifyDataSetChangedWrapper();
        //滚动到最后一条消息
        rvMoveToBottom();

        //更新未读消息计数
        updataRome();

        loadDB();

        //加载热门表情
        try {
            // Stored hot stickers for this account are used first. The recommendation list is
            // requested from the server only when none are stored or reading them throws, and its
            // reply is installed in httpOnResponse.
            List<EmojiList> emojiLists = emojiDt.getAllByMaster$Category(SPUtils.getInstance().getInt("socket_userid"), "热门");
            if (emojiLists == null || emojiLists.isEmpty()) {
                addStickerCategory();
            } else {
                List<EmojiHot.ResultBean> listData = new ArrayList<>();
                for (EmojiList emojiList : emojiLists) {
                    EmojiHot.ResultBean resultBean = new EmojiHot.ResultBean();
                    resultBean.setTitle(emojiList.getTitle());
                    resultBean.setUrl(emojiList.getUrl());
                    resultBean.setW(emojiList.getW());
                    resultBean.setH(emojiList.getH());
                    listData.add(resultBean);
                }
                // The 热门 category always gets order 1. Categories from loadEmojiNet use 2 and up,
                // so they come after it.
                StickerCategory emoticonCategory = new StickerCategory("热门", "热门", false, 1, listData);
                mElEmotion.addHotStickerCategory(emoticonCategory, "热门");
            }
        } catch (Exception e) {
            LogUtils.e("读取表情数据失败", e);
            addStickerCategory();
        }

        //初始化网络表情
        loadEmojiNet();

    }

    /**
     * Rebuilds the downloaded sticker packs from two tables: the category list, then the detail
     * rows of each category looked up by its name. A category with no detail rows is skipped but
     * still uses its index. With categories A (empty) and B, B's tab gets order 1 + 2 = 3. One
     * exception ends the whole loop and is only logged.
     */
    private void loadEmojiNet() {//初始化网络表情
        EmotionNetDt emotionNetDt = new EmotionNetDt();
        EmotionNetDetailsDt emotionNetDetailsDt = new EmotionNetDetailsDt();
        try {
            List<EmotionNetList> emotionNetLists = emotionNetDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
            LogUtils.d("表情EmotionNetList", new Gson().toJson(emotionNetLists));
            if (emotionNetLists != null && !emotionNetLists.isEmpty()) {
                int size = emotionNetLists.size();
                EmojiNetBean.ResultBean resultBean;
                for (int i = 0; i < size; i++) {
                    resultBean = new EmojiNetBean.ResultBean();
                    resultBean.setDescribes(emotionNetLists.get(i).getDescribes());
                    resultBean.setIcon_url(emotionNetLists.get(i).getIcon_url());
                    resultBean.setId(emotionNetLists.get(i).getCategoryId());
                    resultBean.setMain_cover_url(emotionNetLists.get(i).getMain_cover_ur());
                    resultBean.setName(emotionNetLists.get(i).getCategory());
                    resultBean.setState(emotionNetLists.get(i).getState());

                    List<EmotionNetDetails> emotionNetDetailsList = emotionNetDetailsDt.getAllByMaster$Categor(SPUtils.getInstance().getInt("socket_userid"), emotionNetLists.get(i).getCategory());
                    LogUtils.d("表情EmotionNetDetails", new Gson().toJson(emotionNetDetailsList));
                    if (emotionNetDetailsList != null && !emotionNetDetailsList.isEmpty()) {
                        List<EmojiNetBean.ResultBean.EmoticonDetailsBean> listData = new ArrayList<>();
                        for (EmotionNetDetails emotionNetDetails : emotionNetDetailsList) {
                            EmojiNetBean.ResultBean.EmoticonDetailsBean resultBean1 = new EmojiNetBean.ResultBean.EmoticonDetailsBean();
                            resultBean1.setGif_url(emotionNetDetails.getGif_url());
                            resultBean1.setName(emotionNetDetails.getTitle());
                            resultBean1.setThumbnail_url(emotionNetDetails.getThumbnail_url());
                            resultBean1.setW(emotionNetDetails.getW());
                            resultBean1.setH(emotionNetDetails.getH());
                            listData.add(resultBean1);
                        }
                        resultBean.setEmoticonDetails(listData);
                        // Only categories with at least one sticker reach the panel; i + 2 keeps
                        // them after the hot category.
                        StickerCategory emoticonCategory = new StickerCategory(resultBean.getName(), resultBean.getName(), false, i + 2, resultBean);
                        mElEmotion.addHotStickerCategory(emoticonCategory, resultBean.getName());
                    }

                }

            }
        } catch (Exception e) {
            LogUtils.e("读取表情数据失败", e);
        }

    }

    /**
     * Asks the presenter for the memesRecommend action with the saved login token. The action name
     * makes httpOnBefore skip the loading view and lets httpOnResponse install the result.
     */
    private void addStickerCategory() {
        //加入贴图信息
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        presenterImp.getDataFromServiceUrl(null, "https://service.example/appservice/", "memesRecommend", map);
    }

    /**
     * @Purposce 更新未读消息计数
     */
    private void updataRome() {
        // Sends two socket requests one after the other without waiting. iRead carries the room id
        // and the group flag, then enterRoom carries the room id and the current time. Both
        // replies are only logged, so a failure leaves the screen as it is.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "iRead");   //方法类型
        hashMap.put("isGroup", 1);   //是否是群聊
        hashMap.put("userId", SPUtils.getInstance().getInt("socket_userid"));   //自己的id
        hashMap.put("roomId", groupInfo.getRoomId());    //群聊房间id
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


        Long sendTime = System.currentTimeMillis();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("action", "enterRoom");   //方法类型
        hashMap1.put("userId", SPUtils.getInstance().getInt("socket_userid"));   //自己的id
        hashMap1.put("isGroup", 1);   //是否是群聊
        hashMap1.put("roomId", groupInfo.getRoomId());    //群聊房间id
        hashMap1.put("sendtime ", sendTime);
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
     * @Purpose 加载数据库内容
     */
    private void loadDB() {
        // Each call rebuilds the screen state from the local tables. It clears the room's unread
        // count, restores the name, owner and draft, replaces the member list and replaces
        // listData with every stored message of the room. Any exception, including a missing
        // review record, stops the load at that step; it is logged and listData keeps its previous
        // contents. It runs from initData and on a Refresh event.
        try {
            groupMessage = new VFMessage.Result.GroupMessage();
            GroupMsgReviewDt groupMsgReviewDt2 = groupMsgReviewDt;
            GroupMsgReview groupMsgReview = groupMsgReviewDt2.findGroupByRoomId$Master(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
            // The count is reset and saved before it is copied, so groupMessage starts with 0
            // unread.
            groupMsgReview.setMessagesCount(0);
            groupMsgReviewDt2.updateGroupRecord(groupMsgReview);
            groupMessage.setRoomId(groupMsgReview.getRoomId());
            groupMessage.setMessagesCount(groupMsgReview.getMessagesCount());
            GroupInfo rentInfo = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), rommId);
            // Without a stored row, the name and owner from the intent stay in use.
            if (rentInfo != null) {
                groupInfo.setGroupName(rentInfo.getGroupName());
                groupInfo.setMasterId(rentInfo.getMasterId());
                groupInfo.setRoomId(rentInfo.getRoomId());
                // A restored draft shows the send button in place of the more button, gets focus
                // and opens the soft keyboard, so the user can go on typing.
                if (Utils.isString(rentInfo.getDraft())) {
                    mEtContent.setText(rentInfo.getDraft());
                    mBtnSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                    mEtContent.requestFocus();
                    if (mEmotionKeyboard != null) {
                        mEmotionKeyboard.showSoftInput();
                    }
                }
            }
            // Members come from the group-user table and replace the intent's list, so the title
            // below counts the stored members.
            List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>();
            List<GroupUser> groupMsgReviews = groupUserDt.getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"), rommId);

            VFMessage.Result.GroupMessage.GroupInfo.Users userBean;
            for (GroupUser group : groupMsgReviews) {
                userBean = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                userBean.setUsername(group.getUsername());
                userBean.setUserId(group.getUserId());
                userBean.setIcon(group.getIcon());
                users.add(userBean);
            }

            groupInfo.setUsers(users);//成员
            groupMessage.setGroupInfo(groupInfo);//用户信息
            textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), users.size()));
            List<VFMessage.Result.GroupMessage.Messages> messages1 = new ArrayList<>();
            List<GroupMessages> messagesList = groupMsgDt.getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
            VFMessage.Result.GroupMessage.Messages messages;
            // Stored rows are copied field by field into view objects, in the order the query
            // returns them. The scroll that follows targets the last one.
            for (GroupMessages messages2 : messagesList) {
                messages = new VFMessage.Result.GroupMessage.Messages();
                messages.setChatType(messages2.getChatType());
                messages.setFriendId(messages2.getFriendId());
                messages.setAction(messages2.getAction());
                messages.setDeviceModel(messages2.getDeviceModel());
                messages.setErrorCode(messages2.getErrorCode());
                messages.setType(messages2.getType());
                messages.setGroup_change_type(messages2.getGroup_change_type());
                messages.setGroup_change_datetime(messages2.getGroup_change_datetime());
                messages.setGroup_owner_uid(messages2.getGroup_owner_uid());
                messages.setIsGroup(messages2.getIsGroup());
                messages.setContent(messages2.getContent());
                messages.setMessageId(messages2.getMessageId());
                messages.setRoomId(messages2.getRoomId());
                messages.setSendtime(messages2.getSendtime());
                messages.setState(messages2.getState());
                messages.setUserId(messages2.getUserId());
                messages1.add(messages);
            }
            groupMessage.setMessages(messages1);
            // clear followed by addAll keeps the same list object the adapter holds, so a reload
            // does not break the adapter's reference.
            listData.clear();
            listData.addAll(groupMessage.getMessages());
            mAdapter.notifyDataSetChangedWrapper();
            // smoothMoveToPosition animates toward the last item, and scrollToPosition then places
            // it directly when the list is not empty.
            rvMoveToBottom();
            if (!listData.isEmpty()) {
                mRvMsg.scrollToPosition(mAdapter.getItemCount() - 1);
            }

        } catch (Exception e) {
            LogUtils.e("获取群聊天记录失败", e);
        }

    }


    @Override
    protected void onStop() {
        // Each time the screen stops, a sticky RefreshMsg event is posted. Because it is sticky,
        // subscribers that register later receive it as well as current ones.
        super.onStop();
        SocketDataEvent event = new SocketDataEvent();
        event.setTag("RefreshMsg");
        EventBus.getDefault().postSticky(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Opens group information with CHANGE_INFO, so the extras it returns (GroupName,
        // ModifyJoinMemberBean or MemberQuitGroup) are handled in onActivityResult. It sends
        // groupMessage's group info, which loadDB sets.
        llToolbarRight.setOnClickListener((view) -> {
            Bundle data = new Bundle();
            data.putSerializable(GroupChatActivity.GROUP_DATA, groupMessage.getGroupInfo());
            GroupInfoActivity.StartActivity(GroupChatActivity.this, data, GroupChatActivity.CHANGE_INFO);
        });

        mElEmotion.setEmotionSelectedListener(new IEmotionSelectedListener() {  //选择表情点击监听事件
            @Override
            public void onEmojiSelected(String key) {

            }

            @Override
            public void onStickerSelected(boolean isGif, String categoryName, String stickerName, String stickerBitmapPath, int w, int h) {
                // Both kinds are sent as chat type 6. A GIF sends type "2" with the categoryName
                // argument under emotionUrl, plus its width and height. A static sticker sends
                // type "0" with its stickerName, and uses the display name from StickerUtils when
                // one is found, or "[表情]" otherwise.
                if (isGif) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "2");
                    String text1 = "[动画表情]";
                    map.put("text", text1);
                    map.put("emotionUrl", categoryName);
                    map.put("imageH", h);
                    map.put("imageW", w);
                    sendMessage(6, map);
                } else {
                    HashMap<String, String> sticker = StickerUtils.getInstance().getSticker(GroupChatActivity.this, stickerName);
                    String text = "[表情]";
                    if (sticker != null) {
                        text = sticker.get("name");
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "0");
                    map.put("text", text);
                    map.put("emotionName", stickerName);
                    sendMessage(6, map);
                }
            }
        });

        mElEmotion.setEmotionAddVisiable(false);//添加按钮就会被隐藏,或者显示
        mElEmotion.setEmotionSettingVisiable(false);//设置按钮不可见
        // The add and settings buttons are hidden just above, so these placeholder toasts appear
        // only if the buttons are made visible again.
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

        // Tapping a message closes the panels and the keyboard, the same as tapping the empty
        // content area.
        mAdapter.setOnItemClickListener(new GroupSessionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VFMessage.Result.GroupMessage.Messages messages) {
                closeBottomAndKeyboard();
            }
        });

        //点击content聊天内容
        mLlContent.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN closes the panels. Returning false leaves the touch unconsumed, so
            // child views still receive it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                closeBottomAndKeyboard();
            }
            return false;
        });

        mLlContent.setOnClickListener((v -> {
            closeBottomAndKeyboard();
        }));

        // Any touch on the list, not only a press, closes the panels and the keyboard. Returning
        // false keeps scrolling and item clicks working.
        mRvMsg.setOnTouchListener((v, event) -> {   //点击RecyclerView
            closeBottomAndKeyboard();
            return false;
        });

        mRvMsg.setOnClickListener((v -> {
            closeBottomAndKeyboard();
        }));

        //弹出输入框RecyclerView自滚
        mRvMsg.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list got shorter, as happens when the keyboard
                // or a panel opens. The scroll is posted so it runs after the current layout pass
                // and the last message stays in view.
                if (bottom < oldBottom) {
                    mRvMsg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvMsg.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 0);
                }
            }
        });

        //语音或文字切换
        mIvAudio.setOnClickListener((v) -> {
            // mBtnAudio.isShown tells which mode is active. Leaving voice mode focuses the box and
            // opens the keyboard. Entering it drops focus and closes both panels. The scroll waits
            // 50 ms so it runs after the layout has changed.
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
            UIHelper.postTaskDelay(() -> rvMoveToBottom(), 50);
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length decides. A box holding only "  " gives 0 and keeps the more
                // button; "a " gives 1 and shows the send button.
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

        // Gaining focus scrolls to the last message after 250 ms, which is longer than the 50 ms
        // used for panel switches.
        mEtContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                UIHelper.postTaskDelay(() -> rvMoveToBottom(), 250);
            }
        });

        // Sends the untrimmed text as chat type 1. The box is cleared only when the server accepts
        // the message, so after a failure the text stays for another try.
        mBtnSend.setOnClickListener((v) -> {   //文字发送
            sendMessage(1, mEtContent.getText().toString());
        });


        // A press starts recording. Moves switch between the will-cancel and continue states by
        // isCancelled. Release stops the recorder and then destroys it, so AudioRecordManager gets
        // start, optional moves, stop and destroy in that order for each gesture. Returning false
        // leaves the button's own touch handling in place.
        mBtnAudio.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //手指按下
                    PermissionHelper.requestPermissions(GroupChatActivity.this, Permissions.PERMISSIONS_RECORD_AUDIO, getResources().getString(R.string.app_name) + "需要录音功能", new PermissionListener() {
                        @Override
                        public void onPassed() {

                        }
                    });
                    AudioRecordManager.getInstance(GroupChatActivity.this).startRecord();

                    break;
                case MotionEvent.ACTION_MOVE: //手指移动
                    if (isCancelled(v, event)) {
                        AudioRecordManager.getInstance(GroupChatActivity.this).willCancelRecord();
                    } else {
                        AudioRecordManager.getInstance(GroupChatActivity.this).continueRecord();
                    }

                    break;
                case MotionEvent.ACTION_UP: //手指弹起
                    AudioRecordManager.getInstance(GroupChatActivity.this).stopRecord();
                    AudioRecordManager.getInstance(GroupChatActivity.this).destroyRecord();
                    break;
            }
            return false;
        });

        //照片
        mRlAlbum.setOnClickListener(view -> {
            // selectList is emptied before the picker opens. The picked items come back in
            // onActivityResult under request code 188.
            PermissionHelper.requestPermissions(GroupChatActivity.this, Permissions.PERMISSIONS_GALLERY, getResources().getString(R.string.app_name) + "需要读取系统相册", new PermissionListener() {
                @Override
                public void onPassed() {
                    selectList.clear();
                    StartPicker();
                }
            });

        });

        //拍照
        mRlTakePhoto.setOnClickListener(view -> {
            // CameraActivity replies to REQUEST_TAKE_PHOTO with result codes 101 to 104.
            // onActivityResult handles them before the RESULT_OK check.
            PermissionHelper.requestPermissions(GroupChatActivity.this, Permissions.PERMISSIONS_BIOSPSY_AUDIO, getResources().getString(R.string.app_name) + "需要视频录制", new PermissionListener() {
                @Override
                public void onPassed() {
                    CameraActivity.StartActivityForResult(GroupChatActivity.this, REQUEST_TAKE_PHOTO, 259);
                }
            });
        });

        //位置
        mRlLocation.setOnClickListener(view -> {
            // LocationActivity has to return RESULT_OK with a LocationData under the extra named
            // location.
            PermissionHelper.requestPermissions(GroupChatActivity.this, Permissions.PERMISSIONS_LOCATION, getResources().getString(R.string.app_name) + "需要获取位置", new PermissionListener() {
                @Override
                public void onPassed() {
                    startActivityForResult(new Intent(GroupChatActivity.this, LocationActivity.class), REQUEST_MY_LOCATION);
                }
            });

        });

    }


    @Override
    public void httpOnResponse(@org.jetbrains.annotations.Nullable String tag, @org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.Nullable Object result) {
        // Any response first hides the loading view if it is showing. For memesRecommend, only a
        // reply that passes isXeach and has a non-empty list is used: each sticker gets width and
        // height 100, and the list becomes the 热门 category with order 1. A failed cast or any
        // other exception is logged and no category is added.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }

        switch (action) {
            case "memesRecommend":
                try {
                    EmojiHot emojiHot = (EmojiHot) result;
                    if (emojiHot.isXeach()) {
                        List<EmojiHot.ResultBean> listData = emojiHot.getResult();
                        if (listData == null || listData.isEmpty()) {
                            return;
                        } else {
                            for (EmojiHot.ResultBean resultBean : listData) {
                                resultBean.setW(100);
                                resultBean.setH(100);
                            }
                            StickerCategory emoticonCategory = new StickerCategory("热门", "热门", false, 1, emojiHot.getResult());
                            mElEmotion.addHotStickerCategory(emoticonCategory, "热门");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "推荐表情获取失败", e);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, @org.jetbrains.annotations.NotNull String action) {
        // The sticker recommendation loads in the background with no loading view. Every other
        // action shows one, and only when none is already showing.
        switch (action) {
            case "memesRecommend":
                break;
            default: {
                if (!isShowingLoadingView()) {
                    showLoadingView();
                }
            }
        }

    }

    @Override
    public void httpOnErrore(String tag, @org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.NotNull Exception e) {
        // A failed sticker request is silent. Other failures close the loading view and ask the
        // user to retry.
        e.printStackTrace();
        switch (action) {
            case "memesRecommend":
                break;
            default: {
                dismissLoadingView();
                showToast("网络连接失败,请重试!");
            }
        }
    }

    @Override
    public void setPresenter(@org.jetbrains.annotations.NotNull Contract.PresenterInf presenterInf) {
        presenterImp = presenterInf;
    }

    /**
     * 初始化语音配置
     */
    private void initAudioRecordManager() {
        //设置时长和保存目录
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        // Voice length is capped at 60 by the call above, and files go under Conn.AUDIO_SAVE_DIR,
        // which is created here when absent.
        File filDir = new File(Conn.AUDIO_SAVE_DIR);
        if (!filDir.exists()) {
            filDir.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(filDir.getAbsolutePath());

        // AudioRecordManager's callbacks drive one popup. initTipView creates it, the
        // set...TipView methods restyle it, and destroyTipView dismisses it and clears the view
        // fields. The restyling methods check mTimePW, so calls after destroy do nothing.
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {

            // Popup views. They are valid only between initTipView and destroyTipView.
            private PopupWindow mTimePW;  // 定义popupwindow
            private ImageView mStateIV;     // 状态
            private TextView mStateTV, mTimerTV;

            @Override
            public void initTipView() {
                // The popup is inflated fresh on every recording. It covers the whole window
                // because both layout sizes are MATCH_PARENT.
                View mLayout = View.inflate(GroupChatActivity.this, R.layout.popup_audio_wi_vo, null);
                // 状态
                mStateIV = (ImageView) mLayout.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) mLayout.findViewById(R.id.rc_audio_state_text);
                // 计时
                mTimerTV = (TextView) mLayout.findViewById(R.id.rc_audio_timer);
                mTimePW = new PopupWindow(mLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // 显示
                mTimePW.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);
                // 设置可获取焦点
                mTimePW.setFocusable(true);
                // 设置不能响应外面触摸
                mTimePW.setOutsideTouchable(false);
                // 不响应触摸
                mTimePW.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // Replaces the volume icon with the counter written as plain digits, for example 5
                // becomes "5", and the button text shows the recording prompt.
                if (mTimePW != null) {
                    // 播放计时view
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
                // Only the icon and text change; visibility stays as the previous state left it.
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
                // The button text goes back to the press-to-talk prompt only when a popup existed;
                // onFinish resets it as well.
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
                // The button label is reset even when no file came back. A null path or a file
                // that does not exist sends nothing; otherwise sendVoice uploads the file with the
                // recorded duration.
                mBtnAudio.setText(R.string.please_to_talk);
                if (audioPath == null) return;
                File audioFile = new File(audioPath.getPath());
                if (audioFile.exists()) {
                    LogUtils.i("音频路径", audioFile.getPath());
                    sendVoice(audioFile, duration);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Integer division picks one of eight icons in steps of 5. For example, db 17
                // gives 3 and ic_volume_4; 0 to 4 give ic_volume_1; 35 and above give ic_volume_8.
                // In Java, -1 / 5 is 0, so -1 still maps to ic_volume_1.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * 初始化表情控件
     */
    private void initEmotionKeyboard() {
        // EmotionKeyboard switches between the soft keyboard and the panel container
        // mFlEmotionView for this text box and content area. Both the emotion and the more buttons
        // are routed to the click handler below, which chooses which of mElEmotion and mLlMore is
        // shown inside the container.
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(mEtContent);
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo, mIvMore);

        mEmotionKeyboard.setOnEmotionButtonOnClickListener(v -> { //表情及更多按钮
            switch (v.getId()) {
                case R.id.ivEmo: //聊天-表情-点击事件
                    UIHelper.postTaskDelay(() -> rvMoveToBottom(), 50);//聊天位置移动到底部
                    mEtContent.clearFocus();
                    // The emotion button has three cases. If the more panel is open, it swaps to
                    // emotions and returns true. If emotions are already open and the more panel
                    // is closed, it only resets the icon and returns false. Otherwise it opens
                    // emotions, closes the more panel and voice mode, and returns false.
                    if (!mElEmotion.isShown()) {  //表情没显示
                        if (mLlMore.isShown()) { //更多布局显示时
                            //点击切换到表情
                            showEmotionLayout();
                            hideMoreLayout();
                            hideAudioButton();
                            return true;
                        }
                    } else {
                        if (mElEmotion.isShown() && !mLlMore.isShown()) {
                            mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
                            return false;
                        }
                    }
                    //切换表情
                    showEmotionLayout();
                    hideMoreLayout();
                    hideAudioButton();
                    break;
                case R.id.ivMore://聊天-更多-点击事件
                    UIHelper.postTaskDelay(() -> rvMoveToBottom(), 50);
                    mEtContent.clearFocus();
                    // This mirrors the emotion case. If the emotion panel is open it is replaced
                    // by the more panel and true is returned; otherwise the more panel is opened,
                    // the others are hidden and false is returned.
                    if (!mLlMore.isShown()) {
                        if (mElEmotion.isShown()) {
                            showMoreLayout();
                            hideEmotionLayout();
                            hideAudioButton();
                            return true;
                        }
                    }
                    showMoreLayout();
                    hideEmotionLayout();
                    hideAudioButton();
                    break;
            }
            return false;
        });
    }

    /**
     * The emotion button's icon follows the panel: a keyboard icon while the panel is visible and
     * an emoji icon when it is hidden, so the button always offers the other input.
     */
    private void showEmotionLayout() {
        mElEmotion.setVisibility(View.VISIBLE);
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
     * Read and cleared by onResume.
     */
    private boolean mIsFirst = false;

    /**
     * 隐藏语音按钮，显示输入框
     */
    private void hideAudioButton() {
        // Called from both panel switches and from the voice toggle, so opening a panel always
        // brings back the text box.
        mBtnAudio.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_voice);
    }

    /**
     * 收起表情和底部view
     */
    private void closeBottomAndKeyboard() {
        // Both panels are hidden directly. The keyboard helper then collapses its container and
        // the soft keyboard; these keyboard steps are skipped when initEmotionKeyboard has not
        // run.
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
     * 显示语音按钮并隐藏输入框，同时收起表情布局或软键盘
     */
    private void showAudioButton() {
        // When the panel container is showing, interceptBackPress collapses it; otherwise only the
        // soft keyboard needs to be hidden.
        mBtnAudio.setVisibility(View.VISIBLE);
        mEtContent.setVisibility(View.GONE);
        mIvAudio.setImageResource(R.mipmap.ic_cheat_keyboard);
        if (mFlEmotionView.isShown()) {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.interceptBackPress();
            }
        } else {
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.hideSoftInput();
            }
        }
    }

    /**
     * 判断语音是否取消
     */
    private boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // A move cancels when the finger leaves the button's width, or rises more than 40 px above
        // its top edge. For a button whose top is at 1000, rawY 955 is below 960 and cancels,
        // while 965 continues. Sliding below the button never cancels.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {  //关闭键盘
        // Back first closes an open panel and resets the emotion icon. Only with both panels
        // hidden does it leave the screen.
        if (mElEmotion.isShown() || mLlMore.isShown()) {
            mEmotionKeyboard.interceptBackPress();
            mIvEmo.setImageResource(R.mipmap.ic_cheat_emo);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Picker settings: images only, at most 9 per pick.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9;
    /**
     * Reused buffer for picked or photographed media. It is cleared before each fill, then each
     * item is sent as its own message.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    final void StartPicker() {
        // 进入相册
        int minimumCompressSize = 100;// 小于此大小的图片不压缩
        // Opens the gallery for 1 to 9 images with multiple selection, and without a camera tile,
        // cropping, compression or GIFs. The code 188 passed to forResult must match the case in
        // onActivityResult.
        PictureSelector.create(GroupChatActivity.this)
                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)// 主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选(PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(minimumCompressSize)// 小于100kb的图片不压缩
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {//拍照或拍摄视频
            switch (resultCode) {
                case 101: //拍摄视频
                    // The thumbnail is decoded only to read its width and height, which go with
                    // the video message. sendVideo uploads the video itself.
                    String pathTatal = data.getStringExtra("url");
                    String pathThumb = data.getStringExtra("pic");
                    ChatSendResultBean bean = new ChatSendResultBean();
                    bean.setVideoUri(pathTatal);
                    Bitmap bitmap = BitmapFactory.decodeFile(pathThumb);
                    bean.setHeigth(bitmap.getHeight());
                    bean.setWidth(bitmap.getWidth());
                    sendVideo(bean);
                    break;
                case 102: //拍照
                    // A single photo is wrapped as LocalMedia so it follows the same upload path
                    // as gallery picks.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(data.getStringExtra("imagePath"));
                    selectList.clear();
                    selectList.add(localMedia);
                    for (LocalMedia media : selectList) {
                        sendPic(media);
                    }
                    break;
                case 103: //无权限
                    showToast("请检查权限");
                    break;
                case 104: //相机打开失败
                    showToast("打开相机失败");
                    break;
                default:

                    break;

            }

        } else if (resultCode == RESULT_OK) { //成功获取数据
            switch (requestCode) {
                // The avatar click opens FriendInformationActivity with TOCHAT. When that screen
                // returns RESULT_OK, this chat closes.
                case TOCHAT:    //退出群聊
                    finish();
                    break;
                case CHANGE_INFO:    //群信息返回
                    // The extras are checked in the order GroupName, ModifyJoinMemberBean,
                    // MemberQuitGroup, and only the first one present is handled. A rename updates
                    // both groupMessage's info and groupInfo, and the title keeps the current
                    // member count.
                    if (data.hasExtra("GroupName")) {
                        String GroupName = data.getStringExtra("GroupName");//获取群名称
                        groupMessage.getGroupInfo().setGroupName(GroupName);
                        groupInfo.setGroupName(GroupName);
                        textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), groupInfo.getUsers().size()));
                        // msgID names a notice that is already stored in the local message table.
                        // It is read back and appended so the change shows in the chat; when no
                        // row matches, nothing is added.
                        if (data.hasExtra("msgID")) {
                            try {
                                GroupMessages messages1 = groupMsgDt.findGroupMsgByMessageId$RoomId(SPUtils.getInstance().getInt("socket_userid"), data.getStringExtra("msgID"), groupInfo.getRoomId());
                                if (messages1 != null) {
                                    VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                                    messagesMain.setChatType(messages1.getChatType());
                                    messagesMain.setFriendId(messages1.getFriendId());
                                    messagesMain.setAction(messages1.getAction());
                                    messagesMain.setDeviceModel(messages1.getDeviceModel());
                                    messagesMain.setErrorCode(messages1.getErrorCode());
                                    messagesMain.setType(messages1.getType());
                                    messagesMain.setGroup_change_type(messages1.getGroup_change_type());
                                    messagesMain.setGroup_change_datetime(messages1.getGroup_change_datetime());
                                    messagesMain.setGroup_owner_uid(messages1.getGroup_owner_uid());
                                    messagesMain.setIsGroup(messages1.getIsGroup());
                                    messagesMain.setContent(messages1.getContent());
                                    messagesMain.setMessageId(messages1.getMessageId());
                                    messagesMain.setRoomId(messages1.getRoomId());
                                    messagesMain.setSendtime(messages1.getSendtime());
                                    messagesMain.setState(messages1.getState());
                                    messagesMain.setUserId(messages1.getUserId());

                                    listData.add(messagesMain);
                                    mAdapter.notifyDataSetChangedWrapper();
                                    rvMoveToBottom();
                                }
                            } catch (Exception e) {
                                LogUtils.e("获取提示消息失败", e);
                            }

                        }
                    } else if (data.hasExtra("ModifyJoinMemberBean")) {
                        // Members are reloaded from the table rather than from the returned
                        // intent, and the friends among them are matched again. The adapter then
                        // gets a new list object holding the same entries as contactsLists, along
                        // with the new member list.
                        List<GroupUser> groupUsers = new GroupUserDt().getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());

                        if (groupUsers != null) {
                            contactsLists.clear();
                            VFMessage.Result.GroupMessage.GroupInfo.Users userBean;
                            List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>();
                            for (GroupUser group : groupUsers) {
                                userBean = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                                userBean.setUsername(group.getUsername());
                                userBean.setUserId(group.getUserId());
                                userBean.setIcon(group.getIcon());
                                users.add(userBean);
                                for (ContactsList c : contacts) {
                                    if (c.getUserId() == userBean.getUserId()) {
                                        ContactsList c1 = new ContactsList();
                                        c1.setRemarkstate(c.getRemarkstate());//好友备注
                                        c1.setRemarkname(c.getRemarkname());
                                        c1.setId(c.getId());
                                        c1.setUsername(c.getUsername());
                                        c1.setUserId(c.getUserId());
                                        c1.setRoomId(c.getRoomId());
                                        c1.setIcon(c.getIcon());
                                        c1.setMasterId(c.getMasterId());
                                        contactsLists.add(c1);
                                    }
                                }
                            }


                            groupInfo.setUsers(users);//成员
                            groupMessage.setGroupInfo(groupInfo);//用户信息
                            ArrayList<ContactsList> contactsLists1 = new ArrayList<>(contactsLists);
                            mAdapter.setContactsList(contactsLists1);
                            mAdapter.setUsers(groupInfo.getUsers());
                            textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), users.size()));
                        }

                        if (data.hasExtra("msgID")) {
                            try {
                                GroupMessages messages = groupMsgDt.findGroupMsgByMessageId$RoomId(SPUtils.getInstance().getInt("socket_userid"), data.getStringExtra("msgID"), groupInfo.getRoomId());
                                if (messages != null) {
                                    VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                                    messagesMain.setChatType(messages.getChatType());
                                    messagesMain.setFriendId(messages.getFriendId());
                                    messagesMain.setAction(messages.getAction());
                                    messagesMain.setDeviceModel(messages.getDeviceModel());
                                    messagesMain.setErrorCode(messages.getErrorCode());
                                    messagesMain.setType(messages.getType());
                                    messagesMain.setGroup_change_type(messages.getGroup_change_type());
                                    messagesMain.setGroup_change_datetime(messages.getGroup_change_datetime());
                                    messagesMain.setGroup_owner_uid(messages.getGroup_owner_uid());
                                    messagesMain.setIsGroup(messages.getIsGroup());
                                    messagesMain.setContent(messages.getContent());
                                    messagesMain.setMessageId(messages.getMessageId());
                                    messagesMain.setRoomId(messages.getRoomId());
                                    messagesMain.setSendtime(messages.getSendtime());
                                    messagesMain.setState(messages.getState());
                                    messagesMain.setUserId(messages.getUserId());
                                    listData.add(messagesMain);
                                    mAdapter.notifyDataSetChangedWrapper();
                                    rvMoveToBottom();

                                }
                            } catch (Exception e) {
                                LogUtils.e("获取提示消息失败", e);
                            }

                        }
                    } else if (data.hasExtra("MemberQuitGroup")) {
                        // Leaving the group deletes the room's review, info, message and member
                        // rows, then returns RESULT_OK to the caller and closes. If any delete
                        // throws, the error is logged and the screen stays open.
                        try {
                            groupMsgReviewDt.deleteGroupRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
                            groupInfoDt.deleteGroupInfoRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
                            groupMsgDt.deleteGroupMsgRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
                            groupUserDt.deleteGroupUserRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
                            setResult(Activity.RESULT_OK);
                            finish();
                        } catch (Exception e) {
                            LogUtils.e("退出群聊删除消息失败!", e);
                        }
                    }
                    break;
                case 188:  //返回图片
                    // An empty result shows a toast and sends nothing. Otherwise each picked item
                    // is uploaded and sent separately, so 3 pictures produce 3 messages.
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    LogUtils.d("图片选择", new Gson().toJson(selectList));
                    if (selectList.isEmpty()) {
                        showToast("图片选择失败,请重新操作!");
                        return;
                    }

                    for (LocalMedia media : selectList) {
                        sendPic(media);
                    }
                    break;
                case REQUEST_MY_LOCATION:   //定位
                    // The LocationData object is sent as it is; sendMessage serializes it with
                    // Gson.
                    LocationData locationData = (LocationData) data.getSerializableExtra("location");
                    sendLocation(locationData);
                    break;
            }
        }
    }

    /**
     * Smooth-scrolls to the last entry of listData. With an empty list it does nothing, so the
     * target index never becomes -1.
     */
    final void rvMoveToBottom() {   //recycleView移动到底部
        if (!listData.isEmpty())
            mRvMsg.smoothMoveToPosition(listData.size() - 1);
    }

    /**
     * Adapter callbacks. A long press opens the message menu, a click on a failed-state marker
     * resends, an avatar click opens a profile and a content click opens media.
     */
    GroupSessionAdapter.OnClick onClick = new GroupSessionAdapter.OnClick() {
        @Override
        public void ClickListener() {

        }

        /**
         * 长按消息：转发、删除，自己两分钟内的消息可撤回
         */
        @Override
        public void LongClickListener(VFMessage.Result.GroupMessage.Messages item, int position) {
            FloatMenu floatMenu = new FloatMenu(GroupChatActivity.this, 90);
            // cuo is the message's send time in milliseconds. For example, sent at 10,000 and
            // pressed at 100,000 gives 90,000, which is under 120,000, so withdraw is offered.
            final long cuo = item.getSendtime();
            // Own messages younger than two minutes can also be withdrawn
            if (item.getUserId() == SPUtils.getInstance().getInt("socket_userid") && (System.currentTimeMillis() - cuo) < 120000L) {
                floatMenu.items(new String[]{UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg), UIHelper.getString(R.string.withdraw_chat_msg)});
            } else {
                floatMenu.items(new String[]{UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg)});
            }
            // The menu appears at the last ACTION_DOWN point recorded by dispatchTouchEvent, which
            // is where the long press began.
            floatMenu.show(point);
            // Menu positions are 0 forward, 1 delete and 2 withdraw.
            floatMenu.setOnItemClickListener((v, po) -> {
                switch (po) {
                    case 0:
                        // Forwarding passes the room id, the chat type and the stored content to
                        // the session chooser.
                        ChoiceSessionActivity.StartActivity(GroupChatActivity.this, item.getRoomId(), item.getChatType(), item.getContent());
                        break;
                    case 2:
                        // The withdraw request gets its own message id in the same
                        // roomId-userId-time form as sent messages. callBackMsgId names the
                        // message being withdrawn, and chatType 7 is the type this screen uses for
                        // notices.
                        final long currentTimeMillis = System.currentTimeMillis();
                        String msgID = item.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + currentTimeMillis;
                        HashMap<String, Object> callbacks = new HashMap<>();
                        callbacks.put("action", "callBackMsg");
                        callbacks.put("isGroup", 1);
                        callbacks.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                        callbacks.put("content", "撤回一条消息");
                        callbacks.put("callBackMsgId", item.getMessageId());
                        callbacks.put("roomId", item.getRoomId());
                        callbacks.put("messageId", msgID);
                        callbacks.put("sendtime", currentTimeMillis);
                        callbacks.put("chatType", 7);
                        // The local list changes only after the server has accepted the withdraw.
                        NettyClient.getInstance().sendMessage(new Request("callBackMsg", callbacks, new ResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.i("标记撤回成功", response);
                                // The same CallBackMsgEnty shape as an incoming callBackMsg event
                                // is built, so withDraw handles both cases. It runs on the UI
                                // thread because it changes listData and the adapter.
                                runOnUiThread(() -> {
                                    CallBackMsgEnty enty = new CallBackMsgEnty();
                                    CallBackMsgEnty.ResultBean resultBean = new CallBackMsgEnty.ResultBean();
                                    resultBean.setAction("callBackMsg");
                                    resultBean.setIsGroup(1);
                                    resultBean.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                                    resultBean.setContent("撤回一条消息");
                                    resultBean.setCallBackMsgId(item.getMessageId());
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
                    case 1:
                        // The stored row is deleted first; the adapter item at the pressed
                        // position is removed only if that succeeds. A failure is logged and shows
                        // a toast.
                        try {
                            groupMsgDt.deleteGroupMsgRecordByMessageId$RoomId(SPUtils.getInstance().getInt("socket_userid"), item.getMessageId(), item.getRoomId());
                            mAdapter.removeItem(position);
                            mAdapter.notifyDataSetChangedWrapper();
                        } catch (Exception e) {
                            LogUtils.e("删除失败!");
                            showToast("删除失败!");
                        }
                        break;
                }
            });
        }

        public void onClick(View view, ChatEntry.CHATTYPE type, Object data) {
            switch (view.getId()) {
                case R.id.state_fail_msg:                            //消息发送失败时对消息重发
                    // On resend, a location goes out again with its original data object. The
                    // other listed kinds are wrapped in a map of type code and text and sent with
                    // that same code. Unlisted types are ignored.
                    switch (type) {
                        case LOCATION:
                            try {
                                sendMessage(type.getCode(), data);
                            } catch (Exception e) {
                                showToast("网络错误，发送失败");
                            }


                            break;
                        case TXTANDFOOD:
                        case AUDIO:
                        case PIC:
                        case VIDEO:
                        case TXT:
                            try {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("type", type.getCode());
                                map.put("text", data);
                                sendMessage(type.getCode(), map);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("发送失败...");
                            }


                            break;
                    }
                    break;
                case R.id.iv_headicon:
                    // Only type code 9 opens a profile, and data must then be a ContactBean.
                    if (type.getCode() == 9)
                        FriendInformationActivity.StartActivity(GroupChatActivity.this, (ContactBean) data, TOCHAT);
                    break;
                case R.id.rlContent:
                    switch (type) {
                        case LOCATION:

                            break;
                        case TXT:

                            break;
                        case PIC:
                            // Pictures open the viewer with type "1" and TXTANDFOOD with type "2".
                            // data is turned into text by concatenation, so null becomes the word
                            // null.
                            Intent intent = new Intent(GroupChatActivity.this, ShowVideoActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("url", data + "");
                            startActivity(intent);

                            break;
                        case AUDIO:

                            break;
                        case VIDEO:

                            break;

                        case TXTANDFOOD:

                            Intent intent1 = new Intent(GroupChatActivity.this, ShowVideoActivity.class);
                            intent1.putExtra("type", "2");
                            intent1.putExtra("url", data + "");
                            startActivity(intent1);
                            break;


                    }

                    break;
            }
        }
    };
    /**
     * Backing list the adapter was given; every message row comes from it. Event handlers and
     * lifecycle methods change it directly on the UI thread, and socket callbacks change it
     * through runOnUiThread.
     */
    protected List<VFMessage.Result.GroupMessage.Messages> listData = new ArrayList<>();


    /**
     * 消息发送
     */
    public void sendMessage(int chattype, Object text) {
        // Builds one chat request. Gson turns the payload into content, and state 0 goes to the
        // server. Nothing is shown until onSuccess; then the message is added with state 1 and
        // stored with the same id and time. A failure shows a toast on the UI thread and leaves
        // the typed text in the box.
        try {
            // Gson writes a string with its quotes, so hi becomes "hi" including the quote marks.
            // This is why type 1 is shown and stored as String.valueOf(text) instead of content.
            String content = new Gson().toJson(text);   //消息内容转换为string类型
            if (TextUtils.isEmpty(content))
                return;
            Long sendTime = System.currentTimeMillis();                 //获取当前系统时间
            // The id joins room, user and time with hyphens, for example room r1, user 42 and time
            // 5000 give r1-42-5000.
            String messageId = groupInfo.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sendTime;  //设置消息id
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "chat");   //方法类型
            hashMap.put("chatType", chattype);   //聊天类型

            // The raw object is sent to the server; a text message is shown and stored as typed,
            // the other kinds in their serialized form.
            hashMap.put("content", text);    //聊天内容
            hashMap.put("userId", SPUtils.getInstance().getInt("socket_userid"));   //自己的id
            hashMap.put("state", 0);    //消息状态0为发送状态
            hashMap.put("isGroup", 1);    //是否是群聊
            hashMap.put("sendtime", sendTime);    //本次发送时间
            hashMap.put("roomId", groupInfo.getRoomId());    //聊天房间id
            hashMap.put("messageId", messageId);
            // The request carries the raw payload object rather than its serialized form; the
            // serialized content is used only for the local copy.
            NettyClient.getInstance().sendMessage(new Request("chat", hashMap, new ResponseListener() {
                @Override
                public void onSuccess(String s) {
                    //把消息显示到聊天框
                    VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                    messagesMain.setChatType(chattype);
                    messagesMain.setFriendId(0);
                    messagesMain.setAction("chat");
                    messagesMain.setDeviceModel(0);
                    messagesMain.setErrorCode(0);
                    messagesMain.setType(0);
                    messagesMain.setGroup_change_type(0);
                    messagesMain.setGroup_change_datetime(0L);
                    messagesMain.setGroup_owner_uid(0);
                    messagesMain.setIsGroup(1);
                    // Type 1 keeps the plain typed text; every other type keeps the Gson JSON of
                    // its payload.
                    messagesMain.setContent(chattype == 1 ? String.valueOf(text) : content);
                    messagesMain.setMessageId(messageId);
                    messagesMain.setRoomId(groupInfo.getRoomId());
                    messagesMain.setSendtime(sendTime);
                    messagesMain.setState(1);
                    messagesMain.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                    // The callback may come on the socket thread, so the views change on the UI thread.
                    runOnUiThread(() -> {
                        listData.add(messagesMain);
                        mEtContent.setText("");
                        mAdapter.notifyDataSetChangedWrapper();
                        rvMoveToBottom();
                    });
                    //保存消息记录
                    try {
                        // The row is written on the callback thread, outside runOnUiThread. Its
                        // master is the logged-in user, so loadDB finds it for this account. A
                        // storage error is only printed, and the message stays on screen.
                        GroupMessages msg = new GroupMessages();
                        msg.setChatType(chattype);
                        msg.setFriendId(0);
                        msg.setAction("chat");
                        msg.setDeviceModel(0);
                        msg.setErrorCode(0);
                        msg.setType(0);
                        msg.setGroup_change_type(0);
                        msg.setGroup_change_datetime(0L);
                        msg.setGroup_owner_uid(0);
                        msg.setIsGroup(1);
                        msg.setContent(chattype == 1 ? String.valueOf(text) : content);
                        msg.setMessageId(messageId);
                        msg.setRoomId(groupInfo.getRoomId());
                        msg.setSendtime(sendTime);
                        msg.setState(1);
                        msg.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        msg.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errcode) {
                    // Toasts have to be shown on the UI thread, because this callback may arrive
                    // on the socket thread.
                    runOnUiThread(() -> showToast("发送失败..."));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("发送失败...");
        }

    }

    /**
     * 发送图片
     */
    private void sendPic(LocalMedia selectLayoutData) {
        // Uploads the image first. On success the content map holds thumb and preview entries,
        // each with a uri and the same width and height, and it is sent as chat type 2. A failed
        // upload shows a toast.
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.PIC, selectLayoutData, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap map = new HashMap();
                HashMap thumb = new HashMap();
                HashMap preview = new HashMap();
                thumb.put("uri", bean.getThumbUri());
                thumb.put("imageW", bean.getWidth());
                thumb.put("imageH", bean.getHeigth());
                preview.put("uri", bean.getUrl());
                preview.put("imageW", bean.getWidth());
                preview.put("imageH", bean.getHeigth());
                map.put("thumb", thumb);
                map.put("preview", preview);
                JSONObject resultJson = new JSONObject();
                JSONObject thumbJson = new JSONObject();
                JSONObject previewJson = new JSONObject();
                try {
                    thumbJson.put("uri", bean.getThumbUri());
                    thumbJson.put("imageW", bean.getWidth());
                    thumbJson.put("imageH", bean.getHeigth());
                    previewJson.put("uri", bean.getUrl());
                    previewJson.put("imageW", bean.getWidth());
                    previewJson.put("imageH", bean.getHeigth());
                    resultJson.put("thumb", thumbJson);
                    resultJson.put("preview", previewJson);
                    LogUtils.d(new Gson().toJson(map));
                    sendMessage(2, map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                if (type == ChatSendFileUtils.SEND_TYPE.PIC) {
                    showToast("发送失败!");
                }
            }
        });


    }

    /**
     * 发送语音文件
     */
    private void sendVoice(File voiceFile, int time) {
        // Uploads the recording, then sends chat type 3 with the file URL and the duration as a
        // string, for example 7 becomes "7".
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.VOICE, voiceFile, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap map = new HashMap();
                map.put("audioUri", bean.getUrl());
                map.put("duration", time + "");
                sendMessage(3, map);
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                if (type == ChatSendFileUtils.SEND_TYPE.PIC) {
                    showToast("发送失败!");
                }
            }
        });
    }

    /**
     * 发送视频
     */
    private void sendVideo(ChatSendResultBean resultBean) {
        // Uploads the video, then sends chat type 5 with the video and image URLs, the thumbnail
        // size, and characters 4 to 7 of bean.getTime() as time.
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.VIDEO, resultBean, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                HashMap map = new HashMap();
                map.put("videoUri", bean.getVideoUri());
                map.put("imageUri", bean.getUrl());
                map.put("imageH", bean.getHeigth());
                map.put("imageW", bean.getWidth());
                String secTotal = bean.getTime();
                // getTime must return at least 8 characters; a shorter string makes substring
                // throw inside this success callback, and no message is sent.
                String second = secTotal.substring(4, 8);
                map.put("time", second);
                sendMessage(5, map);
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                if (type == ChatSendFileUtils.SEND_TYPE.PIC) {
                    showToast("发送失败!");
                }
            }
        });

    }

    /**
     * 发送位置
     */
    private void sendLocation(LocationData locationData) {
        // A location is sent as chat type 4.
        sendMessage(4, locationData);
    }


    /**
     * Sticky subscription on the main thread, so events posted before registration are delivered
     * when it happens. Each handled case removes its sticky event so a later subscriber does not
     * get it again. Chat events of other types, non-group withdrawals, Refresh, and the three
     * cases gated by GroupChatIsActive while it is false all stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)       //注解订阅方法
    public void onEvent(SocketDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTag()) {
            case "chat":
                // A message for any room is stored. It is also shown when its room id equals
                // rommId, which receiveMsg receives as isMIne.
                if (event.getType().equals("1")) {
                    ChatEntry entry = new Gson().fromJson(event.getMessage(), ChatEntry.class);
                    LoggerUtil.json(event.getMessage());
                    receiveMsg(entry, TextUtils.equals(entry.getResult().getRoomId(), rommId));
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case "callBackMsg"://收到消息撤回处理
                CallBackMsgEnty enty = new Gson().fromJson(event.getMessage(), CallBackMsgEnty.class);
                // Only group withdrawals are handled here; withDraw checks the room itself.
                if (enty.getResult().getIsGroup() == 1) {

                    withDraw(enty);
                    EventBus.getDefault().removeStickyEvent(event);
                }

                break;
            case "enterGroupRoom":
                // The server's member list replaces the stored one. Every member row for the room
                // is deleted first, then each user is added both to the table and to the new users
                // list.
                EnterGroupRoomBean bean = new Gson().fromJson(event.getMessage(), EnterGroupRoomBean.class);
                if (bean.isXeach()) {

                    try {
                        //先删除该房间的成员记录
                        groupUserDt.deleteGroupUserRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), rommId);
                        VFMessage.Result.GroupMessage.GroupInfo.Users userBean;
                        List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>();
                        List<EnterGroupRoomBean.ResultBean.UserInfosBean> userInfos = bean.getResult().getUserInfos();

                        for (EnterGroupRoomBean.ResultBean.UserInfosBean user : userInfos) {
                            // Visibility set in this loop ends up reflecting only the last user in
                            // the list; the second loop below settles it.
                            if (user.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                                llToolbarRight.setVisibility(View.VISIBLE);
                                line1.setVisibility(View.VISIBLE);
                            } else {
                                llToolbarRight.setVisibility(View.GONE);
                                line1.setVisibility(View.GONE);
                            }
                            userBean = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                            userBean.setUsername(user.getUsername());
                            userBean.setUserId(user.getUserId());
                            userBean.setIcon(user.getIcon());
                            users.add(userBean);
                            GroupUser user1 = new GroupUser();
                            user1.setIcon(user.getIcon());
                            user1.setUserId(user.getUserId());
                            user1.setUsername(user.getUsername());
                            user1.setRoomId(rommId);
                            user1.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                            groupUserDt.addGroupUserRecord(SPUtils.getInstance().getInt("socket_userid"), user1);
                        }
                        // Stops at the logged-in user. With users me then B, the first loop ends
                        // at GONE and this one sets VISIBLE and breaks. With only other users the
                        // buttons stay hidden. With an empty list neither loop runs and the
                        // buttons keep their state.
                        for (EnterGroupRoomBean.ResultBean.UserInfosBean user : userInfos) {
                            if (user.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                                llToolbarRight.setVisibility(View.VISIBLE);
                                line1.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                llToolbarRight.setVisibility(View.GONE);
                                line1.setVisibility(View.GONE);
                            }
                        }
                        groupInfo.setUsers(users);//成员
                        groupMessage.setGroupInfo(groupInfo);//用户信息
                        textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), users.size()));

                    } catch (Exception e) {
                        LogUtils.e(TAG, "数据库修改群信息失败!", e);
                    }
                }
                EventBus.getDefault().removeStickyEvent(event);

                break;
            case "memberQuitGroup":    //群成员退出群聊或群主踢人，修改群组信息
                MemberQuitGroupBean memberQuitGroupBean = new Gson().fromJson(event.getMessage(), MemberQuitGroupBean.class);
                // Handled when the reply passes isXeach; the event is removed from the sticky
                // store either way.
                if (memberQuitGroupBean.isXeach()) {
                    handleMemberQuitGroup(memberQuitGroupBean.getResult());
                }
                EventBus.getDefault().removeStickyEvent(event);

                break;
            case "newJoinMember": //新增群成员
                // New members are handled only while the chat is in front; otherwise the event
                // stays sticky.
                if (Constant.GroupChatIsActive) { //群聊页面显示在最前
                    NewJoinMemberBean newJoinMemberBean = new Gson().fromJson(event.getMessage(), NewJoinMemberBean.class);
                    if (newJoinMemberBean.isXeach()) {
                        handleNewJoinMember(newJoinMemberBean.getResult());//新增群成员
                    }
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case "deleteGroupUser":   //群主踢人
                // A parse failure is logged, and the event is still removed so it is not handled
                // again.
                if (Constant.GroupChatIsActive) { //群聊页面显示在最前
                    try {
                        DeleteGroupUserEnty deleteGroupUserEnty = new Gson().fromJson(event.getMessage(), DeleteGroupUserEnty.class);
                        if (deleteGroupUserEnty.isXeach()) {
                            handlerDeleteGroupUserMsg(deleteGroupUserEnty.getResult());//群主踢人
                        }
                    } catch (Exception e) {
                        LogUtils.e("socket群主踢人解析失败", e);
                    }
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case "updateGroupName":   //群主修改群名称
                if (Constant.GroupChatIsActive) { //群聊页面显示在最前
                    try {
                        // Only the open room's title changes, but the stored group name and a
                        // notice row are updated for whichever room the event names. The notice is
                        // 群聊名称被修改为 followed by the new name, with the event's time, and it is
                        // appended to listData only for the open room.
                        UpdateGroupNameEnty nameEnty = new Gson().fromJson(event.getMessage(), UpdateGroupNameEnty.class);
                        UpdateGroupNameEnty.ResultBean result = nameEnty.getResult();
                        boolean isOpenRoom = TextUtils.equals(rommId, result.getRoomId());
                        if (isOpenRoom) {
                            groupInfo.setGroupName(result.getGroupName());
                            textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), groupInfo.getUsers().size()));
                        }
                        GroupInfoDt infoDt = new GroupInfoDt();
                        GroupInfo info = infoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), result.getRoomId());
                        if (info != null) {
                            info.setGroupName(result.getGroupName());
                            infoDt.updateGroupInfoRecord(info);
                        }
                        Long sendTime = System.currentTimeMillis();
                        String messageId = result.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sendTime;

                        GroupMsgDt groupMsgDt1 = new GroupMsgDt();
                        GroupMessages groupMessages = new GroupMessages();
                        groupMessages.setChatType(7);
                        groupMessages.setFriendId(0);
                        groupMessages.setAction("chat");
                        groupMessages.setDeviceModel(0);
                        groupMessages.setErrorCode(0);
                        groupMessages.setType(0);
                        groupMessages.setGroup_change_type(0);
                        groupMessages.setGroup_change_datetime(0L);
                        groupMessages.setGroup_owner_uid(0);
                        groupMessages.setIsGroup(1);
                        groupMessages.setContent(String.format("%1$s%2$s", "群聊名称被修改为", result.getGroupName()));
                        groupMessages.setMessageId(messageId);
                        groupMessages.setRoomId(result.getRoomId());
                        groupMessages.setSendtime(result.getTime());
                        groupMessages.setState(0);
                        groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));

                        groupMsgDt1.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);

                        //把消息显示到聊天框
                        VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                        messagesMain.setChatType(7);
                        messagesMain.setFriendId(0);
                        messagesMain.setAction("chat");
                        messagesMain.setDeviceModel(0);
                        messagesMain.setErrorCode(0);
                        messagesMain.setType(0);
                        messagesMain.setGroup_change_type(0);
                        messagesMain.setGroup_change_datetime(0L);
                        messagesMain.setGroup_owner_uid(0);
                        messagesMain.setIsGroup(1);
                        messagesMain.setContent(String.format("%1$s%2$s", "群聊名称被修改为", result.getGroupName()));
                        messagesMain.setMessageId(messageId);
                        messagesMain.setRoomId(result.getRoomId());
                        messagesMain.setSendtime(result.getTime());
                        messagesMain.setState(0);
                        messagesMain.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        if (isOpenRoom) {
                            listData.add(messagesMain);
                            mAdapter.notifyDataSetChangedWrapper();
                            rvMoveToBottom();
                        }
                    } catch (Exception e) {
                        LogUtils.e("socket更新群名字解析失败", e);
                    }
                    EventBus.getDefault().removeStickyEvent(event);
                }

                break;
            case "Refresh":     //刷新所有聊天界面
                // Reloads everything from the tables through loadDB; this event is not removed
                // from the sticky store.
                loadDB();
                break;
            default:
                break;
        }
    }

    //好友备注修改后刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventTypeString event) {

        // For ChangeFriendInfo, num carries the friend's user id and tag the new remark. The first
        // matching copy is marked as having a remark and renamed, then a new list holding the same
        // entries goes to the adapter. Other messages are neither handled nor removed.
        if (event.getMessage().equals("ChangeFriendInfo")) {//修改好友备注
            for (ContactsList contactsList : contactsLists) {
                if (contactsList.getUserId() == event.getNum()) {
                    contactsList.setRemarkstate(1);
                    contactsList.setRemarkname(event.getTag());
                    ArrayList<ContactsList> contactsList1 = new ArrayList<>(contactsLists);
                    mAdapter.setContactsList(contactsList1);
                    break;
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * isMIne is true when the message belongs to the open room. In that case it is appended with
     * state 0 and the list scrolls. A row is stored in either case, with state 1 for the open room
     * and 0 for any other room. Storage and display errors are only logged.
     */
    private void receiveMsg(ChatEntry entry, boolean isMIne) {
        ChatEntry.Result result = entry.getResult();

        try {
            if (isMIne) {
                VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                messagesMain.setChatType(result.getChatType());
                messagesMain.setFriendId(result.getFriendId());
                messagesMain.setAction(result.getAction());
                messagesMain.setDeviceModel(result.getDeviceModel());
                messagesMain.setErrorCode(result.getErrorCode());
                messagesMain.setType(result.getType());
                messagesMain.setGroup_change_type(result.getGroup_change_type());
                messagesMain.setGroup_change_datetime(result.getGroup_change_datetime());
                messagesMain.setGroup_owner_uid(result.getGroup_owner_uid());
                messagesMain.setIsGroup(result.getIsGroup());
                messagesMain.setContent(result.getContent());
                messagesMain.setMessageId(result.getMessageId());
                messagesMain.setRoomId(result.getRoomId());
                messagesMain.setSendtime(result.getSendtime());
                messagesMain.setState(0);
                messagesMain.setUserId(result.getUserId());
                listData.add(messagesMain);
                mAdapter.notifyDataSetChangedWrapper();
                rvMoveToBottom();
            }


            GroupMessages msg = new GroupMessages();
            msg.setChatType(result.getChatType());
            msg.setFriendId(result.getFriendId());
            msg.setAction(result.getAction());
            msg.setDeviceModel(result.getDeviceModel());
            msg.setErrorCode(result.getErrorCode());
            msg.setType(result.getType());
            msg.setGroup_change_type(result.getGroup_change_type());
            msg.setGroup_change_datetime(result.getGroup_change_datetime());
            msg.setGroup_owner_uid(result.getGroup_owner_uid());
            msg.setIsGroup(result.getIsGroup());
            msg.setContent(result.getContent());
            msg.setMessageId(result.getMessageId());
            msg.setRoomId(result.getRoomId());
            msg.setSendtime(result.getSendtime());
            if (isMIne) {
                msg.setState(1);
            } else {
                msg.setState(0);
            }
            msg.setUserId(result.getUserId());
            msg.setMaster(SPUtils.getInstance().getInt("socket_userid"));
            groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), msg);
        } catch (Exception e) {
            LogUtils.e(TAG, "消息记录保存失败", e);
        }
    }

    /**
     * @Purpose 撤回消息处理，将撤回消息覆盖显示到聊天窗口和记录中。
     */
    final void withDraw(CallBackMsgEnty callBackMsgEnty) {
        // Replaces a withdrawn message in place, in both listData and the table. The new content
        // is the withdrawer's name followed by the server text: 你 for the logged-in user, the
        // member's username when found, or nothing otherwise. For example, member A gives A撤回一条消息.
        // The entry takes the withdrawal's type, id and time.
        if (callBackMsgEnty == null || callBackMsgEnty.getResult() == null)
            return;
        CallBackMsgEnty.ResultBean result = callBackMsgEnty.getResult();
        if (result.getIsGroup() == 1) {   //当前是群聊
            try {
                if (TextUtils.equals(result.getRoomId(), rommId)) {//是当前聊天
                    for (int i = listData.size() - 1; i >= 0; i--) {   //倒序搜索最新一条
                        VFMessage.Result.GroupMessage.Messages messages = listData.get(i);

                        if (TextUtils.equals(messages.getMessageId(), result.getCallBackMsgId())) {
                            messages.setChatType(result.getChatType());
                            String name = "";
                            if (result.getUserId() != SPUtils.getInstance().getInt("socket_userid")) {
                                for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo.getUsers()) {
                                    if (users.getUserId() == result.getUserId()) {
                                        name = users.getUsername();
                                        break;
                                    }
                                }
                            } else {
                                name = "你";
                            }
                            messages.setContent(String.format("%1$s%2$s", name, result.getContent()));
                            messages.setMessageId(result.getMessageId());
                            messages.setSendtime(result.getSendtime());
                            listData.set(i, messages);
                            // notifyItemChanged redraws only this row, because the list length has
                            // not changed.
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }

                }

                // The stored row is updated even when the withdrawal is for another room, so that
                // room shows the notice once it is loaded.
                GroupMessages msg = groupMsgDt.findGroupMsgByMessageId$RoomId(SPUtils.getInstance().getInt("socket_userid"), result.getCallBackMsgId(), result.getRoomId());
                if (msg != null) {
                    msg.setChatType(result.getChatType());
                    String name = "";
                    if (result.getUserId() != SPUtils.getInstance().getInt("socket_userid")) {
                        for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo.getUsers()) {
                            if (users.getUserId() == result.getUserId()) {
                                name = users.getUsername();
                                break;
                            }
                        }
                    } else {
                        name = "你";
                    }
                    msg.setContent(String.format("%1$s%2$s", name, result.getContent()));
                    msg.setMessageId(result.getMessageId());
                    msg.setSendtime(result.getSendtime());
                    groupMsgDt.updateGroupMsgRecord(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("撤回消息标记失败");
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; after this no socket event reaches this screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * @purpose 新增群成员。
     */
    private void handleNewJoinMember(NewJoinMemberBean.ResultBean newJoinMemberBean) {
        // For the open room, the event's user list replaces the members, the title count is
        // updated and a notice is shown. For example, with userIds [5, 6] named B and C and
        // joinUserId 3 named A, the notice reads A邀请B、C加入了群聊. Each listed user is added to the
        // member table and the notice is stored whether or not the room is open.
        try {
            GroupUserDt userDt = new GroupUserDt();
            GroupMsgDt groupMsgDt = new GroupMsgDt();
            Long send_time = System.currentTimeMillis();
            String messageId = newJoinMemberBean.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + send_time;
            List<NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean> listNewUser = newJoinMemberBean.getGroupInfo().getUsers();
            String nameMe = "";
            String newUserName = "";
            if (TextUtils.equals(rommId, newJoinMemberBean.getRoomId())) { //如果当前页面是当前房间号则修改群聊成员数量并刷新界面
                VFMessage.Result.GroupMessage.GroupInfo.Users userBean;
                List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>(0);
                for (NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean user : listNewUser) {
                    userBean = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                    userBean.setUsername(user.getUsername());
                    userBean.setUserId(user.getUserId());
                    userBean.setIcon(user.getIcon());
                    users.add(userBean);
                    // newUserName joins the names whose ids appear in getUserIds with 、, in
                    // member-list order; nameMe is the name of joinUserId.
                    for (Integer ui : newJoinMemberBean.getUserIds()) {
                        if (user.getUserId() == ui) {
                            if (TextUtils.isEmpty(newUserName)) {
                                newUserName = user.getUsername();
                            } else {
                                newUserName = String.format("%1$s%2$s%3$s", newUserName, "、", user.getUsername());
                            }
                        }
                    }
                    if (user.getUserId() == newJoinMemberBean.getJoinUserId()) {
                        nameMe = user.getUsername();
                    }
                }
                // Same rule as enterGroupRoom: the toolbar button and divider stay visible only if
                // the logged-in user is still in the list.
                for (NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean user : listNewUser) {
                    if (user.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                        llToolbarRight.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        llToolbarRight.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                    }
                }
                groupInfo.getUsers().clear();
                groupInfo.setUsers(users);//成员
                groupMessage.setGroupInfo(groupInfo);//用户信息
                textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), users.size()));

                //把消息显示到聊天框
                VFMessage.Result.GroupMessage.Messages messagesMain = new VFMessage.Result.GroupMessage.Messages();
                messagesMain.setChatType(7);
                messagesMain.setFriendId(0);
                messagesMain.setAction("chat");
                messagesMain.setDeviceModel(0);
                messagesMain.setErrorCode(0);
                messagesMain.setType(0);
                messagesMain.setGroup_change_type(0);
                messagesMain.setGroup_change_datetime(0L);
                messagesMain.setGroup_owner_uid(0);
                messagesMain.setIsGroup(1);
                messagesMain.setContent(String.format("%1$s%2$s%3$s%4$s", nameMe, "邀请", newUserName, "加入了群聊"));
                messagesMain.setMessageId(messageId);
                messagesMain.setRoomId(newJoinMemberBean.getRoomId());
                messagesMain.setSendtime(newJoinMemberBean.getTime());
                messagesMain.setState(0);
                messagesMain.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                listData.add(messagesMain);
                mAdapter.notifyDataSetChangedWrapper();
                rvMoveToBottom();

            }
            // Users are added for the event's room. If that room is not open, nameMe and
            // newUserName stay empty and the stored notice holds only the fixed words.
            for (NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean listUser : listNewUser) {
                GroupUser user = new GroupUser();
                user.setIcon(listUser.getIcon());
                user.setUserId(listUser.getUserId());
                user.setUsername(listUser.getUsername());
                user.setRoomId(newJoinMemberBean.getRoomId());
                user.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                userDt.addGroupUserRecord(SPUtils.getInstance().getInt("socket_userid"), user);
            }

            GroupMessages groupMessages = new GroupMessages();
            groupMessages.setChatType(7);
            groupMessages.setFriendId(0);
            groupMessages.setAction("chat");

            groupMessages.setDeviceModel(0);
            groupMessages.setErrorCode(0);
            groupMessages.setType(0);
            groupMessages.setGroup_change_type(0);
            groupMessages.setGroup_change_datetime(0L);
            groupMessages.setGroup_owner_uid(0);
            groupMessages.setIsGroup(1);
            groupMessages.setContent(String.format("%1$s%2$s%3$s%4$s", nameMe, "邀请", newUserName, "加入了群聊"));
            groupMessages.setMessageId(messageId);
            groupMessages.setRoomId(newJoinMemberBean.getRoomId());
            groupMessages.setSendtime(newJoinMemberBean.getTime());
            groupMessages.setState(0);
            groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
            groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));

            groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);


        } catch (Exception e) {
            LogUtils.e(TAG, "数据库修改群信息失败!", e);
        }


    }

    /**
     * @purpose 处理群主踢人的socket消息
     */

    private void handlerDeleteGroupUserMsg(DeleteGroupUserEnty.ResultBean resultBean) {
        // Removes a kicked member. If the room is open, the member leaves groupInfo and the title
        // count. The member's table row is deleted in any case. A notice, the name followed by
        // 被移出了群聊, is shown for the open room and always stored.
        try {
            GroupUserDt userDt = new GroupUserDt();
            GroupMsgDt groupMsgDt = new GroupMsgDt();
            Long send_time = System.currentTimeMillis();
            String messageId = resultBean.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + send_time;

            String userName = "";

            if (TextUtils.equals(rommId, resultBean.getRoomId())) { //如果当前页面是当前房间号则修改群聊成员数量并刷新界面
                for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo.getUsers()) {
                    if (users.getUserId() == resultBean.getUserId()) {
                        userName = users.getUsername();
                        // The loop breaks right after remove, so the for-each iterator is not used
                        // again on the changed list and no ConcurrentModificationException occurs.
                        groupInfo.getUsers().remove(users);
                        break;
                    }
                }
                for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo.getUsers()) {
                    if (users.getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                        llToolbarRight.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        llToolbarRight.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                    }
                }
                textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), groupInfo.getUsers().size()));


                //把消息显示到聊天框
                VFMessage.Result.GroupMessage.Messages messages = new VFMessage.Result.GroupMessage.Messages();
                messages.setChatType(7);
                messages.setFriendId(0);
                messages.setAction("chat");
                messages.setDeviceModel(0);
                messages.setErrorCode(0);
                messages.setType(0);
                messages.setGroup_change_type(0);
                messages.setGroup_change_datetime(0L);
                messages.setGroup_owner_uid(0);
                messages.setIsGroup(1);
                messages.setContent(String.format("%1$s%2$s", userName, "被移出了群聊"));
                messages.setMessageId(messageId);
                messages.setRoomId(resultBean.getRoomId());
                messages.setSendtime(resultBean.getTime());
                messages.setState(0);
                messages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                listData.add(messages);
                mAdapter.notifyDataSetChangedWrapper();
                rvMoveToBottom();
            }
            // When the stored member is found, its name replaces userName for the stored notice.
            // The shown notice keeps the name from groupInfo, which is empty if the member was not
            // in the open list.
            GroupUser groupUser = userDt.findGroupUserByUserId$RoomId(SPUtils.getInstance().getInt("socket_userid"), resultBean.getUserId(), resultBean.getRoomId());
            if (groupUser != null) {
                userName = groupUser.getUsername();
                userDt.deleteGroupUserRecord(groupUser);
            }

            GroupMessages groupMessages = new GroupMessages();
            groupMessages.setChatType(7);
            groupMessages.setFriendId(0);
            groupMessages.setAction("chat");

            groupMessages.setDeviceModel(0);
            groupMessages.setErrorCode(0);
            groupMessages.setType(0);
            groupMessages.setGroup_change_type(0);
            groupMessages.setGroup_change_datetime(0L);
            groupMessages.setGroup_owner_uid(0);
            groupMessages.setIsGroup(1);
            groupMessages.setContent(String.format("%1$s%2$s", userName, "被移出了群聊"));
            groupMessages.setMessageId(messageId);
            groupMessages.setRoomId(resultBean.getRoomId());
            groupMessages.setSendtime(resultBean.getTime());
            groupMessages.setState(0);
            groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
            groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));

            groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);


        } catch (Exception e) {
            LogUtils.e(TAG, "数据库修改群信息失败!", e);
        }


    }

    private void handleMemberQuitGroup(MemberQuitGroupBean.ResultBean quitGroupBean) {
        // The id is built from the open room's id, not from the event's room id.
        Long send_time = System.currentTimeMillis();
        String messageId = groupInfo.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + send_time;

        VFMessage.Result.GroupMessage.GroupInfo.Users users = null;
        // The quitting member is looked up before the member list is replaced, so the name is
        // still available. When the member is not found, the notice reads 有人退出了群聊.
        for (VFMessage.Result.GroupMessage.GroupInfo.Users user : groupInfo.getUsers()) {
            if (user.getUserId() == quitGroupBean.getUserId()) {
                users = user;
                break;
            }
        }
        // The name and members come from the event's group info, and the old list object is
        // cleared before the new one is set.
        if (TextUtils.equals(rommId, quitGroupBean.getRoomId())) { //如果当前页面是当前房间号则修改群聊成员数量并刷新界面
            MemberQuitGroupBean.ResultBean.GroupInfoBean infoBean = quitGroupBean.getGroupInfo();
            groupInfo.setGroupName(infoBean.getGroupName());
            VFMessage.Result.GroupMessage.GroupInfo.Users users1;
            List<VFMessage.Result.GroupMessage.GroupInfo.Users> users2 = new ArrayList<>(0);
            for (MemberQuitGroupBean.ResultBean.GroupInfoBean.UsersBean userBean : quitGroupBean.getGroupInfo().getUsers()) {
                users1 = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                users1.setIcon(userBean.getIcon());
                users1.setUserId(userBean.getUserId());
                users1.setUsername(userBean.getUsername());
                users2.add(users1);
            }
            groupInfo.getUsers().clear();
            groupInfo.setUsers(users2);//成员
            groupMessage.setGroupInfo(groupInfo);//用户信息
            textTitle.setText(UIHelper.getString(R.string.groupchat_title, groupInfo.getGroupName(), users2.size()));

            //把消息显示到聊天框
            VFMessage.Result.GroupMessage.Messages messages = new VFMessage.Result.GroupMessage.Messages();
            messages.setChatType(7);
            messages.setFriendId(0);
            messages.setAction("chat");
            messages.setDeviceModel(0);
            messages.setErrorCode(0);
            messages.setType(0);
            messages.setGroup_change_type(0);
            messages.setGroup_change_datetime(0L);
            messages.setGroup_owner_uid(0);
            messages.setIsGroup(1);
            messages.setContent(null != users ? users.getUsername() + "退出了群聊" : "有人退出了群聊");
            messages.setMessageId(messageId);
            messages.setRoomId(groupInfo.getRoomId());
            messages.setSendtime(quitGroupBean.getTime());
            messages.setState(1);
            messages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
            listData.add(messages);
            mAdapter.notifyDataSetChangedWrapper();
            rvMoveToBottom();
        }
        //添加群聊消息
        try {
            GroupMessages groupMessages = new GroupMessages();
            groupMessages.setChatType(7);
            groupMessages.setFriendId(0);
            groupMessages.setAction("chat");
            groupMessages.setDeviceModel(0);
            groupMessages.setErrorCode(0);
            groupMessages.setType(0);
            groupMessages.setGroup_change_type(0);
            groupMessages.setGroup_change_datetime(0L);
            groupMessages.setGroup_owner_uid(0);
            groupMessages.setIsGroup(1);
            groupMessages.setContent(null != users ? users.getUsername() + "退出了群聊" : "有人退出了群聊");
            groupMessages.setMessageId(messageId);
            groupMessages.setRoomId(quitGroupBean.getRoomId());
            groupMessages.setSendtime(quitGroupBean.getTime());
            groupMessages.setState(0);
            groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
            groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));

            groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);
            // This local GroupInfo is the stored row; inside this block it hides the field with
            // the same name.
            GroupInfo groupInfo = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), quitGroupBean.getRoomId());
            if (groupInfo != null) {

                groupInfo.setGroupName(quitGroupBean.getGroupInfo().getGroupName());
                groupInfoDt.updateGroupInfoRecord(groupInfo);
            }
            // The member's row is deleted only when it is found, so a repeated event for a member
            // already removed changes nothing further.
            GroupUser groupUser = groupUserDt.findGroupUserByUserId$RoomId(SPUtils.getInstance().getInt("socket_userid"), quitGroupBean.getUserId(), quitGroupBean.getRoomId());
            if (groupUser != null) {

                groupUserDt.deleteGroupUserRecord(groupUser);
            }

        } catch (Exception e) {
            LogUtils.e("处理退出群聊消息失败", e);
        }


    }
}
