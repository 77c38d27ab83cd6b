/*
 * Lets the user look up another user by phone number and send a friend request, or match the
 * device's contacts against the server. Every request goes out through NettyClient as an action
 * map, and onSuccess only logs. The results arrive later as sticky SocketDataEvents, delivered on
 * the main thread and tagged by action, which onEvevt parses with Gson. For contact matching,
 * phoneMaps holds the contacts not yet sent and addFriendslist gathers the matches. Each reply
 * sends the next batch of at most 50, and once phoneMaps is empty the reply opens
 * AddFriendsActivity.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.bean.SearchFriendsBean;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.GetContact;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRAdapterForRecyclerView;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRHeaderAndFooterAdapter;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRViewHolderForRecyclerView;
import com.dramemex.chunfeng.ui.weight.LQRRecyclerView;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:搜索添加好友
 */

public class SearchFriendActivity extends BaseActivity {

    /**
     * ButterKnife fills these views through SearchFriendActivity_ViewBinding.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_input)
    CustomEditText searchInput;
    @BindView(R.id.recyclerView)
    LQRRecyclerView recyclerView;
    /**
     * Header row holding the llNewFriend entry. It is added to the list in setAdapter and read by
     * initListener, so it must be inflated before either runs.
     */
    private View mHeaderView;
    LQRHeaderAndFooterAdapter mAdapter;
    /**
     * Contacts still waiting to be sent for matching. checkMatchPhoneNumber drains it from the
     * front, and an empty list marks the last batch.
     */
    private List<AddFriendsBean.Result> phoneMaps = new ArrayList<>();
    /**
     * Matches gathered across all batches of one run; getoCntacts clears it at the start of each
     * run.
     */
    private List<AddFriendsBean.Result> addFriendslist = new ArrayList<>();
    /**
     * Contacts cached after the first successful load, so later taps skip reading the address
     * book. It stays null until the background load succeeds.
     */
    private List<AddFriendsBean.Result> contactList = null;

    /**
     * Backing list shared with the adapter, so it is refilled in place rather than replaced.
     */
    List<SearchFriendsBean.Result> mData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here matters because the subscriber is sticky: a socket event posted before
        // registration is still delivered once this runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("添加好友");
        mHeaderView = View.inflate(this, R.layout.header_rv_searchfriend, null);
        setAdapter();
    }

    @Override
    public void initListener() {
        final SearchFriendActivity activity = this;
        // Only the keyboard's search action triggers a search. Returning false for other actions
        // leaves them to default handling.
        searchInput.setOnEditorActionListener((TextView textView, int i, KeyEvent keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                activity.hideSoftKeyBoard();
                activity.searchFriend();
                return true;
            }
            return false;
        });
        mHeaderView.findViewById(R.id.llNewFriend).setOnClickListener(view -> {
            // Contacts are read only from onPassed, after the permission is granted; a denial does
            // nothing here.
            PermissionHelper.requestPermissions(activity, Permissions.PERMISSIONS_CONTACTS, activity.getResources().getString(R.string.app_name) + "需要读取系统通讯录", new PermissionListener() {
                @Override
                public void onPassed() {
                    activity.getoCntacts();
                }
            });
        });
    }

    /**
     * Sends the typed text as is, even when empty. The matching user list arrives separately as a
     * "searchFriends" event, not in onSuccess.
     */
    private void searchFriend() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "searchFriends");
        map.put("phoneNum", searchInput.getText().toString());
        map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        NettyClient.getInstance().sendMessage(new Request("searchFriends", map, new ResponseListener() {
            @Override
            public void onSuccess(String val) {
                LogUtils.i("好友查询操作成功", val);
            }

            @Override
            public void onFail(int errcode) {
                LogUtils.d("好友查询操作失败", "errcode = " + errcode);
            }
        }));
    }

    /**
     * Resets both lists and starts a matching run, reusing the cached contacts or loading them
     * first.
     */
    final void getoCntacts() {
        synchronized (this) {
            phoneMaps.clear();
            addFriendslist.clear();
            if (contactList!=null&&!contactList.isEmpty()){
                phoneMaps.clear();
                phoneMaps.addAll(contactList);
                checkMatchPhoneNumber();
            }else{
                final SearchFriendActivity activity = this;
                // The address book is read on a new thread, so checkMatchPhoneNumber sends the
                // first batch from that thread.
                new Thread(() -> {
                    try {
                        contactList =GetContact.getAllContactInfo(activity.context);
                        activity.phoneMaps.clear();
                        activity.phoneMaps.addAll(contactList);
                        //联系人匹配,发送
                        activity. checkMatchPhoneNumber();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // showToast touches the UI, so the failure message is posted to the main
                        // thread.
                        activity.runOnUiThread(() -> {
                            activity.showToast("获取联系人失败!请重新操作!");
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Copies up to 50 numbers from the front of phoneMaps, removes them and sends them. With 120
     * contacts this gives batches of 50, 50 and 20, and each reply starts the next one. Exactly 50
     * contacts take the first branch and leave phoneMaps empty after one batch. With no contacts
     * an empty list is sent.
     */
    private void checkMatchPhoneNumber() {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        if (phoneMaps.size() >= 50) {
            for (int i = 0; i < 50; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phonenum", phoneMaps.get(i).getPhonenum());
                list.add(map);
            }
            // Removing index 0 fifty times drops exactly the entries just copied, so the next call
            // starts at the following contact.
            for (int i = 0; i < 50; i++) {
                //每次都去第一个，方便循环
                phoneMaps.remove(0);
            }
            sendMatchPhoneNumber(list);
        } else {
            for (int i = 0, size = phoneMaps.size(); i < size; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phonenum", phoneMaps.get(i).getPhonenum());
                list.add(map);
            }
            phoneMaps.clear();
            sendMatchPhoneNumber(list);
        }
    }

    /**
     * The server's matches come back as a "matchPhoneNumber" event. On failure no event follows,
     * so the batch chain stops and the user is asked to retry.
     */
    private void sendMatchPhoneNumber(List<HashMap<String, String>> list) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "matchPhoneNumber");
        map.put("phonenums", list);
        map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        NettyClient.getInstance().sendMessage(new Request("matchPhoneNumber", map, new ResponseListener() {
            @Override
            public void onSuccess(String val) {
                LogUtils.i("获取匹配通讯录发送成功", val);
            }

            @Override
            public void onFail(int errcode) {
                LogUtils.e("获取匹配通讯录失败", "errcode = " + errcode);
                runOnUiThread(() -> {
                    showToast("联系人匹配失败!请重新操作!");
                });
            }
        }));
    }

    /**
     * Dispatches on the event tag. Tags other than the two handled here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent event) {
        //当服务器推送消息给我们，我们能够在这里监听到服务器推送过来的数据
        if (event.getTag().equals("matchPhoneNumber")) {
            AddFriendsBean bean = new Gson().fromJson(event.getMessage(), AddFriendsBean.class);
            // An empty phoneMaps means this reply answers the last batch, so the gathered matches
            // and the full contact list go to AddFriendsActivity.
            if (phoneMaps.isEmpty()) {
                addFriendslist.addAll(bean.getResult());
                AddFriendsActivity.StartActivity(this, addFriendslist, contactList);
            } else {
                addFriendslist.addAll(bean.getResult());
                checkMatchPhoneNumber();
            }
            LoggerUtil.json(event.getMessage());
            // Removing the sticky event keeps it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
        }else if (event.getTag().equals("searchFriends")){
            SearchFriendsBean bean = new Gson().fromJson(event.getMessage(), SearchFriendsBean.class);
            // Clearing and refilling mData in place keeps the adapter's reference valid, so
            // notifyDataSetChanged shows the new results.
            mData.clear();
            mData.addAll(bean.getResult());
            if (mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }else{
                // Fallback for a reply that arrives before the adapter exists.
                setAdapter();
            }
            LoggerUtil.json(event.getMessage());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The guard builds the adapter only once. Later calls only reset the inner adapter's item
     * click listener.
     */
    private void setAdapter() {
        if (mAdapter==null) {
            LQRAdapterForRecyclerView<SearchFriendsBean.Result> adapter = new LQRAdapterForRecyclerView<SearchFriendsBean.Result>(this, mData, R.layout.adapter_searchfriends) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, SearchFriendsBean.Result data, int position) {
                    helper.setText(R.id.tv_name, data.getUsername());
                    // The phone line gets its prefix only when Utils.isString accepts the number;
                    // otherwise it is blank.
                    helper.setText(R.id.tv_Phone, Utils.isString(data.getPhonenum())?"春风:"+data.getPhonenum():"");
                    ImageView user_icon = (ImageView) helper.getView(R.id.userIcon);
                    GlideApp.with(SearchFriendActivity.this).load(data.getIcon()).centerCrop().into(user_icon);
                    Button button = (Button) helper.getView(R.id.button);
                    // The states are checked in order: added, then sent, then addable. Each branch
                    // sets the background, text and enabled flag, because recycled rows keep
                    // whatever the previous item set. A disabled button ignores a click listener
                    // left over from an earlier row.
                    if (data.isAdded()){
                        button.setBackgroundResource(R.drawable.btn_gray_bg);
                        button.setText("已添加");
                        button.setEnabled(false);
                    }else if (data.isSend()){
                        button.setBackgroundResource(R.drawable.btn_gray_bg);
                        button.setText("已发送");
                        button.setEnabled(false);
                    }else{
                        button.setBackgroundResource(R.drawable.btn_nor_bg);
                        button.setText("添加");
                        button.setEnabled(true);
                        button.setOnClickListener(v -> {
                            // The row's user id is compared with the logged-in id stored under
                            // "socket_userid", so the user cannot send a request to themselves.
                            if (data.getUserId()==SPUtils.getInstance().getInt("socket_userid")){
                                showToast("不可以添加自己为好友!");
                                return;
                            }
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("action", "manageFriend");
                            map.put("type", 1);
                            map.put("friendId", data.getUserId());
                            map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                            NettyClient.getInstance().sendMessage(new Request("manageFriend", map, new ResponseListener() {
                                @Override
                                public void onSuccess(String val) {
                                    LogUtils.i("好友操作成功", val);
                                    runOnUiThread(() -> {
                                        showToast("好友申请已发送,等待对方同意!");
                                        // The item was captured when the row was bound.
                                        // Marking it sent makes the rebind show the disabled "已发送"
                                        // state.
                                        data.setSend(true);
                                        mAdapter.notifyDataSetChanged();
                                    });
                                }

                                @Override
                                public void onFail(int errcode) {
                                    LogUtils.d("好友操作失败", "errcode = " + errcode);
                                    runOnUiThread(() -> {
                                        showToast("发送失败,请重新操作!");
                                    });
                                }
                            }));
                        });
                    }
                }
            };
            // The header goes on the inner adapter. The RecyclerView and mAdapter use the wrapping
            // header-and-footer adapter, so later refreshes notify the wrapper.
            adapter.addHeaderView(mHeaderView);
            mAdapter = adapter.getHeaderAndFooterAdapter();
            recyclerView.setAdapter(mAdapter);
        }
        ((LQRAdapterForRecyclerView) mAdapter.getInnerAdapter()).setOnItemClickListener((helper, parent, itemView, position) -> {

        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_searchfriend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so events stop reaching the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: this screen's traffic goes through the socket, not these HTTP callbacks.
     */
    @Override
    public void httpOnBefore(String tag, String method) {

    }

    @Override
    public void httpOnResponse(String tag, String responseBean, Object bean) {

    }

    @Override
    public void httpOnErrore(String tag, String msg, Exception e) {

    }

    /**
     * Left empty; this screen takes no presenter.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

}
