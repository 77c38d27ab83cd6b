/*
 * Hosts the main screen: it builds the bottom tabs and their fragments from the saved order, keeps
 * exactly one fragment visible, connects the chat socket and, when the "step" preference allows,
 * starts StepService. When the socket reports a connection, nettyListener sends a login request.
 * The EventBus handlers turn login, friend-request and chat events into sticky EventTypeString
 * requests that other subscribers pick up. The activity also holds the friend-request list,
 * publishes its pending count, and folds results from NewFriendActivity back into that list.
 * FragmentKeyeventListener lets a fragment see every touch on the screen.
 */
package com.dramemex.chunfeng.ui.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.eventbus.SocketLoginEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.DispatchMsg;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.NettyListener;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.chat.NewFriendActivity;
import com.dramemex.chunfeng.ui.activity.jibu.service.StepService;
import com.dramemex.chunfeng.ui.fragment.ContactsFragment;
import com.dramemex.chunfeng.ui.fragment.DynamicFragment;
import com.dramemex.chunfeng.ui.fragment.HomeFragment;
import com.dramemex.chunfeng.ui.fragment.MeFragment;
import com.dramemex.chunfeng.ui.fragment.MessageFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：底部标签（顺序取自 "home_style"，默认 HOME_STYLE）加动态页；登录后在此连接聊天服务并启动计步
 */
public class HomeActivity extends BaseActivity {
    /**
     * 默认标签顺序，设置页可调整后存入 "home_style"（JSON 数组）
     */
    public static List<String> HOME_STYLE = Arrays.asList("HOME", "MESSAGE", "CONTACTS", "ME");
    /**
     * Request code for NewFriendActivity; onActivityResult only acts on results that carry it.
     */
    private final int NEW_FRIEND = 0x21;

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * Raw saved order string read by the last initTabs; onRestart compares it with the current
     * preference to decide whether to rebuild.
     */
    private String homeStyle;
    /**
     * Parsed saved order without DYNAMIC; the num in a WELCOMEHOMEACTIVITY_TOHOME event indexes
     * this list, not the tab bar.
     */
    private List<String> styleList = new ArrayList<>();
    /**
     * Displayed order: styleList with DYNAMIC inserted; tab positions in commonTabLayout index
     * this list.
     */
    private List<String> tabKeys = new ArrayList<>();
    /**
     * Fragments by key, kept across rebuilds; a key dropped from the order keeps its fragment
     * here, and showTab hides it along with the others.
     */
    private HashMap<String, Fragment> fragments = new HashMap<>();
    /**
     * Index into tabKeys of the tab last shown.
     */
    private int current = 0;
    private FragmentKeyeventListener fragmentKeyeventListener;
    private List<VFMessage.Result.RequestAdd> requestAdds = new ArrayList<>();

    /**
     * 触摸事件转给当前页（消息页用它记录长按位置）
     */
    public interface FragmentKeyeventListener {
        void onFragmentKeyevent(MotionEvent event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        // initTabs must run before register, because registering delivers pending sticky events at
        // once and the tab-switch handler reads tabKeys and styleList.
        initTabs();
        EventBus.getDefault().register(this);
        //聊天服务
        NettyClient.getInstance().init(getApplicationContext());
        // The listener is set before Run so that connection status changes from this run reach
        // nettyListener.
        NettyClient.getInstance().setListener(nettyListener);
        NettyClient.getInstance().Run();
        //计步：步数按登录用户记（聊天登录前 socket_userid 还是上一位用户的）
        SPUtils.getInstance().put("socket_userid", Integer.parseInt(SPUtils.getInstance().getString("userid")));
        // Step counting defaults to on when the "step" preference has never been saved.
        if (SPUtils.getInstance().getBoolean("step", true)) {
            Intent intent = new Intent(this, StepService.class);
            intent.putExtra("token", SPUtils.getInstance().getString("token"));
            intent.putExtra("phone", SPUtils.getInstance().getString("phone"));
            startService(intent);
        }
    }

    @Override
    public void initListener() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only swaps the visible fragment; reselecting the current tab
                // does nothing.
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 按保存的样式建立标签，动态页放在"我的"之前
     */
    private void initTabs() {
        // The raw string is kept in homeStyle so that onRestart can detect changes.
        homeStyle = SPUtils.getInstance().getString("home_style");
        styleList = new ArrayList<>(0);
        try {
            // Gson parses into a plain ArrayList because getClass carries no element type. A
            // missing value or malformed JSON makes this throw, and the catch then fills in the
            // default order.
            styleList.addAll(new Gson().fromJson(homeStyle, styleList.getClass()));
        } catch (Exception e) {
            styleList.addAll(HOME_STYLE);// 默认样式
        }
        tabKeys = new ArrayList<>(styleList);
        int me = tabKeys.indexOf("ME");
        // Example with the default order: "ME" is at 3, so DYNAMIC goes in at 3, giving HOME,
        // MESSAGE, CONTACTS, DYNAMIC, ME. With no "ME", DYNAMIC is appended at the end.
        tabKeys.add(me < 0 ? tabKeys.size() : me, "DYNAMIC");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unknown keys fall through to the default branch, so each one shows the "me" tab and gets
        // its own MeFragment under its own tag.
        for (String key : tabKeys) {
            switch (key) {
                case "HOME":
                    tabs.add(new TabEntity(getString(R.string.home_tab_home), R.mipmap.ic_main_tab_home_sel, R.mipmap.ic_main_tab_home_nor));
                    break;
                case "MESSAGE":
                    tabs.add(new TabEntity(getString(R.string.home_tab_message), R.mipmap.ic_main_tab_message_sel, R.mipmap.ic_main_tab_message_nor));
                    break;
                case "CONTACTS":
                    tabs.add(new TabEntity(getString(R.string.home_tab_contacts), R.mipmap.ic_main_tab_contacts_sel, R.mipmap.ic_main_tab_contacts_nor));
                    break;
                case "DYNAMIC":
                    tabs.add(new TabEntity(getString(R.string.home_tab_dynamic), R.mipmap.ic_main_tab_dynamic_sel, R.mipmap.ic_main_tab_dynamic_nor));
                    break;
                default:
                    tabs.add(new TabEntity(getString(R.string.home_tab_me), R.mipmap.ic_main_tab_me_sel, R.mipmap.ic_main_tab_me_nor));
                    break;
            }
            // Reuses a fragment that is already mapped, or one that the FragmentManager restored
            // under the same tag after recreation, so a rebuild or restore never adds a second
            // copy.
            if (!fragments.containsKey(key)) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(key);
                if (fragment == null) {
                    fragment = newFragment(key);
                    transaction.add(R.id.fl_content, fragment, key);
                }
                fragments.put(key, fragment);
            }
        }
        // commitAllowingStateLoss does not throw if the state has already been saved; in that case
        // the change may be lost on restore.
        transaction.commitAllowingStateLoss();
        commonTabLayout.setTabData(tabs);
        // Clamps the previous selection into the new range of tabs.
        showTab(Math.min(current, tabKeys.size() - 1));
    }

    private Fragment newFragment(String key) {
        switch (key) {
            case "HOME":
                return new HomeFragment();
            case "MESSAGE":
                return new MessageFragment();
            case "CONTACTS":
                return new ContactsFragment();
            case "DYNAMIC":
                return new DynamicFragment();
            default:
                return new MeFragment();
        }
    }

    /**
     * Shows the fragment whose key is at position and hides every other mapped fragment in one
     * transaction. position must be a valid index into tabKeys, or get throws.
     */
    private void showTab(int position) {
        current = position;
        commonTabLayout.setCurrentTab(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String key : fragments.keySet()) {
            if (TextUtils.equals(key, tabKeys.get(position))) {
                transaction.show(fragments.get(key));
            } else {
                transaction.hide(fragments.get(key));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //设置页修改了标签顺序
        if (!TextUtils.equals(homeStyle, SPUtils.getInstance().getString("home_style"))) {
            // Starts from the first tab, since the old position may point to a different tab in
            // the new order.
            current = 0;
            initTabs();
        }
    }

    /**
     * Raw socket messages go to DispatchMsg together with a Handler bound to the main looper. Only
     * a successful connect triggers the login request.
     */
    private NettyListener nettyListener = new NettyListener() {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onMessageResponse(byte[] message) {
            DispatchMsg.getInstance().dispatchData(handler, message);
        }

        @Override
        public void onServiceStatusConnectChanged(int statusCode) {
            if (statusCode == STATUS_CONNECT_SUCCESS) {
                //连接成功后登录
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "login");
                // The token comes from the "socket_token" preference, which is separate from the
                // "token" preference passed to StepService.
                map.put("token", SPUtils.getInstance().getString("socket_token"));
                NettyClient.getInstance().sendMessage(new Request("login", map, new ResponseListener() {
                    // These callbacks only log whether the login request was sent.
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("聊天服务登录发送成功", result);
                    }

                    @Override
                    public void onFail(int errcode) {
                        LogUtils.d("聊天服务登录发送失败", "errcode = " + errcode);
                    }
                }));
            }
        }
    };

    /**
     * 首页的切换（num 为样式中的位置）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventTypeString event) {
        // Example with the default order: num 3 selects "ME" in styleList, which is index 4 in
        // tabKeys because DYNAMIC sits before it. indexOf always finds it, since tabKeys is built
        // from styleList.
        if (TextUtils.equals(event.getTag(), "WELCOMEHOMEACTIVITY_TOHOME")) {
            if (event.getNum() >= 0 && event.getNum() < styleList.size()) {
                showTab(tabKeys.indexOf(styleList.get(event.getNum())));
            }
            // The event is removed even when num is out of range, so it never switches tabs again
            // for a later subscriber.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 登录聊天服务后刷新消息与联系人
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SocketLoginEvent event) {
        // Removed first so that registering again does not replay the login handling.
        EventBus.getDefault().removeStickyEvent(event);
        EventTypeString readHistroyMessage = new EventTypeString();
        readHistroyMessage.setMessage("readHistroyMessage");
        // Both requests are posted sticky, so subscribers that register later still receive them.
        EventBus.getDefault().postSticky(readHistroyMessage);
        EventTypeString getContactList = new EventTypeString();
        getContactList.setMessage("getContactList");
        EventBus.getDefault().postSticky(getContactList);
    }

    /**
     * 收到好友申请或聊天消息时重新读取消息，申请数与会话列表随之更新（聊天消息留给聊天页）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SocketDataEvent event) {
        if (TextUtils.equals(event.getTag(), "requestAddFriend") || TextUtils.equals(event.getTag(), "chat")) {
            if (TextUtils.equals(event.getTag(), "requestAddFriend")) {
                EventBus.getDefault().removeStickyEvent(event);
            }
            EventTypeString readHistroyMessage = new EventTypeString();
            readHistroyMessage.setMessage("readHistroyMessage");
            EventBus.getDefault().postSticky(readHistroyMessage);
        }
    }

    /**
     * 未处理的好友申请数
     */
    public int getRequestAdds() {
        // Counts entries whose state is neither "0" nor "1", the two values onActivityResult
        // writes. A null state counts, because TextUtils.equals accepts null. Example: states "1",
        // "2" and null give 2.
        int num = 0;
        for (VFMessage.Result.RequestAdd requestAdd : requestAdds) {
            if (!TextUtils.equals(requestAdd.getState(), "0") && !TextUtils.equals(requestAdd.getState(), "1")) {
                num++;
            }
        }
        return num;
    }

    public void setRequestAdds(List<VFMessage.Result.RequestAdd> requestAdds) {
        // Keeps its own copy of the list, then publishes the new pending count.
        this.requestAdds = new ArrayList<>(requestAdds);
        postRequestAddsNum();
    }

    /**
     * Posted sticky under "REQUESTADDS_NUM" so that a subscriber registering later still gets the
     * latest count.
     */
    private void postRequestAddsNum() {
        EventTypeString eventTypeString = new EventTypeString();
        eventTypeString.setMessage("REQUESTADDS_NUM");
        eventTypeString.setNum(getRequestAdds());
        EventBus.getDefault().postSticky(eventTypeString);
    }

    public void jumpToNewFriendActivity() {
        Intent intent = new Intent(this, NewFriendActivity.class);
        // Passes a copy as a Serializable ArrayList; its entries must also be serializable for the
        // extra to be written.
        intent.putExtra(NewFriendActivity.DATA, (Serializable) new ArrayList<>(requestAdds));
        startActivityForResult(intent, NEW_FRIEND);
    }

    /**
     * Only one listener is held: each call replaces the previous one, and null stops forwarding.
     */
    public void setFragmentKeyeventListener(FragmentKeyeventListener fragmentKeyeventListener) {
        this.fragmentKeyeventListener = fragmentKeyeventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each touch before normal dispatch but cannot consume it; the return
        // value always comes from super.
        if (fragmentKeyeventListener != null) {
            fragmentKeyeventListener.onFragmentKeyevent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEW_FRIEND && resultCode == RESULT_OK && data != null) {
            //同意或拒绝了申请
            for (VFMessage.Result.RequestAdd requestAdd : requestAdds) {
                // A missing USERID yields -1. Every entry whose id equals the returned value gets
                // the new state.
                if (requestAdd.getUserId() == data.getIntExtra("USERID", -1)) {
                    // "1" when STATE is true and "0" otherwise, including when STATE is missing;
                    // either value stops the entry from counting in getRequestAdds.
                    requestAdd.setState(data.getBooleanExtra("STATE", false) ? "1" : "0");
                }
            }
            // Republishes the count, because the states were changed in place.
            postRequestAddsNum();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no further events reach the subscriber methods during
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
    }

    /**
     * Fixed title plus selected and unselected icon resources for one CommonTabLayout tab.
     */
    private static class TabEntity implements CustomTabEntity {
        private String title;
        private int selectedIcon;
        private int unSelectedIcon;

        TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
