/*
 * Shows the chat conversation list, merging group rooms and one-to-one rooms stored in the local
 * database into one sorted list of MessageFragmentBean entries. loadDbData reads the database on a
 * worker thread and swaps the result into the adapter's list on the UI thread. getDataFromService
 * asks the Netty socket for "readHistroyMessage". The reply comes back as a sticky SocketDataEvent
 * that initList parses and putIntoDB writes to the database, which then calls loadDbData again.
 * The fragment also handles the title popup (friend search and QR scanning), long-press deletion
 * of a conversation, and the results of scans and chat screens.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.api.RefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.listener.OnRefreshLoadmoreListener;
import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.MessageFragmentBean;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupInfoDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgReviewDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupUserDt;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeWebViewActivity;
import com.dramemex.chunfeng.ui.activity.ScanerCodeActivity;
import com.dramemex.chunfeng.ui.activity.chat.ChatActivity;
import com.dramemex.chunfeng.ui.activity.chat.GroupChatActivity;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.chat.SearchFriendActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeWebView_NT_Activity;
import com.dramemex.chunfeng.ui.adapter.MessageFragmentAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;
import com.dramemex.chunfeng.ui.weight.msg_menu.FloatMenu;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;
import com.dramemex.chunfeng.ui.weight.titlemenu.TitlePopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_cfs_date)
    TextView tvCfsDate;
    @BindView(R.id.tv_sc_date)
    TextView tvScDate;
    @BindView(R.id.tv_cfs_msg)
    TextView tvCfsMsg;
    @BindView(R.id.tv_sc_msg)
    TextView tvScMsg;
    @BindView(R.id.tv_cfs_num)
    TextView tvCfsNum;
    @BindView(R.id.tv_sc_num)
    TextView tvScNum;
    /**
     * Root view of the page; a tap on it hides the soft keyboard, and initList attaches its
     * failure view to it.
     */
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_im_right)
    RelativeLayout reRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Request code for the QR scanner; its result is read in onActivityResult.
     */
    private final int SCANERCODE = 0x288;
    private TitlePopup titlePopup;
    private Dialog tipDialog = null;
    /**
     * Stays true until a connected loadDbData or initList runs; while true, onResume skips the
     * contact refresh and onEvevt does a first database load.
     */
    private boolean isFirstIn = true;
    /**
     * Last ACTION_DOWN position in raw screen coordinates, written by fragmentKeyeventListener and
     * used to place the long-press FloatMenu.
     */
    private Point point = new Point();
    private MessageFragmentAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is only changed in place (clear,
     * addAll, remove) and then followed by notifyDataSetChanged.
     */
    private List<MessageFragmentBean> list = new ArrayList<>();
    private List<ContactsList> contacts = ContactsUtils.getContactsLists();
    /**
     * Request code used when opening ChatActivity or GroupChatActivity; a RESULT_OK return reloads
     * the list from the database.
     */
    private final int REFRESH = 0x011;
    /**
     * On RESULT_OK this code re-requests history from the server and posts a sticky
     * "getContactList" event.
     */
    private final int FRIEND_REFRESH = 0x012;
    /**
     * Database helpers for group rooms, group info, group messages and group members, and for
     * one-to-one records and their messages.
     */
    private GroupMsgReviewDt groupMsgReviewDt = new GroupMsgReviewDt();
    private GroupInfoDt groupInfoDt = new GroupInfoDt();
    private GroupMsgDt groupMsgDt = new GroupMsgDt();
    private GroupUserDt groupUserDt = new GroupUserDt();
    private MessageRecordDt messageRecordDt = new MessageRecordDt();
    private InerMessageDt inerMessageDt = new InerMessageDt();
    /**
     * Created in initData and replaceable through setPresenter; used to send the qryUserInfo
     * request after a friend QR code is scanned.
     */
    private Contract.PresenterInf presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; both subscribers are sticky, so events
        // posted before registration are delivered on register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load already gave the adapter a fresh contacts list in initData, so later
        // resumes are the only ones that push the current contacts into it.
        if (adapter != null && !isFirstIn) {
            adapter.setContactsList(ContactsUtils.getContactsLists());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(context.getResources().getString(R.string.home_tab_message));
        presenterImp = new PresenterImp(this);
        reRight.setVisibility(View.VISIBLE);

        // Vertical scrolling is turned off for the list itself.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(fullyLinearLayoutManager);

        // The adapter gets the field list by reference, so later in-place changes to list show up
        // after notifyDataSetChanged.
        adapter = new MessageFragmentAdapter(context, R.layout.adapter_messagechild, list, ContactsUtils.getContactsLists());
        recyclerView.setAdapter(adapter);
        initPopWindow();
        /*加载数据库的聊天信息到列表上*/
        loadDbData();
        // The server history is only requested when the socket is already connected, 2000 ms after
        // setup; otherwise onEvevt triggers the request later.
        if (NettyClient.getInstance().isConnect()) {
            UIHelper.postTaskDelay(() ->
                    getDataFromService(), 2000);
        }


    }

    /**
     * The order of addAction calls sets the item indexes: 0 opens friend search and 1 opens the QR
     * scanner in the switch inside initListener.
     */
    private void initPopWindow() {
        titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(context, R.string.menu_addfriend, R.mipmap.icon_menu_addfriend));
        titlePopup.addAction(new ActionItem(context, R.string.menu_qrcode, R.mipmap.icon_menu_sao));
    }

    //加载数据库聊天记录数据
    private synchronized void loadDbData() {
        // When the socket is down, the list is emptied on the UI thread and the database is not
        // read; isFirstIn keeps its value in this case.
        if (!NettyClient.getInstance().isConnect()) {
            ((HomeActivity) context).runOnUiThread(() -> {
                list.clear();
                adapter.notifyDataSetChanged();
            });
            return;
        }
        // The method-level lock only covers this check and starting the thread; the database read
        // itself is serialized by the class lock inside the worker.
        isFirstIn = false;


        new Thread(() -> {
            try {
                // The class-level lock makes overlapping reloads (from putIntoDB, events,
                // deletions and activity results) build their snapshots one after another.
                synchronized (MessageFragment.class) {
                    // A local list shadows the field so the adapter never sees a half-built
                    // result; it is copied into the field only on the UI thread.
                    List<MessageFragmentBean> list = new ArrayList<>();

                    //遍历群聊记录
                    for (GroupMsgReview groupMsgReview : groupMsgReviewDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"))) {

                        //获取每一个MessageFragmentBean
                        MessageFragmentBean messageFragmentBean = new MessageFragmentBean();

                        //设置"最后更新时间"
                        messageFragmentBean.setLastChange(System.currentTimeMillis());
                        //设置是否是群聊
                        messageFragmentBean.setGroup(true);
                        //设置消息未读数量
                        messageFragmentBean.setMessagesCount(groupMsgReview.getMessagesCount());
                        //设置聊天房间Id
                        messageFragmentBean.setRoomId(groupMsgReview.getRoomId());

                        //设置群信息列表
                        MessageFragmentBean.GroupInfo groupInfo = new MessageFragmentBean.GroupInfo();
                        // The group info row is used without a null check; a missing row throws,
                        // and the whole reload stops in the catch below.
                        GroupInfo groupInfo1 = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview.getRoomId());
                        groupInfo.setGroupName(groupInfo1.getGroupName());
                        groupInfo.setMasterId(groupInfo1.getMasterId());
                        groupInfo.setRoomId(groupInfo1.getRoomId());
                        // For groups the draft comes from the group info row, not from the review
                        // row.
                        messageFragmentBean.setDraft(groupInfo1.getDraft());
                        List<MessageFragmentBean.GroupInfo.Users> users = new ArrayList<>();
                        // Copies every stored member of the room into the bean so a group chat
                        // screen can be opened from it later.
                        for (GroupUser groupUser : groupUserDt.getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview.getRoomId())) {
                            MessageFragmentBean.GroupInfo.Users users1 = new MessageFragmentBean.GroupInfo.Users();
                            users1.setUsername(groupUser.getUsername());
                            users1.setUserId(groupUser.getUserId());
                            users1.setIcon(groupUser.getIcon());
                            users.add(users1);
                        }
                        groupInfo.setUsers(users);

                        //设置群聊天消息列表
                        messageFragmentBean.setGroupInfo(groupInfo);
                        List<MessageFragmentBean.Messages> messages = new ArrayList<>();
                        // Each group message row for this owner and room is copied into the bean.
                        List<GroupMessages> groupMessages = groupMsgDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview.getRoomId());
                        int messagescount = groupMessages.size();
                        // lastChange starts at the current time and is replaced by the sendtime of
                        // the last message in DAO order; a room with no messages keeps the current
                        // time for sorting.
                        for (int j = 0; j < messagescount; j++) {
                            MessageFragmentBean.Messages messages1 = new MessageFragmentBean.Messages();
                            messages1.setChatType(groupMessages.get(j).getChatType());
                            messages1.setFriendId(groupMessages.get(j).getFriendId());
                            messages1.setAction(groupMessages.get(j).getAction());
                            messages1.setDeviceModel(groupMessages.get(j).getDeviceModel());
                            messages1.setErrorCode(groupMessages.get(j).getErrorCode());
                            messages1.setType(groupMessages.get(j).getType());
                            messages1.setGroup_change_type(groupMessages.get(j).getGroup_change_type());
                            messages1.setGroup_change_datetime(groupMessages.get(j).getGroup_change_datetime());
                            messages1.setGroup_owner_uid(groupMessages.get(j).getGroup_owner_uid());
                            messages1.setIsGroup(groupMessages.get(j).getIsGroup());
                            messages1.setContent(groupMessages.get(j).getContent());
                            messages1.setMessageId(groupMessages.get(j).getMessageId());
                            messages1.setRoomId(groupMessages.get(j).getRoomId());
                            messages1.setSendtime(groupMessages.get(j).getSendtime());
                            messages1.setState(groupMessages.get(j).getState());
                            messages1.setUserId(groupMessages.get(j).getUserId());
                            messages.add(messages1);
                            // With 3 messages, j takes 0, 1, 2 and only j == 2 sets lastChange to
                            // that third message's sendtime.
                            if (j == messagescount - 1) {
                                messageFragmentBean.setLastChange(groupMessages.get(j).getSendtime());
                            }
                        }
                        messageFragmentBean.setMessages(messages);
                        list.add(messageFragmentBean);
                    }

                    //遍历单聊记录
                    for (MessageRecord messageRecord : messageRecordDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"))) {
                        //获取每一个MessageFragmentBean
                        MessageFragmentBean messageFragmentBean = new MessageFragmentBean();

                        //设置"最后更新时间"
                        messageFragmentBean.setLastChange(System.currentTimeMillis());
                        // For one-to-one rooms the draft is stored on the record itself.
                        messageFragmentBean.setDraft(messageRecord.getDraft());
                        //设置是否是群聊
                        messageFragmentBean.setGroup(false);
                        //设置消息未读数量
                        messageFragmentBean.setMessagesCount(messageRecord.getMessagesCount());
                        //设置聊天房间Id
                        messageFragmentBean.setRoomId(messageRecord.getRoomId());
                        //设置关联用户Id
                        messageFragmentBean.setFriendId(messageRecord.getFriendId());
                        // Friend name and icon come from the record; putIntoDB fills them from the
                        // first message the first time a room is seen.
                        messageFragmentBean.setFriendName(messageRecord.getFriendName());
                        messageFragmentBean.setFriendIcon(messageRecord.getFriendIcon());

                        //设置单聊天消息列表
                        List<MessageFragmentBean.InerMessages> messages = new ArrayList<>();
                        // Loads the stored messages of this room for the current user, passing the
                        // fixed argument 1 to the DAO.
                        List<InerMessages> inerMessages = inerMessageDt.getAllByMaster$RoomId(SPUtils.getInstance().getInt("socket_userid"), messageRecord.getRoomId(), 1);
                        int inerMessagesCount = inerMessages.size();
                        // Same rule as the group loop: the last message in DAO order gives
                        // lastChange; with none, the current time stays.
                        for (int k = 0; k < inerMessagesCount; k++) {
                            MessageFragmentBean.InerMessages messages1 = new MessageFragmentBean.InerMessages();
                            messages1.setChatType(inerMessages.get(k).getChatType());
                            messages1.setContent(inerMessages.get(k).getContent());
                            messages1.setFriendId(inerMessages.get(k).getFriendId());
                            messages1.setMesseageId(inerMessages.get(k).getMesseageId());
                            messages1.setRoomId(inerMessages.get(k).getRoomId());
                            messages1.setSendtime(inerMessages.get(k).getSendtime());
                            messages1.setUserId(inerMessages.get(k).getUserId());
                            messages1.setState(inerMessages.get(k).getState());
                            messages.add(messages1);
                            if (k == inerMessagesCount - 1) {
                                messageFragmentBean.setLastChange(inerMessages.get(k).getSendtime());
                            }
                        }
                        messageFragmentBean.setInerMessages(messages);
                        list.add(messageFragmentBean);
                    }
                    // Sorts group and one-to-one entries together by MessageFragmentBean's natural
                    // ordering, which is where lastChange takes effect.
                    Collections.sort(list);
                    LogUtils.d("数据库聊天",new Gson().toJson(list));
                    ((HomeActivity) context).runOnUiThread(() -> {
                        // The field list is cleared and refilled instead of replaced, because the
                        // adapter holds this exact list object.
                        MessageFragment.this.list.clear();
                        MessageFragment.this.list.addAll(list);
                        adapter.notifyDataSetChanged();
                        // After each successful reload a "Refresh" event is posted; onEvent here
                        // only reacts to "readHistroyMessage" and "RefreshMsg", so this does not
                        // start another reload.
                        SocketDataEvent socketDataEvent = new SocketDataEvent();
                        socketDataEvent.setTag("Refresh");
                        EventBus.getDefault().post(socketDataEvent);
                    });
                }
            } catch (Exception e) {
                // Any failure while reading, such as a missing group info row, only logs; the list
                // on screen keeps its previous contents.
                LogUtils.e(TAG, "数据库获取聊天记录获取失败!", e);
            }
        }).start();


    }

    //从服务器获取消息列表
    final void getDataFromService() {
        // Any running pull-to-refresh or load-more animation is closed before the request is sent,
        // and the no-more-data state is cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("action", "readHistroyMessage");
        httpParams.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        // The listener only logs whether the send worked; the history itself arrives separately as
        // a SocketDataEvent tagged "readHistroyMessage" and is handled in onEvent.
        NettyClient.getInstance().sendMessage(new Request("readHistroyMessage", httpParams, new ResponseListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i("获取消息列表发送成功", message);
            }

            @Override
            public void onFail(int errorCode) {

                LogUtils.d("获取消息列表发送成功失败", "errcode = " + errorCode);
            }
        }));
    }

    /**
     * Parses the history reply: friend requests go to HomeActivity, and messages are saved and
     * then reloaded through putIntoDB.
     */
    private void initList(String message) {
        isFirstIn = false;
        try {
            VFMessage vfMessage = new Gson().fromJson(message, VFMessage.class);
            // Friend requests are forwarded to the host activity only when the list is non-empty.
            if (!vfMessage.getResult().getRequestAdd().isEmpty()) {
                ((HomeActivity) context).setRequestAdds(vfMessage.getResult().getRequestAdd());
            }
            // putIntoDB, and so the reload it ends with, runs only if either the one-to-one list
            // or the group list has entries.
            if (!vfMessage.getResult().getMessages().isEmpty() || !vfMessage.getResult().getGroupMessage().isEmpty()) {
                putIntoDB(vfMessage);
            }
        } catch (Exception e) {
            // A parse error or a null list in the reply lands here: a toast plus the failed view
            // on content.
            e.printStackTrace();
            showToast("获取消息列表失败!");
            addFailedView(content);
        }
    }

    //将json消息解析插入数据库
    private void putIntoDB(VFMessage vfMessage) {
        // Database writes run on their own thread; loadDbData at the end starts yet another thread
        // for the reload.
        new Thread(() -> {


            try {
                for (VFMessage.Result.GroupMessage groupMessage1 : vfMessage.getResult().getGroupMessage()) {
                    // Checks whether this room is already known for the current user.
                    GroupMsgReview groupMsgReview = groupMsgReviewDt.findGroupByRoomId$Master(SPUtils.getInstance().getInt("socket_userid"), groupMessage1.getRoomId());
                    GroupInfo groupInfo;
                    // First time a room is seen: create its review row, group info and member
                    // rows. For a known room only the unread count is updated, so name and members
                    // saved earlier are not refreshed.
                    if (groupMsgReview == null) {
                        groupMsgReview = new GroupMsgReview();
                        groupMsgReview.setRoomId(groupMessage1.getRoomId());
                        groupMsgReview.setMessagesCount(groupMessage1.getMessagesCount());
                        groupMsgReview.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        groupMsgReviewDt.addGroupRecord(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview);
                        groupInfo = new GroupInfo();

                        VFMessage.Result.GroupMessage.GroupInfo groupInfo1 = groupMessage1.getGroupInfo();
                        groupInfo.setGroupName(groupInfo1.getGroupName());
                        groupInfo.setMasterId(groupInfo1.getMasterId());
                        groupInfo.setRoomId(groupInfo1.getRoomId());
                        groupInfo.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        groupInfoDt.addGroupInfoRecord(SPUtils.getInstance().getInt("socket_userid"), groupInfo);

                        for (VFMessage.Result.GroupMessage.GroupInfo.Users users : groupInfo1.getUsers()) {
                            GroupUser groupUser = new GroupUser();
                            groupUser.setIcon(users.getIcon());
                            groupUser.setUserId(users.getUserId());
                            groupUser.setUsername(users.getUsername());
                            groupUser.setRoomId(groupInfo1.getRoomId());
                            groupUser.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                            groupUserDt.addGroupUserRecord(SPUtils.getInstance().getInt("socket_userid"), groupUser);
                        }

                    } else {
                        groupMsgReview.setMessagesCount(groupMessage1.getMessagesCount());
                        groupMsgReviewDt.updateGroupRecord(groupMsgReview);
                    }
                    // Every message in the reply is passed to addGroupMsgRecord, for new and known
                    // rooms alike.
                    for (VFMessage.Result.GroupMessage.Messages messages : groupMessage1.getMessages()) {

                        GroupMessages groupMessages = new GroupMessages();
                        groupMessages.setChatType(messages.getChatType());
                        groupMessages.setFriendId(messages.getFriendId());
                        groupMessages.setAction(messages.getAction());
                        groupMessages.setDeviceModel(messages.getDeviceModel());
                        groupMessages.setErrorCode(messages.getErrorCode());
                        groupMessages.setType(messages.getType());
                        groupMessages.setGroup_change_type(messages.getGroup_change_type());
                        groupMessages.setGroup_change_datetime(messages.getGroup_change_datetime());
                        groupMessages.setGroup_owner_uid(messages.getGroup_owner_uid());
                        groupMessages.setIsGroup(messages.getIsGroup());
                        groupMessages.setContent(messages.getContent());
                        groupMessages.setMessageId(messages.getMessageId());
                        groupMessages.setRoomId(messages.getRoomId());
                        groupMessages.setSendtime(messages.getSendtime());
                        groupMessages.setState(messages.getState());
                        groupMessages.setUserId(messages.getUserId());
                        groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);
                    }
                }
                for (VFMessage.Result.Message message : vfMessage.getResult().getMessages()) {
                    // This DAO takes room id first and owner id second, the reverse of the other
                    // lookups here.
                    MessageRecord messageRecord = messageRecordDt.findMessageRecorByRoomId$MasterId(message.getRoomId(), SPUtils.getInstance().getInt("socket_userid"));
                    List<VFMessage.Result.Message.InerMessages> inerMessages = message.getInerMessages();
                    if (messageRecord == null) {
                        messageRecord = new MessageRecord();
                        messageRecord.setRoomId(message.getRoomId());
                        messageRecord.setMessagesCount(message.getMessagesCount());
                        messageRecord.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                        // The friend id comes from the first message. For example, with current
                        // user 7, a message from 7 to 12 gives friend 12 through getFriendId, and
                        // a message from 12 to 7 gives 12 through getUserId. Name and icon are
                        // taken from that message either way.
                        if (!inerMessages.isEmpty()) {
                            //首次拉取消息记录的逻辑
                            if(inerMessages.get(0).getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                                messageRecord.setFriendId(inerMessages.get(0).getFriendId());
                            } else {
                                messageRecord.setFriendId(inerMessages.get(0).getUserId());
                            }
                            messageRecord.setFriendName(inerMessages.get(0).getFriendName());
                            messageRecord.setFriendIcon(inerMessages.get(0).getFriendIcon());
                        } else {
                            // A new room with no messages gets friend id -1 and empty name and
                            // icon.
                            messageRecord.setFriendId(-1);
                            messageRecord.setFriendName("");
                            messageRecord.setFriendIcon("");
                        }
                        messageRecordDt.addMessageRecor(messageRecord);
                    } else {
                        // For a room already stored, only the unread count is updated; friend
                        // details stay as first saved.
                        messageRecord.setMessagesCount(message.getMessagesCount());
                        messageRecordDt.updateMessageRecord(messageRecord);
                    }
                    // Each message of the room is copied into a database row tagged with the
                    // current user as master.
                    for (VFMessage.Result.Message.InerMessages inerMessages1 : inerMessages) {
                        InerMessages inerMessages2 = new InerMessages();
                        inerMessages2.setChatType(inerMessages1.getChatType());
                        inerMessages2.setFriendId(inerMessages1.getFriendId());
                        inerMessages2.setUserId(inerMessages1.getUserId());
                        inerMessages2.setState(inerMessages1.getState());
                        inerMessages2.setSendtime(inerMessages1.getSendtime());
                        inerMessages2.setContent(inerMessages1.getContent());
                        inerMessages2.setRoomId(inerMessages1.getRoomId());
                        inerMessages2.setMesseageId(inerMessages1.getMesseageId());
                        inerMessages2.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                        inerMessageDt.addInerMessage(inerMessages2);
                    }
                }
                // The reload runs only after every write in the loop has succeeded.
                loadDbData();


            } catch (Exception e) {
                LogUtils.e(TAG, "聊天记录保存数据库失败!", e);
            }

        }).start();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh is ignored while a load-more is in progress.
                if (refreshLayout.isLoading()) {
                    return;
                }
                // After Conn.Delayed the refresh animation is closed, then history is requested if
                // the socket is connected; otherwise a reconnect is started instead.
                UIHelper.postTaskDelay(() -> {
                    mRefreshLayout.finishRefresh();
                    if (NettyClient.getInstance().isConnect()) {
                        getDataFromService();
                    } else {
                        LogUtils.e(TAG, "请先登录Socket");
                        NettyClient.getInstance().reconnect();
                    }
                }, Conn.Delayed);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A load-more is ignored while a refresh is in progress.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                mRefreshLayout.getLayout().postDelayed(() -> {

                }, Conn.Delayed);
            }
        });
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The bounds check guards against a click on a position the list no longer has.
            if (list.size() > i) {
                // Group rows rebuild the serializable VFMessage group info, members included, for
                // GroupChatActivity under "GROUP_DATA"; both chat screens are opened with REFRESH
                // so a RESULT_OK return reloads the list.
                if (list.get(i).isGroup()) {
                    MessageFragmentBean.GroupInfo groupInfo = list.get(i).getGroupInfo();
                    List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>();
                    VFMessage.Result.GroupMessage.GroupInfo groupInfo1 = new VFMessage.Result.GroupMessage.GroupInfo();
                    groupInfo1.setRoomId(groupInfo.getRoomId());
                    groupInfo1.setGroupName(groupInfo.getGroupName());
                    groupInfo1.setMasterId(groupInfo.getMasterId());
                    for (MessageFragmentBean.GroupInfo.Users users1 : groupInfo.getUsers()) {
                        VFMessage.Result.GroupMessage.GroupInfo.Users users2 = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                        users2.setIcon(users1.getIcon());
                        users2.setUserId(users1.getUserId());
                        users2.setUsername(users1.getUsername());
                        users.add(users2);
                    }
                    groupInfo1.setUsers(users);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GROUP_DATA", groupInfo1);
                    GroupChatActivity.StartActivityForResult(MessageFragment.this, getActivity(), bundle, REFRESH);
                } else {
                    // One-to-one rows pass the room id, friend id and friend name to ChatActivity.
                    Bundle bundle = new Bundle();
                    MessageFragmentBean dataBean = list.get(i);
                    bundle.putString("ROOMID", dataBean.getRoomId());
                    bundle.putInt("FRIENDID", dataBean.getFriendId());
                    bundle.putString("USERNAME", dataBean.getFriendName());
                    ChatActivity.StartActivityForResult(MessageFragment.this, getActivity(), bundle, REFRESH);
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view, i) -> {
            // The menu appears at the last touch point recorded by fragmentKeyeventListener.
            FloatMenu floatMenu = new FloatMenu(getActivity());
            floatMenu.items(new String[]{UIHelper.getString(R.string.delete_conversation)});
            floatMenu.show(point);
            floatMenu.setOnItemClickListener((view1, i1) -> {
                // The row type decides which confirmation text is shown and which delete method
                // runs after confirm.
                if (list.get(i).isGroup()) {
                    showTipDialog("删除记录", "删除后,将清除该群聊天记录", () -> {
                        delGroupMsg(i);
                    });
                } else {
                    showTipDialog("删除记录", "删除后,将清除该好友聊天记录", () -> {
                        delMsg(i);
                    });
                }
            });
            // Returning true marks the long press as handled.
            return true;
        });


        // Indexes follow the addAction order in initPopWindow.
        titlePopup.setItemOnClickListener((item, i) -> {
            switch (i) {
                case 0:
                    startActivity(new Intent(getActivity(), SearchFriendActivity.class));
                    break;
                case 1:
                    // The scanner opens only once the camera permission is granted; its result
                    // comes back under SCANERCODE.
                    PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_CAMERA, getResources().getString(R.string.app_name) + "需要相机功能", new PermissionListener() {
                        @Override
                        public void onPassed() {
                            ScanerCodeActivity.StartActivityForResult(getActivity(), MessageFragment.this, SCANERCODE);
                        }

                    });
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Runs on the calling thread and deletes the room's review, info, message and member rows for
     * the current user.
     */
    private void delGroupMsg(int i) {
        try {
            MessageFragmentBean dataBean = list.get(i);
            groupMsgReviewDt.deleteGroupRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            groupInfoDt.deleteGroupInfoRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            groupMsgDt.deleteGroupMsgRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            groupUserDt.deleteGroupUserRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            // The entry is removed from the list only after all four deletes succeed; if any
            // delete throws, the list is rebuilt from the database to match what was actually
            // removed.
            list.remove(i);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.e("数据库删除群消息失败!");
            loadDbData();
        }

    }

    /**
     * Deletes the record and its messages for the current user, then drops the entry; on failure
     * it reloads from the database the same way as delGroupMsg.
     */
    private void delMsg(int i) {
        try {
            MessageFragmentBean dataBean = list.get(i);
            messageRecordDt.deleteMessageRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            inerMessageDt.deleteInerMessageByRomId(SPUtils.getInstance().getInt("socket_userid"), dataBean.getRoomId());
            list.remove(i);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.e("数据库删除单聊消息失败!");
            loadDbData();
        }

    }


    /**
     * HomeActivity forwards its touch events here; only ACTION_DOWN updates point, which sets
     * where the long-press menu opens.
     */
    HomeActivity.FragmentKeyeventListener fragmentKeyeventListener = event -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
    };

    @Override
    public void onAttach(Context context) {
        // The host must be a HomeActivity; the cast throws otherwise.
        super.onAttach(context);
        ((HomeActivity) context).setFragmentKeyeventListener(fragmentKeyeventListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only this field is cleared here; nothing is called on the activity.
        fragmentKeyeventListener = null;
    }

    @Override
    public void httpOnResponse(String TAG, String url, Object response) {
        // The loading view shown in httpOnBefore is closed whatever the response.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (url) {
            // Reply to the qryUserInfo request made after a friend QR scan: status "00000000" with
            // at least one entry opens the profile of the first entry; anything else, including a
            // bad cast, shows the failure toast.
            case "qryUserInfo":
                try {
                    QryuserinfoBean qryuserinfoBean = (QryuserinfoBean) response;
                    if (TextUtils.equals(qryuserinfoBean.getStatus(), "00000000")) {
                        if (qryuserinfoBean.getDataList().isEmpty()) {
                            showToast("获取用户信息失败!");
                        } else {
                            QryuserinfoActivity.StartActivity(getActivity(), qryuserinfoBean.getDataList().get(0));
                        }
                    } else {
                        showToast("获取用户信息失败!");
                    }
                } catch (Exception e) {
                    showToast("获取用户信息失败!");
                    LogUtils.e("获取用户信息失败", e);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String TAG, String url) {
        // The loading view is shown only if it is not already visible.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }

    }

    @Override
    public void httpOnErrore(String TAG, String url, Exception e) {
        e.printStackTrace();
        // Any request error closes the loading view and shows a retry toast.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter built in initData.
        this.presenterImp = presenter;
    }

    @OnClick({R.id.re_im_right, R.id.content,R.id.ll_cfs,R.id.ll_sc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_im_right:
                // The right title button toggles the popup, anchored on the button.
                if (titlePopup.isShowing()) {
                    titlePopup.dismiss();
                } else {
                    titlePopup.show(view);
                }
                break;
            case R.id.content:
                ((HomeActivity) context).hideSoftKeyBoard();
                break;
            case R.id.ll_cfs:
                // Both cards open a web page with the stored welcome_stuid appended; if none is
                // stored, an empty value is sent.
                WelcomeWebView_NT_Activity.StartActivity((HomeActivity) context,"http://portal.example/welcome/cfs.html?stuid="+ SPUtils.getInstance().getString("welcome_stuid",""));
                break;
            case R.id.ll_sc:
                WelcomeWebView_NT_Activity.StartActivity((HomeActivity) context,"http://portal.example/welcome/xuexiaotz.html?stuid=" + SPUtils.getInstance().getString("welcome_stuid",""));
                break;
        }
    }


    /**
     * Delivered on the main thread; being sticky, a history reply posted before registration is
     * still received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SocketDataEvent socketDataEvent) {
        // The sticky event is removed after handling so a later registration does not process the
        // same reply again.
        if (socketDataEvent.getTag().equals("readHistroyMessage")) {
            initList(socketDataEvent.getMessage());
            LoggerUtil.json(socketDataEvent.getMessage());
            EventBus.getDefault().removeStickyEvent(socketDataEvent);
        } else if (socketDataEvent.getTag().equals("RefreshMsg")) {
            loadDbData();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(EventTypeString eventTypeString) {
        // A null message is ignored; only "readHistroyMessage" is acted on.
        if (eventTypeString.getMessage() != null) {
            switch (eventTypeString.getMessage()) {
                case "readHistroyMessage":
                    // On first entry the database is shown first, then the server is asked for
                    // history 1000 ms later.
                    if (isFirstIn) {
                        loadDbData();
                    }
                    UIHelper.postTaskDelay(() -> {
                        getDataFromService();
                    }, 1000);
                    // Removing the sticky event keeps it from firing again.
                    EventBus.getDefault().removeStickyEvent(eventTypeString);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showTipDialog(String title, String tips, TipCallBack tipCallBack) {
        // A new dialog is built on each call and replaces the one held in tipDialog.
        tipDialog = new Dialog(context, R.style.matchDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) inflate.findViewById(R.id.title)).setText(title);
        ((TextView) inflate.findViewById(R.id.tips)).setText(tips);
        inflate.findViewById(R.id.cancelTV).setOnClickListener(view -> {
            tipDialog.dismiss();
        });
        inflate.findViewById(R.id.confirmTV).setOnClickListener(view -> {
            // Confirm runs the callback first and then closes the dialog; cancel only closes it.
            tipCallBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(inflate);
        tipDialog.show();
    }

    /**
     * Holds the action to run when the tip dialog is confirmed.
     */
    private interface TipCallBack {
        void confirm();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REFRESH:
                    loadDbData();
                    break;
                case SCANERCODE:
                    // The scanner result must be JSON with an "action"; "addFriend" reads
                    // content.userId, and "signin" builds a URL from content.url and
                    // content.params.
                    if (data != null && data.hasExtra("RESULT")) {
                        String result = data.getStringExtra("RESULT");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (TextUtils.equals(jsonObject.optString("action"), "addFriend")) {
                                JSONObject content = jsonObject.getJSONObject("content");
                                HashMap<String, String> xform = new HashMap<>();
                                xform.put("user_id", content.optString("userId"));
                                // The reply is handled in httpOnResponse under "qryUserInfo".
                                presenterImp.getDataFromServiceUrl(null, "qryUserInfo", xform);
                            } else if (TextUtils.equals(jsonObject.optString("action"), "signin")) {
                                JSONObject content = jsonObject.getJSONObject("content");
                                // For example, url "base" with params {a:1, b:2} gives
                                // "base?a=1&b=2&", and user_id is then added as
                                // "base?a=1&b=2&user_id=U". With no params the builder ends in
                                // "?", so the else branch gives "base?&user_id=U". Key order
                                // follows JSONObject iteration.
                                StringBuilder url = new StringBuilder(content.optString("url") + "?");
                                JSONObject jsonObjectconnet = content.getJSONObject("params");

                                Iterator iterator = jsonObjectconnet.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    String value = jsonObjectconnet.optString(key);
                                    url.append(key).append("=").append(value).append("&");
                                }
                                if (url.toString().endsWith("&")) {
                                    url.append("user_id").append("=").append(SPUtils.getInstance().getString("userid"));
                                } else {
                                    url.append("&").append("user_id").append("=").append(SPUtils.getInstance().getString("userid"));
                                }
                                LogUtils.d("扫描信息结果", "url = " + url.toString());
                                // Opens the sign-in page in a web view titled 签到, using request
                                // code 0, which no case here handles.
                                WelcomeWebViewActivity.StartActivityForResult(getActivity(), "签到", url.toString(), 0);
                            } else {
                                showToast("无法识别扫描信息!");
                                LogUtils.e("无法识别扫描信息", "无匹配的action");
                            }
                        } catch (JSONException e) {
                            LogUtils.e("无法识别扫描信息", e);
                            showToast("无法识别扫描信息!");
                        }
                    } else {
                        showToast("扫描失败!");
                    }
                    break;
                case FRIEND_REFRESH:
                    // Re-requests the server history and posts a sticky "getContactList" event for
                    // the contacts side.
                    getDataFromService();
                    EventTypeString eventTypeString = new EventTypeString();
                    eventTypeString.setMessage("getContactList");
                    EventBus.getDefault().postSticky(eventTypeString);

                    break;
            }
        }
    }
}
