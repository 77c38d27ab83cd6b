/*
 * Shows the signed-in user's friends as a sorted, searchable list with a new-friend header, a
 * count footer and an alphabet side bar. Rows are filled from the local contacts database on
 * resume and replaced when the socket delivers a contact list. Fetches are sent through
 * NettyClient, and the reply arrives as a sticky SocketDataEvent tagged "getContactList". initList
 * then saves it to the database and rebuilds the shared list that the adapter shows. Long-press
 * deletes a friend, and the title menu opens group creation, friend search or a QR scanner whose
 * result leads to a user lookup or a web page.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.SortUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;
import com.dramemex.chunfeng.socket.entity.ContactsUser;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeWebViewActivity;
import com.dramemex.chunfeng.ui.activity.ScanerCodeActivity;
import com.dramemex.chunfeng.ui.activity.chat.EstablishGroupActivity;
import com.dramemex.chunfeng.ui.activity.chat.FriendInformationActivity;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.chat.SearchFriendActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.adapter.ContactsFragmentAdapter;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;
import com.dramemex.chunfeng.ui.weight.titlemenu.TitlePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the fail-reload listener of BaseFragment, so a reload request rereads contacts from the
 * database.
 */
public class ContactsFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {


    /**
     * Request code for a result that, when returned, leads to no action.
     */
    private final int REFRESH = 17;
    /**
     * Request code passed to the scanner activity and matched in onActivityResult.
     */
    private final int SCANERCODE = 0x288;

    /**
     * 主UI
     */
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_im_right)
    RelativeLayout reRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    @BindView(R.id.search_input)
    CustomEditText mSearchInput;//搜索

    /**
     * Built in initData and used to send the qryUserInfo lookup after a friend QR code is scanned;
     * setPresenter can replace it.
     */
    private Contract.PresenterInf presenterImp;

    /**
     * Inflated once in initData and added as list position 0, so every list position is one more
     * than its adapter index.
     */
    private View mHeaderView;//头部
    /**
     * Added after the rows and hidden until a count is known; it shows the number of contacts.
     */
    TextView mFooterView;//尾部

    /**
     * New-friend badge inside the header; shows the pending request count, capped as "99+".
     */
    private TextView mTvNewFriendUnread;

    /**
     * Built over the same list object that loadDB and initList fill, so clearing and refilling
     * that list followed by notifyDataSetChanged updates the display.
     */
    ContactsFragmentAdapter adapter;
    /**
     * Stays true until loadDB (while connected) or initList runs; a "getContactList"
     * EventTypeString reads the database first only while it is still true.
     */
    private boolean isFirstIn = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    ContactsDt contactsDt = new ContactsDt();//联系人数据库操作类
    MessageRecordDt messageRecordDt = new MessageRecordDt();
    InerMessageDt inerMessageDt = new InerMessageDt();
    /**
     * Backing list of all contacts; search filtering builds copies and never removes from it.
     */
    List<ContactBean> list = new ArrayList<>();
    private TitlePopup titlePopup;
    /**
     * Reassigned on every showTipDialog call, so the dismiss lambdas act on the dialog most
     * recently shown.
     */
    private Dialog tipDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so sticky socket events posted while the
        // view is being built are still delivered.
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads contacts from the database on each resume, so edits made in other screens show
        // up when the user returns.
        loadDB();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(context.getResources().getString(R.string.home_tab_contacts));
        reRight.setVisibility(View.VISIBLE);
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        mSideBar.setTextView(mDialog);
        mHeaderView = View.inflate(getActivity(), R.layout.header_rv_contacts, null);//头部
        mTvNewFriendUnread = (TextView) mHeaderView.findViewById(R.id.tvNewFriendUnread);

        // Relies on the host being HomeActivity; for example 150 pending requests show "99+", 7
        // shows "7", and 0 hides the badge.
        int requestAdds = ((HomeActivity) context).getRequestAdds();
        if (mTvNewFriendUnread != null && requestAdds > 0) {
            mTvNewFriendUnread.setVisibility(View.VISIBLE);
            if (requestAdds > 99) {
                mTvNewFriendUnread.setText(String.valueOf("99+"));
            } else {
                mTvNewFriendUnread.setText(String.valueOf(requestAdds));
            }

        } else if (mTvNewFriendUnread != null) {
            mTvNewFriendUnread.setVisibility(View.INVISIBLE);
        }

        // Header and footer are attached before setAdapter, which older ListView versions require
        // for them to appear.
        mListView.addHeaderView(mHeaderView);
        mFooterView = (TextView) View.inflate(getActivity(), R.layout.item_list_contact_count, null);//尾部
        mFooterView.setVisibility(View.INVISIBLE);
        mListView.addFooterView(mFooterView);
        adapter = new ContactsFragmentAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
        initPopWindow();

        //已连接时延迟获取联系人列表
        if (NettyClient.getInstance().isConnect()) {
            UIHelper.postTaskDelay(() -> {
                getDataFromService();
            }, 2000);
        }
    }

    /**
     * Reads contacts from the database on a worker thread, then rebuilds the list on the UI
     * thread. While disconnected it empties the list and hides the footer instead.
     */
    private void loadDB() {
        if (!NettyClient.getInstance().isConnect()) {
            list.clear();
            adapter.notifyDataSetChanged();
            mFooterView.setVisibility(View.GONE);
            return;
        }
        isFirstIn = false;
        new Thread(() -> {
            try {
                // The database read runs on the worker thread; the list and views change only
                // inside runOnUiThread, because the adapter reads the same list.
                List<ContactsList> contactsLists = ContactsUtils.getContactsLists();
                ((HomeActivity) context).runOnUiThread(() -> {
                    list.clear();
                    for (ContactsList items : contactsLists) {
                        ContactBean contactBean = new ContactBean();
                        contactBean.setId(items.getUserId());
                        contactBean.setChoice(false);
                        contactBean.setName(items.getUsername());
                        contactBean.setUrl(items.getIcon());
                        contactBean.setRoomId(items.getRoomId());
                        contactBean.setRemarkstate(items.getRemarkstate());
                        contactBean.setRemarkname(items.getRemarkname());
                        contactBean.setMasterId(items.getMasterId());
                        // Ends the loop at the first contact whose username is null, so only the
                        // contacts before it reach the list.
                        if (items.getUsername() == null)//用户名为空时跳出
                            break;
                        // A remarkstate of 1 means the remark name is shown, so the pinyin used
                        // for search and sort comes from the remark name; otherwise it comes from
                        // the username.
                        if (items.getRemarkstate() == 1) {
                            String CJKpinyin = HanziToPinyin.getPinYin(items.getRemarkname());//备注名中文转拼音
                            contactBean.setPinyin(CJKpinyin);
                        } else {
                            String CJKpinyin = null;
                            try {
                                CJKpinyin = HanziToPinyin.getPinYin(items.getUsername());//用户名中文转拼音
                                contactBean.setPinyin(CJKpinyin);
                            } catch (Exception e) {
                                LogUtils.e(TAG, "联系人UserName为空", e);
                            }
                        }
                        list.add(contactBean);
                    }
                    // The footer text is set even when empty, but it is shown only when there is
                    // at least one contact, and sorting is skipped for an empty list.
                    mFooterView.setText(UIHelper.getString(R.string.contacts_num, list.size()));
                    if (list.isEmpty()) {
                        mFooterView.setVisibility(View.INVISIBLE);
                    } else {
                        mFooterView.setVisibility(View.VISIBLE);
                        SortUtils.sortContacts(list);
                    }
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                LogUtils.e(TAG, "数据库获取联系人失败!", e);
            }
        }).start();
    }

    /**
     * Stops any running refresh or load-more animation and clears the no-more-data state before
     * sending a new contact request.
     */
    final void getDataFromService() {
        if (mRefreshLayout != null) {

            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
        getContact();
    }


    /**
     * Sends the getContactList action with the stored socket user id and token. onSuccess only
     * logs, because the contact list arrives later as a SocketDataEvent handled by onEvevt.
     */
    private void getContact() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "getContactList");
        map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        map.put("token", SPUtils.getInstance().getString("socket_token"));
        Request request = new Request("getContactList", map, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                //请求列表成功
                LogUtils.i("获取联系人列表成功", response);
                //请求发送成功直接返回，联系人列表在socket返回
            }

            @Override
            public void onFail(int errcode) {
                //请求失败，错误码
                LogUtils.d("获取联系人列表失败", "errcode = " + errcode);
            }
        });
        NettyClient.getInstance().sendMessage(request);

    }

    /**
     * Builds the title menu; the order of the three items sets the positions 0, 1 and 2 handled in
     * initListener.
     */
    private void initPopWindow() {
        titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(context, R.string.menu_establishgroup, R.mipmap.icon_menu_group));
        titlePopup.addAction(new ActionItem(context, R.string.menu_addfriend, R.mipmap.icon_menu_addfriend));
        titlePopup.addAction(new ActionItem(context, R.string.menu_qrcode, R.mipmap.icon_menu_sao));

    }

    /**
     * 处理联系人列表
     *
     * @param json 返回的json数据
     */
    private void initList(String json) {
        isFirstIn = false;

        try {
            ContactsUser contactsUser = new Gson().fromJson(json, ContactsUser.class);//json转Bean对象
            if (contactsUser.getResult() != null) {
                List<ContactsList> contactsLists = contactsUser.getResult();//获取对象
                // Returns without any change when the server list contains the object returned for
                // the current user's stored contacts.
                if (contactsLists.contains(contactsDt.getAllByMaster(SPUtils.getInstance().getInt("socket_userid")))) {
                    return;
                }
                try {
                    // Insert-or-update: a contact with no stored row for this user id and master
                    // is added; otherwise the stored row takes every field from the server copy
                    // and is updated in place.
                    for (ContactsList items : contactsLists) {
                        items.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                        ContactsList stored = contactsDt.findGroupByUserId$MasterId(items.getUserId(), items.getMasterId());
                        if (stored == null) {
                            contactsDt.addContacts(items);//将联系人记录存入数据库
                        } else {
                            stored.setUsername(items.getUsername());
                            stored.setUserId(items.getUserId());
                            stored.setRoomId(items.getRoomId());
                            stored.setIcon(items.getIcon());
                            stored.setRemarkstate(items.getRemarkstate());
                            stored.setRemarkname(items.getRemarkname());
                            stored.setMasterId(items.getMasterId());
                            contactsDt.updateContact(stored);
                        }

                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "数据库存储联系人失败!", e);
                }
                // Rebuilt from the server data rather than from the database, using the same
                // remark/username pinyin rule as loadDB.
                list.clear();
                for (ContactsList items : contactsLists) {
                    ContactBean contactBean = new ContactBean();
                    contactBean.setId(items.getUserId());
                    contactBean.setChoice(false);
                    contactBean.setName(items.getUsername());
                    contactBean.setUrl(items.getIcon());
                    contactBean.setRoomId(items.getRoomId());
                    contactBean.setRemarkname(items.getRemarkname());
                    contactBean.setRemarkstate(items.getRemarkstate());
                    contactBean.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                    if (items.getRemarkstate() == 1) {
                        String CJKpinyin = HanziToPinyin.getPinYin(items.getRemarkname());//备注名中文转拼音
                        contactBean.setPinyin(CJKpinyin);
                    } else {
                        String CJKpinyin = HanziToPinyin.getPinYin(items.getUsername());//用户名中文转拼音
                        contactBean.setPinyin(CJKpinyin);
                    }
                    list.add(contactBean);
                }
                mFooterView.setText(UIHelper.getString(R.string.contacts_num, list.size()));
                if (list.isEmpty()) {
                    mFooterView.setVisibility(View.INVISIBLE);
                } else {
                    mFooterView.setVisibility(View.VISIBLE);
                    SortUtils.sortContacts(list);
                }
                //这里修改了列表后调这个方法刷新
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("获取联系人列表失败!");
        }

    }


    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //正在加载，直接取消
                if (refreshlayout.isLoading()) {
                    return;
                }
                // After Conn.Delayed the animation stops; a connected client fetches the list,
                // while a disconnected one triggers a reconnect instead.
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
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (refreshlayout.isRefreshing()) {
                    return;
                }
                mRefreshLayout.getLayout().postDelayed(() -> {

                }, Conn.Delayed);
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the header and adapter.getCount() + 1 is the footer; for example with
            // 5 rows, positions 1 to 5 map to items 0 to 4 and position 6 is ignored.
            if (position == 0 || position == adapter.getCount() + 1) {
                return;
            }
            ContactBean row = (ContactBean) adapter.getItem(position - 1);//列表显示的行（搜索时是筛选后的）
            // Copies only the fields the detail screen needs into a fresh bean with contain set to
            // false, so the shown row is not handed on.
            ContactBean contactBean = new ContactBean();
            contactBean.setRemarkstate(row.getRemarkstate());
            contactBean.setRemarkname(row.getRemarkname());
            contactBean.setMasterId(row.getMasterId());
            contactBean.setRoomId(row.getRoomId());
            contactBean.setUrl(row.getUrl());
            contactBean.setId(row.getId());
            contactBean.setName(row.getName());
            contactBean.setContain(false);
            FriendInformationActivity.StartActivity(getActivity(), contactBean, 0);
        });


        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Same header/footer guard as a click; returning false lets the long press fall
            // through unhandled for those two views.
            if (position == 0 || position == adapter.getCount() + 1) {
                return false;
            }
            ContactBean row = (ContactBean) adapter.getItem(position - 1);//列表显示的行（搜索时是筛选后的）
            // The confirm text uses the remark name when remarkstate is 1, matching what the row
            // shows; the request is sent only after the user confirms.
            showTipDialog("删除好友", "确定删除 " + (row.getRemarkstate() == 1 ? row.getRemarkname() : row.getName()) + "？", () -> {
                HashMap<String, Object> albumMap = new HashMap<>();
                albumMap.put("action", "manageFriend");
                // Delete-friend request: type 4 with the friend's id and the current user's id.
                albumMap.put("type", 4);//4 删除好友
                albumMap.put("friendId", row.getId());
                albumMap.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                Request request = new Request("manageFriend", albumMap, new ResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        //请求成功
                        LogUtils.i("好友操作成功", response);

                        // Runs when the socket reply arrives. Chat records for the friend's room
                        // are deleted only when a record for that room exists, and the contact row
                        // is always deleted.
                        try {
                            if (messageRecordDt.findMessageRecorByRoomId$MasterId(row.getRoomId(), SPUtils.getInstance().getInt("socket_userid")) != null) {
                                messageRecordDt.deleteMessageRecordByRomId(SPUtils.getInstance().getInt("socket_userid"), row.getRoomId());
                                inerMessageDt.deleteInerMessageByRomId(SPUtils.getInstance().getInt("socket_userid"), row.getRoomId());
                            }
                            contactsDt.deleteContactRecord(SPUtils.getInstance().getInt("socket_userid"), contactsDt.findGroupByUserId$MasterId(row.getId(), row.getMasterId()));

                            // After 1000 ms the shown list is updated on the UI thread, and then a
                            // "RefreshMsg" event is posted so other screens reload their messages.
                            UIHelper.postTaskDelay(() -> {
                                ((HomeActivity) context).runOnUiThread(() -> {
                                    showToast("操作成功!");
                                    list.remove(row);
                                    if (mSearchInput.length() > 0) {
                                        // Writing the same text back fires the TextWatcher again,
                                        // so an active search is refiltered against the shortened
                                        // list.
                                        mSearchInput.setText(mSearchInput.getText());//搜索中：按新名单重新筛选
                                    }
                                    adapter.notifyDataSetChanged();
                                    mFooterView.setText(UIHelper.getString(R.string.contacts_num, list.size()));
                                });
                                SocketDataEvent socketDataEvent = new SocketDataEvent();
                                socketDataEvent.setTag("RefreshMsg");
                                EventBus.getDefault().post(socketDataEvent);

                            }, 1000);

                        } catch (Exception e) {
                            LogUtils.e(TAG, "0好友数据库记录失败", e);
                        }

                    }

                    @Override
                    public void onFail(int errcode) {
                        LogUtils.d("好友操作失败", "errcode = " + errcode);
                        ((HomeActivity) context).runOnUiThread(() -> showToast("删除失败,请重新操作!"));
                    }
                });
                NettyClient.getInstance().sendMessage(request);
            });
            return true;
        });


        titlePopup.setItemOnClickListener((item, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(getActivity(), EstablishGroupActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), SearchFriendActivity.class));
                    break;
                case 2:

                    // The scanner starts only after the camera permission is granted; its result
                    // returns to this fragment under SCANERCODE.
                    PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_CAMERA, getResources().getString(R.string.app_name) + "需要相机功能", new PermissionListener() {
                        @Override
                        public void onPassed() {
                            ScanerCodeActivity.StartActivityForResult(getActivity(), ContactsFragment.this, SCANERCODE);
                        }
                    });

                    break;
            }
        });

        // Jumps to the first row whose section matches the touched letter, adding the header count
        // so the header is skipped; an unmatched star or arrow entry scrolls to the top.
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            //该字母首次出现的位置
            int position = adapter != null ? adapter.getPositionForSection(letter.charAt(0)) : 0;
            if (position != -1) {
                mListView.setSelection(position + mListView.getHeaderViewsCount());
            } else if (letter.contains("☆") || letter.contains("↑")) {
                mListView.setSelection(0);
            }

        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Filters a copy of the full list: a contact is kept if its remark name (only when
            // remarkstate is 1), its name or its pinyin contains the typed text. For example
            // typing "li" keeps a contact whose pinyin contains "li" even if the name has no latin
            // letters. Empty text restores the full list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<ContactBean> temp = new ArrayList<>(list);
                for (ContactBean contactBean : list) {
                    if ((!(contactBean.getRemarkstate() == 1 && contactBean.getRemarkname().contains(s)) && !contactBean.getName().contains(s)) && !contactBean.getPinyin().contains(s))
                        temp.remove(contactBean);
                }
                if (adapter != null) {
                    adapter.refresh(s.length() == 0 ? list : temp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (mHeaderView != null) {
            //点击新朋友
            mHeaderView.findViewById(R.id.llNewFriend).setOnClickListener(v -> {
                ((HomeActivity) context).jumpToNewFriendActivity();
                // Opening the new-friend screen clears and hides the badge locally.
                mTvNewFriendUnread.setText("0");
                mTvNewFriendUnread.setVisibility(View.INVISIBLE);
            });

        }
    }


    /**
     * Toggles the title menu when the right-hand title icon is tapped.
     */
    @OnClick(2131296863)
    public void OnClick(View v) {

        if (v.getId() == R.id.re_im_right) {
            if (titlePopup.isShowing()) {
                titlePopup.dismiss();
            } else {
                titlePopup.show(v);
            }
        }
    }

    /**
     * Handles presenter replies: a qryUserInfo result whose status matches the expected code and
     * has at least one entry opens the user-info screen for the first entry; any other case,
     * including a cast failure, shows a failure toast.
     */
    @Override
    public void httpOnResponse(String model, String tag, Object result) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            case "qryUserInfo":
                try {
                    QryuserinfoBean beans = (QryuserinfoBean) result;
                    if (TextUtils.equals(beans.getStatus(), "00000000")) {
                        if (beans.getDataList().isEmpty()) {
                            showToast("获取用户信息失败!");
                        } else {
                            QryuserinfoActivity.StartActivity(getActivity(), beans.getDataList().get(0));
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
    public void httpOnBefore(String model, String tag) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String model, String tag, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    @Override
    public void OnFailReload() {
        loadDB();
    }

    /**
     * Sticky, main-thread subscriber: each handled tag removes its sticky event so it is not
     * delivered again when the fragment registers anew; other tags stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent event) {
        if (event.getTag().equals("getContactList")) {
            initList(event.getMessage());
            LoggerUtil.json(event.getMessage());
            // The raw reply is logged as JSON after the list is built.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getTag().equals("addFriend")) {
            // A friend was added, so the whole list is requested again from the server.
            getDataFromService();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Sticky, main-thread subscriber for string-keyed events; num and tag carry the values each
     * case reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(EventTypeString event) {
        switch (event.getMessage()) {
            case "ChangeFriendInfo":

                // num is the friend's user id and tag the new remark name; the first matching
                // contact switches to remark display and the adapter redraws.
                for (ContactBean bean : list) {
                    if (bean.getId() == event.getNum()) {
                        bean.setRemarkstate(1);
                        bean.setRemarkname(event.getTag());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

                EventBus.getDefault().removeStickyEvent(event);
                break;
            case "REQUESTADDS_NUM":

                // Same badge rule as initData: above 99 shows "99+", zero or less hides the badge.
                if (mTvNewFriendUnread != null && event.getNum() > 0) {
                    mTvNewFriendUnread.setVisibility(View.VISIBLE);
                    if (event.getNum() > 99) {
                        mTvNewFriendUnread.setText(String.valueOf("99+"));
                    } else {
                        mTvNewFriendUnread.setText(String.valueOf(event.getNum()));
                    }

                } else if (mTvNewFriendUnread != null) {
                    mTvNewFriendUnread.setVisibility(View.INVISIBLE);
                }
                EventBus.getDefault().removeStickyEvent(event);

                break;
            case "getContactList":
                // On the first arrival, before any list was built, the database copy is shown at
                // once, and the server fetch follows after 1000 ms.
                if (isFirstIn) {
                    loadDB();
                }
                UIHelper.postTaskDelay(() -> {
                    getDataFromService();
                }, 1000);
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);//解注册
    }


    /**
     * Shows a two-button dialog; confirm runs the callback first and then dismisses, while cancel
     * only dismisses.
     */
    private void showTipDialog(String title, String tips, ContactsFragment.TipCallBack back) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(tips);
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            back.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled scan, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REFRESH:
                //刷新
                break;
            case SCANERCODE:
                // The scanner's "RESULT" extra is a JSON object whose action selects the branch:
                // "addFriend" looks up the user, "signin" opens a web page, anything else is
                // reported as unrecognised.
                if (data != null && data.hasExtra("RESULT")) {
                    String resultString = data.getStringExtra("RESULT");
                    try {
                        JSONObject object = new JSONObject(resultString);
                        if (TextUtils.equals(object.optString("action"), "addFriend")) {
                            JSONObject content = object.getJSONObject("content");
                            HashMap<String, String> params = new HashMap<>();
                            // The scanned content's userId is sent as user_id to the qryUserInfo
                            // lookup, which httpOnResponse completes.
                            params.put("user_id", content.optString("userId"));
                            presenterImp.getDataFromServiceUrl(null, "qryUserInfo", params);
                        } else if (TextUtils.equals(object.optString("action"), "signin")) {//跳webView
                            JSONObject content = object.getJSONObject("content");
                            // Builds url + "?" + key=value& for each parameter, then adds the
                            // stored user id. For example params {a:1} give base?a=1&user_id=X;
                            // with no params the text ends in "?" rather than "&", so the result
                            // is base?&user_id=X.
                            StringBuilder stringBuilder = new StringBuilder(content.optString("url") + "?");
                            JSONObject params2 = content.getJSONObject("params");
                            Iterator<String> iterator = params2.keys();
                            while (iterator.hasNext()) {
                                String mkey = iterator.next();
                                String value = params2.optString(mkey);
                                stringBuilder.append(mkey).append("=").append(value).append("&");
                            }
                            stringBuilder = new StringBuilder(stringBuilder.toString().endsWith("&") ? (stringBuilder + "user_id=" + SPUtils.getInstance().getString("userid")) : (stringBuilder + "&user_id=" + SPUtils.getInstance().getString("userid")));
                            LogUtils.d("扫描信息结果", "url = " + stringBuilder.toString());
                            // Opens the web page with "签到" as its title and request code 0.
                            WelcomeWebViewActivity.StartActivityForResult(getActivity(), "签到", stringBuilder.toString(), 0);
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
        }
    }

    /**
     * Callback run by showTipDialog when the user confirms.
     */
    private interface TipCallBack {
        void confirm();
    }
}
