/*
 * Lets the user pick contacts to invite into an existing group chat, and closes once the server
 * reports the join. The caller passes the current members, a member cap and the room id; initData
 * reads them, and getContacts loads contacts from the database on a worker thread and marks
 * current members as pre-selected and locked. Item clicks flip ContactBean flags and fill
 * choiceList, while search swaps shownList for a filtered copy that holds the same beans. The
 * confirm button sends a joinGroup socket request; the server's reply comes as a sticky EventBus
 * event, which writes the new members and a system message to the database, sets RESULT_OK with
 * the message id and finishes.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.bean.NewJoinMemberBean;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.SortUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupUserDt;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.ChoiceFriendAdapter;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请好友进群
 */

public class ChoiceFriendActivity extends BaseActivity {
    /**
     * Footer row holding the contact count; it stays invisible unless at least one contact was
     * loaded.
     */
    private TextView mFooterView;
    /**
     * Members already in the group, taken from the intent; contacts whose id matches one of them
     * are locked as chosen.
     */
    private List<VFMessage.Result.GroupMessage.GroupInfo.Users> users;
    /**
     * Contacts picked on this screen; locked members never enter it, because clicks on them return
     * early.
     */
    private List<ContactBean> choiceList = new ArrayList<>();
    /**
     * Every loaded contact; getContacts refills this same object in place instead of assigning a
     * new list.
     */
    private List<ContactBean> list = new ArrayList<>();
    /**
     * The rows on screen right now. It starts as the same object as list and is replaced by a
     * filtered copy on each search edit, so a click position indexes the row the user sees.
     */
    private List<ContactBean> shownList = list;
    /**
     * How many more people may be added; initData turns it into the passed cap minus current
     * members, e.g. cap 100 with 3 members gives 97.
     */
    private int maxSelectNum = 100;
    /**
     * Room id sent in the join request and compared with the room id in incoming join events.
     */
    private String roomId = "";
    public static final String CHOICE_DATA = "CHOICE_DATA";
    public static final String MAXSELECTNUM = "MAXSELECTNUM";
    public static final String ROOMID = "ROOMID";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.search_input)
    CustomEditText mSearchInput;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mDialog;

    private ChoiceFriendAdapter adapter;

    /**
     * The cast throws ClassCastException if the list type is not Serializable; the request code
     * comes back to the caller's onActivityResult.
     */
    public static void StartActivityForResult(Activity context, List<VFMessage.Result.GroupMessage.GroupInfo.Users> users, int maxSelectNum, String roomID, int request) {
        Intent intent = new Intent();
        intent.setClass(context, ChoiceFriendActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(CHOICE_DATA, (Serializable) users);
        bundle1.putInt(MAXSELECTNUM, maxSelectNum);
        bundle1.putString(ROOMID, roomID);
        intent.putExtras(bundle1);
        context.startActivityForResult(intent, request);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any pending sticky SocketDataEvent to onEvevt at once, so a join
        // reply posted earlier is still handled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_establishgroup;
    }

    @Override
    public void initData() {
        tvTitle.setText("选择好友");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        mSideBar.setTextView(mDialog);
        // Both CHOICE_DATA and MAXSELECTNUM must be present; ROOMID is not checked, and a missing
        // one leaves roomId null.
        if (getIntent().hasExtra(CHOICE_DATA) && getIntent().hasExtra(MAXSELECTNUM)) {
            users = new ArrayList<>((List<VFMessage.Result.GroupMessage.GroupInfo.Users>) getIntent().getSerializableExtra(CHOICE_DATA));
            maxSelectNum = getIntent().getIntExtra(MAXSELECTNUM, 100) - users.size();
            roomId = getIntent().getStringExtra(ROOMID);
        } else {
            Utils.showToast(ChoiceFriendActivity.this, "参数错误!");
            finish();
        }

        mFooterView = (TextView) View.inflate(this, R.layout.item_list_contact_count, null);
        mFooterView.setVisibility(View.INVISIBLE);
        mListView.addFooterView(mFooterView);
        // The adapter is built over list itself, and getContacts later changes the contents of
        // that list in place.
        adapter = new ChoiceFriendAdapter(this, list);
        mListView.setAdapter(adapter);
        getContacts();
    }

    private void getContacts() {
        // The database read runs off the UI thread. The contacts are collected here and copied
        // into the list on the UI thread before the adapter is notified.
        new Thread(() -> {
            try {
                List<ContactBean> loaded = new ArrayList<>();
                //从数据库加载数据
                List<ContactsList> lists = ContactsUtils.getContactsLists();
                for (ContactsList contacts : lists) {
                    ContactBean bean = new ContactBean();
                    bean.setChoice(false);
                    bean.setContain(false);
                    // A contact already in the group starts both chosen and contained; the click
                    // handler ignores contained rows, so they cannot be deselected.
                    for (VFMessage.Result.GroupMessage.GroupInfo.Users users1 : users) {
                        if (users1.getUserId() == contacts.getUserId()) {
                            bean.setChoice(true);
                            bean.setContain(true);
                        }
                    }
                    bean.setId(contacts.getUserId());
                    bean.setName(contacts.getUsername());
                    bean.setUrl(contacts.getIcon());
                    bean.setRemarkstate(contacts.getRemarkstate());
                    bean.setRemarkname(contacts.getRemarkname());
                    // Pinyin is used for sorting and search: it comes from the remark name when
                    // remarkstate is 1, otherwise from the username.
                    if (contacts.getRemarkstate() == 1) {
                        bean.setPinyin(HanziToPinyin.getPinYin(contacts.getRemarkname()));
                    } else {
                        bean.setPinyin(HanziToPinyin.getPinYin(contacts.getUsername()));
                    }
                    loaded.add(bean);
                }
                // The list and adapter are only touched on the UI thread, after the whole batch
                // has been built on the worker.
                runOnUiThread(() -> {
                    list.clear();
                    list.addAll(loaded);
                    // The footer reads the count followed by "位联系人", e.g. "5位联系人" for five
                    // contacts.
                    mFooterView.setText(String.format("%1$s%2$s", list.size(), "位联系人"));
                    if (list.isEmpty()) {
                        mFooterView.setVisibility(View.INVISIBLE);
                    } else {
                        mFooterView.setVisibility(View.VISIBLE);
                        SortUtils.sortContacts(list);
                    }
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                // On a database error the failure is only logged, and list keeps whatever it held,
                // empty on first load.
                LogUtils.e(TAG,"数据库获取联系人失败!",e);
            }
        }).start();
    }

    @Override
    public void initListener() {
        reTvRight.setOnClickListener(view -> {
            // Checks run in order: nothing chosen, then over the cap, and only then is the request
            // built.
            if (choiceList.isEmpty()) {
                showToast("请选择联系人!");
            } else if (choiceList.size() > maxSelectNum) {
                showToast("超过最大限制人数!");
            } else {
                // The chosen contacts' ids are copied into an int array in the same order as
                // choiceList.
                int[] ids = new int[choiceList.size()];
                for (int i = 0, len = choiceList.size(); i < len; i++) {
                    ids[i] = choiceList.get(i).getId();
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "joinGroup");
                map.put("userIds", ids);
                map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                map.put("roomId", roomId);
                // Success and failure are only logged; the screen closes only when the matching
                // newJoinMember event arrives.
                NettyClient.getInstance().sendMessage(new Request("joinGroup", map, new ResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("拉人进群成功", result);
                    }

                    @Override
                    public void onFail(int errcode) {
                        LogUtils.d("拉人进群失败", "errcode = " + errcode);
                    }
                }));
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            ContactBean item = shownList.get(position);
            // Contained rows are existing members and cannot be toggled.
            if (item.isContain()) {
                return;
            }
            if (item.isChoice()) {
                choiceList.remove(item);
                item.setChoice(false);
            } else {
                // Uses >= so the cap is a hard limit, e.g. with maxSelectNum 2 and two already
                // chosen, a third tap shows the toast and changes nothing.
                if (choiceList.size() >= maxSelectNum) {
                    showToast("超过最大限制人数!");
                    return;
                } else {
                    // The contains check keeps choiceList free of duplicates, even if a bean was
                    // somehow left in it while unflagged.
                    if (!choiceList.contains(item)) {
                        choiceList.add(item);
                    }
                    item.setChoice(true);
                }
            }
            adapter.notifyDataSetChanged();
            if (choiceList.isEmpty()) {
                tvRight.setText("确定");
            } else {
                // The confirm label shows the count, e.g. "确定(3)" for three chosen contacts.
                tvRight.setText(String.format("%1$s%2$s%3$s", "确定(", choiceList.size(), ")"));
            }
        });
        //字母检索框设置监听
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = 0;
            if (adapter != null) {
                // Only the first character of the touched letter is used; if adapter is null the
                // position stays 0.
                position = adapter.getPositionForSection(s.charAt(0));
            }
            // The code treats -1 as no row for that letter; then only the ☆ and ↑ entries jump to
            // the top, and other letters do nothing.
            if (position != -1) {
                mListView.setSelection(position);
            } else {
                if (s.contains("☆") || s.contains("↑")) {
                    mListView.setSelection(0);
                }
            }
        });
        //搜索输入框添加文本监听
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts from a full copy and removes non-matching beans; an empty query keeps
                // every contact, because contains("") is true.
                ArrayList<ContactBean> contactBeanArrayList = new ArrayList<>(list);
                for (ContactBean bean : list) {
                    // A remark name that matches keeps the contact; otherwise the username or
                    // pinyin must contain the query.
                    if (bean.getRemarkstate() == 1 && bean.getRemarkname().contains(s)) {

                    } else {
                        if (bean.getName().contains(s) || bean.getPinyin().contains(s)) {

                        } else {
                            contactBeanArrayList.remove(bean);
                        }
                    }
                }
                if (adapter != null) {
                    // shownList and the adapter get the same filtered list, and its beans are the
                    // ones in list, so choices made while filtering stay after the query is
                    // cleared.
                    shownList = contactBeanArrayList;
                    adapter.refresh(contactBeanArrayList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent socketDataEvent) {
        // Only newJoinMember is handled; sticky events with other tags are not removed here.
        switch (socketDataEvent.getTag()) {
            case "newJoinMember":
                Gson gson = new Gson();
                NewJoinMemberBean bean = gson.fromJson(socketDataEvent.getMessage(), NewJoinMemberBean.class);
                // Acts only when isXeach() is true, a result exists and its room id, as a string,
                // equals this screen's roomId.
                if(bean.isXeach() && bean.getResult() != null && TextUtils.equals(roomId, String.valueOf(bean.getResult().getRoomId()))){
                    try {
                        GroupUserDt dt = new GroupUserDt();
                        GroupMsgDt msgDt = new GroupMsgDt();
                        List<NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean> list = bean.getResult().getGroupInfo().getUsers();
                        String joinName = "", userNames = "";
                        for (NewJoinMemberBean.ResultBean.GroupInfoBean.UsersBean usersBean : list) {
                            GroupUser groupUser = new GroupUser();
                            groupUser.setIcon(usersBean.getIcon());
                            groupUser.setUserId(usersBean.getUserId());
                            groupUser.setUsername(usersBean.getUsername());
                            groupUser.setRoomId(roomId);
                            groupUser.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                            // Every user listed in the group info is saved under the current
                            // account's socket user id.
                            dt.addGroupUserRecord(SPUtils.getInstance().getInt("socket_userid"), groupUser);

                            // userNames collects the listed users whose id is in userIds, joined
                            // with "、", e.g. "B、C".
                            for (Integer userId : bean.getResult().getUserIds()) {
                                if (usersBean.getUserId() == userId.intValue()) {
                                    if (TextUtils.isEmpty(userNames)) {
                                        userNames=usersBean.getUsername();
                                    } else {
                                        userNames=String.format("%1$s%2$s%3$s", userNames, "、", usersBean.getUsername());
                                    }
                                }
                            }

                            // joinName is the listed user whose id equals joinUserId; it stays
                            // empty if none matches.
                            if (usersBean.getUserId() == bean.getResult().getJoinUserId()) {
                                joinName=usersBean.getUsername();
                            }
                        }
                        Long sendTime=System.currentTimeMillis();
                        // The message id is room, account and local time joined by dashes, e.g.
                        // room 12, user 5, time 1000 gives "12-5-1000".
                        String msgId=bean.getResult().getRoomId()+ "-" + SPUtils.getInstance().getInt("socket_userid")+ "-" + sendTime;
                        GroupMessages messages = new GroupMessages();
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
                        // With joiner A and names "B、C" the content is "A邀请B、C加入了群聊"; chatType 7
                        // marks it as this kind of group notice.
                        messages.setContent(String.format("%1$s%2$s%3$s%4$s", joinName, "邀请", userNames, "加入了群聊"));
                        messages.setMessageId(msgId);
                        messages.setRoomId(bean.getResult().getRoomId());
                        // The stored send time comes from the server's time field, while the
                        // message id uses the local clock.
                        messages.setSendtime(bean.getResult().getTime());
                        messages.setState(0);
                        messages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                        messages.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                        msgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), messages);
                        Intent intent = new Intent();
                        intent.putExtra("msgID", msgId);
                        // The caller gets the new message id as msgID; this runs only if both
                        // database writes did not throw, otherwise the screen stays open.
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        LogUtils.e(TAG,"数据库修改群信息失败!",e);
                    }
                }
                // The sticky event is removed whether or not it matched this room, so a later
                // registration will not replay it.
                EventBus.getDefault().removeStickyEvent(socketDataEvent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, i.e. while this screen is in the
        // foreground.
        Constant.ChoiceFriendIsActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Constant.ChoiceFriendIsActive = false;
    }

    /**
     * The HTTP and presenter hooks are empty; this screen's only request goes over the socket via
     * NettyClient.
     */
    @Override
    public void httpOnBefore(String type, String method) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }

    @Override
    public void httpOnResponse(String type, String method, Object response) {

    }

    @Override
    public void httpOnErrore(String type, String method, Exception e) {

    }
}
