/*
 * Lets the user pick contacts from a searchable, letter-indexed list and asks the socket server to
 * create a group chat with them. Contacts are read from local storage on a worker thread into
 * `list`, which the adapter shares. Each search keystroke builds a filtered copy into `shownList`,
 * and row clicks toggle a contact's choice flag and its place in `choiceList`. The confirm button
 * sends a creatGroup request with the user's own id first. The reply comes back as a sticky
 * SocketDataEvent tagged "creatGroup", which is parsed, written to the group tables, opens
 * GroupChatActivity and closes this screen; the EventBus registration in onCreate is paired with
 * the unregister in onDestroy.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.dramemex.chunfeng.commmon.bean.CreatGroupBean;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.SortUtils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupInfoDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgReviewDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupUserDt;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.EstablishGroupAdapter;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstablishGroupActivity extends BaseActivity {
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

    private TextView mFooterView;
    private EstablishGroupAdapter adapter;
    /**
     * Selected contacts in click order; its entries are the same objects held in list, so the
     * click handler keeps their choice flags and membership here in step.
     */
    private List<ContactBean> choiceList = new ArrayList<>();
    /**
     * Full contact set; the adapter is built over this same instance, so getContacts refills it in
     * place instead of assigning a new list.
     */
    private List<ContactBean> list = new ArrayList<>();
    /**
     * Rows currently on screen. It starts as list itself and is replaced by a filtered copy on
     * every search change, so click positions must index into this list rather than into list.
     */
    private List<ContactBean> shownList = list;
    /**
     * Storage helpers created once per screen and used only when the creatGroup reply is saved.
     */
    private GroupMsgReviewDt groupMsgReviewDt = new GroupMsgReviewDt();
    private GroupInfoDt groupInfoDt = new GroupInfoDt();
    private GroupMsgDt groupMsgDt = new GroupMsgDt();
    private GroupUserDt groupUserDt = new GroupUserDt();

    @Override
    public int getLayoutId() {
        return R.layout.activity_establishgroup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber is sticky, so a creatGroup event already posted as sticky is delivered as
        // soon as this registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("创建群聊");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        mSideBar.setTextView(mDialog);
        // Footer row that shows the count as "N位联系人"; it stays invisible until contacts load and
        // whenever none exist.
        mFooterView = (TextView) View.inflate(this, R.layout.item_list_contact_count, null);
        mFooterView.setVisibility(View.INVISIBLE);
        mListView.addFooterView(mFooterView);
        // The adapter holds the same list instance, so later clear/addAll calls are visible to it
        // after notifyDataSetChanged.
        adapter = new EstablishGroupAdapter(this, list);
        mListView.setAdapter(adapter);
        //展示数据库数据
        getContacts();

    }

    /**
     * Loads contacts on a worker thread, then fills list, sorts and refreshes on the UI thread.
     */
    private void getContacts() {
        new Thread(() -> {
            try {
                List<ContactBean> loaded = new ArrayList<>();
                List<ContactsList> contactsLists = ContactsUtils.getContactsLists();
                for (int i = 0; i < contactsLists.size(); i++) {
                    ContactBean bean = new ContactBean();
                    bean.setId(contactsLists.get(i).getUserId());
                    bean.setChoice(false);
                    bean.setName(contactsLists.get(i).getUsername());
                    bean.setUrl(contactsLists.get(i).getIcon());
                    bean.setRemarkstate(contactsLists.get(i).getRemarkstate());
                    bean.setRemarkname(contactsLists.get(i).getRemarkname());
                    // When remarkstate is 1 the remark name supplies the pinyin used for sorting
                    // and search; otherwise the username does.
                    if (contactsLists.get(i).getRemarkstate() == 1) {
                        bean.setPinyin(HanziToPinyin.getPinYin(contactsLists.get(i).getRemarkname()));
                    } else {
                        bean.setPinyin(HanziToPinyin.getPinYin(contactsLists.get(i).getUsername()));
                    }
                    loaded.add(bean);
                }
                // The beans are built off-thread into a separate list and only swapped into list
                // on the UI thread, so the adapter never sees a half-filled list.
                runOnUiThread(() -> {
                    list.clear();
                    list.addAll(loaded);
                    mFooterView.setText(list.size() + "位联系人");
                    if (list.isEmpty()) {
                        mFooterView.setVisibility(View.INVISIBLE);
                    } else {
                        mFooterView.setVisibility(View.VISIBLE);
                        // Sorting is skipped when there are no contacts, since the footer is
                        // hidden and nothing is shown.
                        SortUtils.sortContacts(list);
                    }
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                LogUtils.e(TAG, "数据库获取联系人失败!", e);
            }
        }).start();
    }


    @Override
    public void initListener() {
        reTvRight.setOnClickListener(v -> {
            if (choiceList.isEmpty()) {
                showToast("请选择联系人!");
            } else {
                // The array is one slot longer than the selection because slot 0 holds the user's
                // own id; for example own id 3 with picks 7 and 9 gives [3, 7, 9].
                int[] ids = new int[choiceList.size() + 1];
                ids[0] = SPUtils.getInstance().getInt("socket_userid");
                for (int i = 0, size = choiceList.size(); i < size; i++) {
                    ids[i + 1] = choiceList.get(i).getId();
                }
                // The default group name is the stored username followed by "的群聊".
                creatGroup(ids, SPUtils.getInstance().getString("username") + "的群聊");
            }

        });

        mListView.setOnItemClickListener(((parent, view, position, id) -> {
            // the footer row has no contact behind it
            if (position >= shownList.size()) {
                return;
            }
            // Toggles the row; the contains checks keep choiceList free of duplicates even if the
            // flag and list drift apart.
            if (shownList.get(position).isChoice()) {
                if (choiceList.contains(shownList.get(position))) {
                    choiceList.remove(shownList.get(position));
                }
                shownList.get(position).setChoice(false);
            } else {
                if (!choiceList.contains(shownList.get(position))) {
                    choiceList.add(shownList.get(position));
                }
                shownList.get(position).setChoice(true);
            }
            adapter.notifyDataSetChanged();
            if (choiceList.isEmpty()) {
                tvRight.setText("确定");
            } else {
                // The count shown includes the user, so two picks display "确定(3)", matching the
                // length of the id array sent.
                int i = choiceList.size() + 1;
                tvRight.setText("确定(" + i + ")");
            }
        }));

        mSideBar.setOnTouchingLetterChangedListener(s -> {
            // Position stays 0 when there is no adapter; getPositionForSection returns -1 when no
            // row starts with the touched letter.
            int position = 0;
            if (adapter != null) {
                position = adapter.getPositionForSection(s.charAt(0));
            }

            if (position != -1) {
                mListView.setSelection(position);
            } else if (s.contains("☆") || s.contains("↑")) {
                mListView.setSelection(0);
            }
        });


        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts from a copy of the full list and removes every contact that matches none
                // of remark name (only when remarkstate is 1), name or pinyin; an empty query
                // matches everyone, so clearing the box restores the full set.
                List<ContactBean> list1 = new ArrayList<>(list);

                for (ContactBean bean : list) {
                    if (((bean.getRemarkstate() == 1) && bean.getRemarkname().contains(s)) ||
                            bean.getName().contains(s) || bean.getPinyin().contains(s)) {
                        continue;
                    }
                    list1.remove(bean);
                }
                // Keeps click positions aligned with the filtered rows the adapter now shows.
                shownList = list1;
                if (adapter != null)
                    adapter.refresh(list1);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void creatGroup(int[] ints, String groupName) {
        Long sendTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "creatGroup");
        map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        map.put("userIds", ints);
        map.put("sendtime", sendTime);
        map.put("groupName", groupName);
        // The listener only logs; the created group is handled in onEvevt when a SocketDataEvent
        // tagged "creatGroup" arrives.
        NettyClient.getInstance().sendMessage(new Request("creatGroup", map, new ResponseListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i("创建聊天成功", message);
            }

            @Override
            public void onFail(int errorCode) {
                LogUtils.d("创建聊天失败", "errcode = " + errorCode);
            }
        }));
    }

    /**
     * Runs on the main thread and, being sticky, also receives the last such event posted before
     * this screen registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent event) {
        if (event.getTag().equals("creatGroup")) {
            // The reply's room, name, master and members are copied into a GroupMessage with an
            // empty message list and a count of 0.
            VFMessage.Result.GroupMessage groupMessage = new VFMessage.Result.GroupMessage();
            VFMessage.Result.GroupMessage.GroupInfo groupInfo = new VFMessage.Result.GroupMessage.GroupInfo();
            List<VFMessage.Result.GroupMessage.Messages> messages = new ArrayList<>();
            CreatGroupBean creatGroupBean = new Gson().fromJson(event.getMessage(), CreatGroupBean.class);
            CreatGroupBean.Result result = creatGroupBean.getResult();
            groupMessage.setRoomId(result.getRoomId());
            groupMessage.setMessages(messages);
            groupMessage.setMessagesCount(0);
            groupInfo.setRoomId(result.getRoomId());
            groupInfo.setGroupName(result.getGroupName());
            groupInfo.setMasterId(result.getMasterId());
            List<VFMessage.Result.GroupMessage.GroupInfo.Users> users = new ArrayList<>();
            List<CreatGroupBean.Result.Users> beanUsers = result.getUsers();
            for (CreatGroupBean.Result.Users user : beanUsers) {
                VFMessage.Result.GroupMessage.GroupInfo.Users users1 = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                users1.setIcon(user.getIcon());
                users1.setUserId(user.getUserId());
                users1.setUsername(user.getUsername());
                users.add(users1);
            }
            groupInfo.setUsers(users);
            groupMessage.setGroupInfo(groupInfo);
            try {
                // Looks up the review record for this user and room; a new one is created with
                // count 0, otherwise the existing one is reset to this group's count, which is 0
                // here.
                GroupMsgReview groupMsgReview = groupMsgReviewDt.findGroupByRoomId$Master(SPUtils.getInstance().getInt("socket_userid"),
                        groupMessage.getRoomId());
                if (groupMsgReview == null) {
                    GroupMsgReview group = new GroupMsgReview();
                    group.setRoomId(groupMessage.getRoomId());
                    group.setMessagesCount(0);
                    group.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                    groupMsgReviewDt.addGroupRecord(SPUtils.getInstance().getInt("socket_userid"), group);
                } else {
                    groupMsgReview.setMessagesCount(groupMessage.getMessagesCount());
                    groupMsgReviewDt.updateGroupRecord(groupMsgReview);
                }
                // GroupInfo rows are tagged with the current user's id as master so records from
                // different logged-in users stay apart.
                GroupInfo achieveGroup = new GroupInfo();
                achieveGroup.setGroupName(groupInfo.getGroupName());
                achieveGroup.setMasterId(groupInfo.getMasterId());
                achieveGroup.setRoomId(groupInfo.getRoomId());
                achieveGroup.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                groupInfoDt.addGroupInfoRecord(SPUtils.getInstance().getInt("socket_userid"), achieveGroup);
                for (VFMessage.Result.GroupMessage.Messages groupMessages : messages) {
                    GroupMessages groupMessages1 = new GroupMessages();
                    groupMessages1.setContent(groupMessages.getContent());
                    groupMessages1.setMessageId(groupMessages.getMessageId());
                    groupMessages1.setRoomId(groupMessages.getRoomId());
                    groupMessages1.setSendtime(groupMessages.getSendtime());
                    groupMessages1.setState(groupMessages.getState());
                    groupMessages1.setUserId(groupMessages.getUserId());
                    groupMessages1.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                    groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages1);
                }
                // One GroupUser row per member from the reply, each tagged with the room id and
                // the current user's id.
                for (VFMessage.Result.GroupMessage.GroupInfo.Users user : users) {
                    GroupUser groupUser = new GroupUser();
                    groupUser.setIcon(user.getIcon());
                    groupUser.setUserId(user.getUserId());
                    groupUser.setUsername(user.getUsername());
                    groupUser.setRoomId(groupInfo.getRoomId());
                    groupUser.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                    groupUserDt.addGroupUserRecord(SPUtils.getInstance().getInt("socket_userid"), groupUser);
                }
            } catch (Exception e) {
                LogUtils.e("群聊保存失败!", e);
            }
            Bundle bundle = new Bundle();
            // The group info is passed as a Serializable under "GROUP_DATA" for GroupChatActivity
            // to read.
            bundle.putSerializable("GROUP_DATA", groupMessage.getGroupInfo());
            GroupChatActivity.StartActivity(this, bundle);
            LoggerUtil.json(event.getMessage());
            // Removing the sticky event stops a later registration of this screen from receiving
            // the same reply and opening the group again.
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate so the bus drops its reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnResponse(String tag, String from1, Object from2) {
    }

    @Override
    public void httpOnErrore(String tag, String msg, Exception ex) {

    }

    @Override
    public void httpOnBefore(String tag, String str) {

    }
}
