/*
 * Lets the user forward one piece of content from the launch intent to another chat session chosen
 * from a list. StartActivity packs the room id, chat type and content into extras, and initData
 * reads them back. initData then binds a non-scrolling list to the shared list field and calls
 * loadDbData, which rebuilds group and one-to-one sessions from the local database on a worker
 * thread and leaves out the room given at launch. A tap picks sendGroupMessage or sendMessage by
 * the session's group flag. Both send a "chat" request through NettyClient, store the sent message
 * locally on success and close the activity 900 ms later.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.MessageFragmentBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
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
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.ChoiceSessionAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChoiceSessionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    /**
     * Extra keys shared by StartActivity and initData. Both sides must use the same strings or
     * initData finds no extras and rejects the launch.
     */
    private static String                         CHATTYPE  = "chatType";
    private static String                         CONTENT   = "content";
    private static String                         ROOMID = "roomId";
    /**
     * chatType and content are the payload forwarded to whichever session is tapped. chatType
     * falls back to -1 only if its extra is absent, but initData reads it only after checking that
     * the extra exists.
     */
    int                                           chatType;
    String                                        content;
    /**
     * The session being forwarded from, which loadDbData drops from the list. It is null when the
     * ROOMID extra is absent; then only a stored session whose room id is also null is skipped.
     */
    private String                                roomId;
    private ChoiceSessionAdapter                  adapter;
    /**
     * Database helpers, created with the activity and used both from the loadDbData worker thread
     * and from the send callbacks.
     */
    private MessageRecordDt                       messageRecordDt = new MessageRecordDt();
    InerMessageDt                                 inerMessageDt = new InerMessageDt();
    private GroupMsgReviewDt                      groupMsgReviewDt = new GroupMsgReviewDt();
    private GroupInfoDt                           groupInfoDt = new GroupInfoDt();
    GroupMsgDt groupMsgDt = new GroupMsgDt();
    private GroupUserDt                           groupUserDt = new GroupUserDt();
    private List<MessageFragmentBean>             list = new ArrayList<>();

    /**
     * Opens the picker from activity. content and chatType must be set for initData to accept the
     * launch, while roomId is optional. For example, StartActivity(this, "r1", 1, "hi") lists
     * every stored session except room r1 and forwards "hi" to the one tapped.
     */
    public static void StartActivity(Activity activity, String roomId, int chatType, String content) {
        Intent intent = new Intent();
        intent.setClass(activity, ChoiceSessionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CHATTYPE, chatType);
        bundle.putString(CONTENT, content);
        bundle.putString(ROOMID, roomId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choicesession;
    }

    @Override
    public void initData() {
        tvTitle.setText("会话列表");
        // Only CONTENT and CHATTYPE are checked. ROOMID is read without a check.
        if (getIntent().hasExtra(CONTENT) && getIntent().hasExtra(CHATTYPE)) {
            content = getIntent().getStringExtra(CONTENT);
            chatType = getIntent().getIntExtra(CHATTYPE, -1);
            roomId = getIntent().getStringExtra(ROOMID);
        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }
        // canScrollVertically returning false means the RecyclerView never scrolls its rows
        // itself; any scrolling has to come from the surrounding layout.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
       recyclerView.setLayoutManager(fullyLinearLayoutManager);
        // The adapter holds the same list instance that loadDbData refills, so the list must be
        // cleared and refilled in place, never replaced, or notifyDataSetChanged has nothing to
        // show.
        adapter = new ChoiceSessionAdapter(context, R.layout.adapter_choicesession, list, ContactsUtils.getContactsLists());
        recyclerView.setAdapter(adapter);
        // loadDbData returns at once, so the list stays empty until the worker thread posts its
        // results.
        loadDbData();
    }

    @Override
    public void initListener() {
        // position indexes straight into list, which is only refilled on the UI thread.
        adapter.setOnItemClickListener((adapter1, view, position) ->{
            // The bean's group flag decides the path: a group is addressed by room id alone, while
            // a one-to-one session also passes the friend id.
            MessageFragmentBean messageFragmentBean = list.get(position);
            // Both send methods read the content and chatType fields from initData, not from the
            // tapped bean.
            if(messageFragmentBean.isGroup()){
                sendGroupMessage(messageFragmentBean.getRoomId());
            }else{
                sendMessage(messageFragmentBean.getRoomId(),messageFragmentBean.getFriendId());
            }
        });

    }

    /**
     * These HTTP callbacks are left empty; no HTTP request is made here, and sending goes through
     * the socket client.
     */
    @Override
    public void httpOnResponse(String clazz, String url, Object o) {

    }

    @Override
    public void httpOnBefore(String clazz, String url) {

    }

    @Override
    public void httpOnErrore(String clazz, String url, Exception e) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }

    /**
     * Builds session beans from the local database on a worker thread: group sessions first, then
     * one-to-one sessions, then sorts them and hands them to list on the UI thread. synchronized
     * only guards starting the thread; the thread itself runs unlocked.
     */
    private synchronized void loadDbData(){
        new Thread(()->{
            try{
                // Built apart from list, which the adapter reads on the UI thread.
                List<MessageFragmentBean> sessions = new ArrayList<>();
                // Every query is scoped by the logged-in user id from SPUtils, so the sessions belong
                // to that account only.
                List<GroupMsgReview> groupMsgReviewList = groupMsgReviewDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
                // Each group review row for the user becomes one group session bean, with its
                // group info, members and stored messages copied in.
                for(GroupMsgReview groupMsgReview:groupMsgReviewList){
                    if(TextUtils.equals(roomId,groupMsgReview.getRoomId())){
                        //同一群 忽略
                        continue;
                    }
                    MessageFragmentBean fragmentBean = new MessageFragmentBean();
                    // lastChange starts at the current time and is overwritten by the last
                    // message's sendtime below. A group with no stored messages therefore keeps
                    // the time at which the list was built.
                    fragmentBean.setLastChange(System.currentTimeMillis());
                    fragmentBean.setGroup(true);
                    fragmentBean.setMessagesCount(groupMsgReview.getMessagesCount());
                    fragmentBean.setRoomId(groupMsgReview.getRoomId());
                    MessageFragmentBean.GroupInfo msgGroupInfo = new MessageFragmentBean.GroupInfo();
                    // Group info, members and messages are all looked up by the same stored
                    // "socket_userid" value plus the review row's room id.
                    GroupInfo groupInfo = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview.getRoomId());
                    msgGroupInfo.setGroupName(groupInfo.getGroupName());
                    msgGroupInfo.setMasterId(groupInfo.getMasterId());
                    msgGroupInfo.setRoomId(groupInfo.getRoomId());
                    List<MessageFragmentBean.GroupInfo.Users>usersList = new ArrayList<>();
                    // Each member is copied into a Users bean with name, id and icon only.
                    for(GroupUser groupUser:groupUserDt.getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"),groupMsgReview.getRoomId())){
                        MessageFragmentBean.GroupInfo.Users users = new MessageFragmentBean.GroupInfo.Users();
                        users.setUsername(groupUser.getUsername());
                        users.setUserId(groupUser.getUserId());
                        users.setIcon(groupUser.getIcon());
                        usersList.add(users);
                    }
                    msgGroupInfo.setUsers(usersList);
                    fragmentBean.setGroupInfo(msgGroupInfo);
                    List<MessageFragmentBean.Messages> messagesList = new ArrayList<>();
                    // Every stored message of the room is copied field by field into a Messages
                    // bean, keeping the query's order.
                    List<GroupMessages> groupMessagesList = groupMsgDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"), groupMsgReview.getRoomId());
                    int size = groupMessagesList.size();
                    for(int i = 0 ;i<size;i++){
                        MessageFragmentBean.Messages messages = new MessageFragmentBean.Messages();
                        messages.setChatType(groupMessagesList.get(i).getChatType());
                        messages.setFriendId(groupMessagesList.get(i).getFriendId());
                        messages.setAction(groupMessagesList.get(i).getAction());
                        messages.setDeviceModel(groupMessagesList.get(i).getDeviceModel());
                        messages.setErrorCode(groupMessagesList.get(i).getErrorCode());
                        messages.setType(groupMessagesList.get(i).getType());
                        messages.setGroup_change_type(groupMessagesList.get(i).getGroup_change_type());
                        messages.setGroup_change_datetime(groupMessagesList.get(i).getGroup_change_datetime());
                        messages.setGroup_owner_uid(groupMessagesList.get(i).getGroup_owner_uid());
                        messages.setIsGroup(groupMessagesList.get(i).getIsGroup());
                        messages.setContent(groupMessagesList.get(i).getContent());
                        messages.setMessageId(groupMessagesList.get(i).getMessageId());
                        messages.setRoomId(groupMessagesList.get(i).getRoomId());
                        messages.setSendtime(groupMessagesList.get(i).getSendtime());
                        messages.setState(groupMessagesList.get(i).getState());
                        messages.setUserId(groupMessagesList.get(i).getUserId());
                        messagesList.add(messages);
                        // Only the final element sets lastChange. With sendtimes 10, 20, 30 in
                        // that order, lastChange becomes 30. This is the last element as returned
                        // by the query, not necessarily the largest sendtime.
                        if(i == size-1){
                            fragmentBean.setLastChange(groupMessagesList.get(i).getSendtime());
                        }
                    }
                    fragmentBean.setMessages(messagesList);
                    sessions.add(fragmentBean);
                }



                // One-to-one sessions come from the message records. Each record becomes a bean
                // with friend id, name and icon, plus that room's stored messages.
                List<MessageRecord> records = messageRecordDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
                for(MessageRecord record : records){
                    if(TextUtils.equals(roomId,record.getRoomId())){
                        //同一个会话,忽略
                        continue;
                    }
                    MessageFragmentBean fragmentBean = new MessageFragmentBean();
                    fragmentBean.setLastChange(System.currentTimeMillis());
                    fragmentBean.setGroup(false);
                    fragmentBean.setMessagesCount(record.getMessagesCount());
                    fragmentBean.setRoomId(record.getRoomId());
                    fragmentBean.setFriendId(record.getFriendId());
                    fragmentBean.setFriendName(record.getFriendName());
                    fragmentBean.setFriendIcon(record.getFriendIcon());
                    fragmentBean.setFriendIcon(record.getFriendIcon());
                    List<MessageFragmentBean.InerMessages> inerMessagesList = new ArrayList<>();
                    // The room's messages are fetched by user id and room id and copied into
                    // InerMessages beans, in the order the query returns them.
                    List<InerMessages> inerMessages = inerMessageDt.getAllByMaster$RoomId(SPUtils.getInstance().getInt("socket_userid"), record.getRoomId(), 1);
                    int size = inerMessages.size();
                    for(int i = 0 ;i<size;i++){
                        MessageFragmentBean.InerMessages inerMessage = new MessageFragmentBean.InerMessages();
                        inerMessage.setChatType(inerMessages.get(i).getChatType());
                        inerMessage.setContent(inerMessages.get(i).getContent());
                        inerMessage.setFriendId(inerMessages.get(i).getFriendId());
                        inerMessage.setMesseageId(inerMessages.get(i).getMesseageId());
                        inerMessage.setRoomId(inerMessages.get(i).getRoomId());
                        inerMessage.setSendtime(inerMessages.get(i).getSendtime());
                        inerMessage.setUserId(inerMessages.get(i).getUserId());
                        inerMessage.setState(inerMessages.get(i).getState());
                        inerMessagesList.add(inerMessage);
                        // As for groups, the last element's sendtime becomes lastChange, and a
                        // room with no messages keeps the current time.
                        if(i == size-1){
                            fragmentBean.setLastChange(inerMessages.get(i).getSendtime());
                        }
                    }
                    fragmentBean.setInerMessages(inerMessagesList);
                    sessions.add(fragmentBean);
                }
                // Collections.sort uses MessageFragmentBean's natural ordering, so the bean has to
                // implement Comparable. Group and one-to-one sessions are merged into one order
                // here rather than kept in two blocks.
                Collections.sort(sessions);
                // The shared list is swapped only on the UI thread, in one step, so the adapter
                // and the click handler never see a half-built list.
                runOnUiThread(()->{
                    list.clear();
                    list.addAll(sessions);
                    adapter.notifyDataSetChanged();
                });
            }catch (Exception e){
                // Any failure, including a missing group record, leaves the list as it was.
                LogUtils.e(TAG, "数据库获取聊天记录获取失败!",e);
            }
        }).start();
    }


    /**
     * Sends content to the one-to-one session roomId with friendId. Null or empty content returns
     * before any loading view or request.
     */
    private void sendMessage(String roomId,int friendId) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            showLoadingView();
            long currentTimeMillis = System.currentTimeMillis();
            // messageId joins room, sender id and send time with dashes. For example, room r1,
            // user 7 and time 1700 give "r1-7-1700". The same id and time are reused for the local
            // record on success.
            String messageId = roomId+"-"+SPUtils.getInstance().getInt("socket_userid")+"-"+currentTimeMillis;

            HashMap<String, Object> params = new HashMap<>();
            params.put("action", "chat");
            params.put("chatType", chatType);
            params.put("content", content);
            params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
            // The request carries state 0 and isGroup 0, while the copy stored on success uses
            // state 1.
            params.put("state", 0);
            params.put("isGroup",0);
            params.put("friendId", friendId);
            params.put("sendtime",currentTimeMillis);
            params.put("roomId",roomId);
            params.put("messageId", messageId);
            // The listener's callbacks run when NettyClient reports the outcome. Everything they
            // read (content, chatType, roomId, friendId, messageId, time) is captured from this
            // call.
            NettyClient.getInstance().sendMessage(new Request("chat", params, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.i("消息发送成功", response);
                    // A failure to save the local record is only logged. The activity still closes
                    // as for a normal success.
                    try {
                        InerMessages inerMessage = new InerMessages();
                        inerMessage.setChatType(chatType);
                        inerMessage.setFriendId(friendId);
                        inerMessage.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        inerMessage.setState(1);
                        inerMessage.setSendtime(currentTimeMillis);
                        inerMessage.setContent(content);
                        inerMessage.setRoomId(roomId);
                        inerMessage.setMesseageId(messageId);
                        inerMessage.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                        inerMessageDt.addInerMessage(inerMessage);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "消息记录保存失败",e);
                    }
                    // Dismissing the loading view and finishing are posted 900 ms later on the
                    // application handler, not run at once.
                    MyApplication.getHandler().postDelayed(()->{
                        dismissLoadingView();
                        finish();
                    },900);
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.d("消息发送失败", "errcode = " + errorCode);
                    // On failure the toast is shown and the loading view dismissed, but the
                    // activity stays open, so the user can tap another session.
                    runOnUiThread(()->showToast( "消息转发失败..."));
                    dismissLoadingView();
                }
            }));

        }catch (Exception e) {
            e.printStackTrace();
            showToast( "消息转发失败...");
            dismissLoadingView();
        }
    }
    /**
     * Same flow as sendMessage for a group room. The request has no friendId and sends isGroup 1,
     * and the messageId takes the same room-sender-time form.
     */
    private void sendGroupMessage(String roomId) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            showLoadingView();
            long currentTimeMillis = System.currentTimeMillis();
            String messageId = roomId+"-"+SPUtils.getInstance().getInt("socket_userid")+"-"+currentTimeMillis;

            HashMap<String, Object> params = new HashMap<>();
            params.put("action", "chat");
            params.put("chatType", chatType);
            params.put("content", content);
            params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
            params.put("state", 0);
            params.put("isGroup",1);
            params.put("sendtime",currentTimeMillis);
            params.put("roomId",roomId);
            params.put("messageId", messageId);
            NettyClient.getInstance().sendMessage(new Request("chat", params, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.i("消息发送成功", response);
                    try {
                        GroupMessages groupMessage = new GroupMessages();
                        groupMessage.setChatType(chatType);
                        // Fields the request does not carry are stored as zero, including
                        // friendId, and the action is fixed to "chat".
                        groupMessage.setFriendId(0);
                        groupMessage.setAction("chat");

                        groupMessage.setDeviceModel(0);
                        groupMessage.setErrorCode(0);
                        groupMessage.setType(0);

                        groupMessage.setGroup_change_type(0);
                        groupMessage.setGroup_change_datetime(0L);
                        groupMessage.setGroup_owner_uid(0);
                        groupMessage.setIsGroup(1);
                        groupMessage.setContent(content);
                        groupMessage.setMessageId(messageId);
                        groupMessage.setRoomId(roomId);
                        groupMessage.setSendtime(currentTimeMillis);
                        // The stored group copy keeps state 0, whereas the one-to-one path stores
                        // state 1.
                        groupMessage.setState(0);
                        groupMessage.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        groupMessage.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        // The stored "socket_userid" value is written as sender and master, and
                        // passed to addGroupMsgRecord again as its own argument.
                        groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"),groupMessage);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "消息记录保存失败",e);
                    }
                    // As in sendMessage, the loading view is dismissed and the activity finished
                    // 900 ms after success, whether or not the local save worked.
                    MyApplication.getHandler().postDelayed(()->{
                        dismissLoadingView();
                        finish();
                    },900);
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.d("消息发送失败", "errcode = " + errorCode);
                    runOnUiThread(()->showToast( "消息转发失败..."));
                    dismissLoadingView();
                }
            }));

        }catch (Exception e) {
            e.printStackTrace();
            showToast( "消息转发失败...");
            dismissLoadingView();
        }
    }

}
