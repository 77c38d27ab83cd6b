/*
 * Shows one page of the add-friends screen: either users that can be added as friends (type "1")
 * or phone contacts to invite by SMS (type "2"). initData reads the mode and both lists from the
 * arguments and attaches an empty view. It then builds the matching adapter, wires the letter bar
 * to jump the list and wires the search box to filter it. Adding sends a manageFriend request
 * through NettyClient and marks the row as sent on success; inviting asks for SMS permission, then
 * opens an SMS app with prefilled text. Pager callbacks from AddFriendsActivity hide the letter
 * bar while pages scroll, and sticky manageFriend socket events are logged and consumed through
 * EventBus.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.SortUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.ForResultNestedCompatFragment;
import com.dramemex.chunfeng.ui.activity.chat.AddFriendsActivity;
import com.dramemex.chunfeng.ui.adapter.AddFriendsAdapter;
import com.dramemex.chunfeng.ui.adapter.InvitationFriendsAdapter;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendsFragment extends ForResultNestedCompatFragment {
    /**
     * Argument key for the serialized user list read into list.
     */
    public static final String DATA = "DATA";
    /**
     * Argument key for the page mode, "1" to add or "2" to invite.
     */
    public static final String TAG = "TAG";
    public static final String CONTACT_DATA = "CONTACT_DATA";//存放手机联系人的数据
    /**
     * Request code for the SMS screen, checked in onActivityResultNestedCompat.
     */
    private final int MSG_SHARE = 0x8888;
    /**
     * Users from DATA. They are the rows of the add page; on the invite page they are used only to
     * drop contacts whose phone number matches one of them.
     */
    List<AddFriendsBean.Result> list = new ArrayList<>();
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.search_input)
    CustomEditText mSearchInput;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    /**
     * Page mode; a value other than "1" or "2" builds no adapter and registers no pager listener.
     */
    private String type = "1";
    private List<AddFriendsBean.Result> contactList = new ArrayList<>();//存放手机联系人的数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addfriends;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Because onEvevt takes sticky events, a
        // manageFriend event posted before this point is still delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // The arguments, not the passed bundle, drive setup; without arguments, type stays "1" and
        // both lists stay empty.
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            type = bundle1.getString(TAG, "1");
            list.clear();
            // Whenever arguments exist, DATA and CONTACT_DATA must both be set, because addAll
            // throws NullPointerException when getSerializable finds nothing.
            list.addAll((List<AddFriendsBean.Result>) bundle1.getSerializable(DATA));
            contactList.clear();
            contactList.addAll((List<AddFriendsBean.Result>) bundle1.getSerializable(CONTACT_DATA));
        }
        mSideBar.setTextView(mDialog);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.message_empty_view, null);
        emptyView.findViewById(R.id.btFind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能开发中...");
            }
        });
        // Added to the same parent as the list; setEmptyView shows it in the list's place, so it
        // takes the room the list leaves.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        ((ViewGroup) mListView.getParent()).addView(emptyView, param);
        mListView.setEmptyView(emptyView);

        switch (type) {
            case "1":
                setAddFriend();
                break;
            case "2":
                setInvitationFriend();
                break;
        }
    }

    /**
     * 加载联系人
     */
    private void setAddFriend() {
        // Pinyin is stored on each row before the list is shown, because the search filter below
        // matches on it and would throw on a null value.
        for (AddFriendsBean.Result result : list) {
            // 汉字转换成拼音
            String pinyin = HanziToPinyin.getPinYin(result.getUsername());
            result.setPinyin(pinyin);
        }
        //排序
        SortUtils.sortFriends(list);

        AddFriendsAdapter adapter = new AddFriendsAdapter(getActivity(), list);
        // Touching a letter jumps to its first row. A result of -1 means no row starts with that
        // letter; then only the star and up-arrow entries move the list, to the top, and any other
        // letter leaves the list where it is.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = 0;
                if (adapter != null) {
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    mListView.setSelection(position);
                } else {
                    if (s.contains("☆") || s.contains("↑")) {
                        mListView.setSelection(0);
                    }
                }
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts from a copy of the full list and removes each row whose username and
                // pinyin both lack the typed text, so list itself never shrinks. The match is
                // case-sensitive, and empty text keeps every row because contains("") is true. For
                // example, take two rows whose pinyin is "wangwei" and "lina" and whose usernames
                // lack "li": typing "li" keeps only the second.
                List<AddFriendsBean.Result> results = new ArrayList<>(list);
                for (AddFriendsBean.Result inviteContact : list) {
                    if (!inviteContact.getUsername().contains(s) && !inviteContact.getPinyin().contains(s)) {
                        results.remove(inviteContact);
                    }
                }
                if (null != adapter) {
                    adapter.refresh(results);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mListView.setAdapter(adapter);
        AddFriendsFragment fragment = this;
        //回调
        adapter.setAddCallBack(new AddFriendsAdapter.AddFriend() {
            @Override
            public void add(int position) {
                // position indexes the adapter's current rows, which may be a filtered subset of
                // list. If that row's user id equals the stored socket user id, nothing is sent.
                if (((AddFriendsBean.Result) adapter.getItem(position)).getUserId() == SPUtils.getInstance().getInt("socket_userid")) {
                    fragment.showToast("不可以添加自己为好友!");
                    return;
                }
                // Request body: type 1 with friendId and the sender's userId, under the
                // manageFriend action.
                HashMap<String, Object> data = new HashMap<>();
                data.put("action", "manageFriend");
                data.put("type", 1);
                data.put("friendId", ((AddFriendsBean.Result) adapter.getItem(position)).getUserId());
                data.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                NettyClient.getInstance().sendMessage(new Request("manageFriend", data, new ResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        LogUtils.i("好友操作成功", message);
                        // If the fragment is detached by the time the response arrives, nothing is
                        // shown; otherwise UI work is posted with runOnUiThread.
                        Activity activity = fragment.getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            fragment.showToast("好友申请已发送,等待对方同意!");
                            ((AddFriendsBean.Result) adapter.getItem(position)).setSend(true);
                            adapter.notifyDataSetChanged();
                        });

                    }

                    @Override
                    public void onFail(int errorCode) {
                        // A failed request leaves the row unmarked and only shows a retry toast.
                        LogUtils.d("好友操作失败", "errcode = " + errorCode);
                        Activity activity = fragment.getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> fragment.showToast("发送失败,请重新操作!"));
                    }
                }));
            }
        });
    }


    /**
     * 邀请好友
     */
    private void setInvitationFriend() {
        // Removes every phone contact whose number equals that of a user in list. After a removal,
        // i steps back so that the element shifted into slot i is checked too. For contacts [A, B,
        // C] with B matching, B is removed at i = 1, i drops to 0, and the next pass checks C at
        // index 1.
        for (AddFriendsBean.Result result : list) {
            for (int i = 0; i < contactList.size(); i++) {
                if (result.getPhonenum().equals(contactList.get(i).getPhonenum())) {
                    contactList.remove(i);
                    i--;
                }
            }
        }

        // No pinyin is computed on this page, so the search filter here depends on pinyin already
        // being set on the CONTACT_DATA entries.
        SortUtils.sortFriends(contactList);

        InvitationFriendsAdapter adapter = new InvitationFriendsAdapter(getActivity(), contactList);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = 0;
                if (adapter != null) {
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    mListView.setSelection(position);
                } else {
                    if (s.contains("☆") || s.contains("↑")) {
                        mListView.setSelection(0);
                    }
                }
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters this page's phone contacts from the full contactList each time.
                List<AddFriendsBean.Result> results = new ArrayList<>(contactList);
                for (AddFriendsBean.Result inviteContact : contactList) {
                    if (!inviteContact.getUsername().contains(s) && !inviteContact.getPinyin().contains(s)) {
                        results.remove(inviteContact);
                    }
                }
                if (null != adapter) {
                    adapter.refresh(results);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mListView.setAdapter(adapter);
        adapter.setInvitationCallBack(new InvitationFriendsAdapter.InvitationFriend() {
            @Override
            public void invitation(int position) {//邀请好友
                // The SMS screen opens only after the permission is granted; the rationale text is
                // the app name followed by a fixed message.
                PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_SMS, getResources().getString(R.string.app_name)
                        + "需要短信权限", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        // An smsto: URI with ACTION_SENDTO opens an SMS app addressed to that
                        // number, and the sms_body extra prefills the message. The screen is
                        // started with MSG_SHARE so that its result reaches
                        // onActivityResultNestedCompat.
                        Uri smsToUri = Uri.parse("smsto:" + ((AddFriendsBean.Result) adapter.getItem(position)).getPhonenum());// 联系人地址
                        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
// 设置短信内容
                        mIntent.putExtra("sms_body", "我邀请你加入使用春风信,下载地址:https://www.baidu.com");
// 跳转界面
                        startActivityForResult(mIntent, MSG_SHARE);
                    }
                });

            }
        });
    }


    @Override
    public void initListener() {
        // Each mode registers through a different setter on AddFriendsActivity; the host must be
        // that activity, or the cast throws ClassCastException.
        switch (type) {
            case "1":
                ((AddFriendsActivity) getActivity()).setPageChangeListener(pageChangeListener);
                break;
            case "2":
                ((AddFriendsActivity) getActivity()).setPageChangeListeners(pageChangeListener);
                break;
        }
    }

    AddFriendsActivity.PageChangeListener pageChangeListener = new AddFriendsActivity.PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mSideBar.setVisibility(View.VISIBLE);
            mDialog.setVisibility(View.INVISIBLE);
            mDialog.invalidate();
            mSideBar.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any nonzero state hides the bar as well as mDialog, so neither shows during a page
            // transition.
            if (state == 0) {//滑动结束的时候
                mDialog.setVisibility(View.INVISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
            } else {//正在滑动的时候
                mDialog.setVisibility(View.INVISIBLE);
                mSideBar.setVisibility(View.INVISIBLE);
            }
            mDialog.invalidate();
            mSideBar.invalidate();
        }
    };

    /**
     * The null checks make this safe to call before binding and after unbind, when the bound views
     * are null. GONE, unlike the pager's INVISIBLE, also frees their layout space.
     */
    public void showQuickIndexBar(boolean show) {
        if (null != mDialog && null != mSideBar) {
            mDialog.setVisibility(show ? View.VISIBLE : View.GONE);
            mSideBar.setVisibility(show ? View.VISIBLE : View.GONE);
            mDialog.invalidate();
            mSideBar.invalidate();
        }
    }

    /**
     * Sticky events are delivered on the main thread. Only manageFriend events are logged and
     * removed, so other sticky socket events stay for later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent netty) {
        if (netty.getTag().equals("manageFriend")) {
            LoggerUtil.json(netty.getMessage());
            EventBus.getDefault().removeStickyEvent(netty);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResultNestedCompat(int requestCode, int resultCode, Intent data) {
        super.onActivityResultNestedCompat(requestCode, resultCode, data);
        // Only a RESULT_OK return from the SMS request shows the success toast; cancelled or other
        // results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == MSG_SHARE) {
            showToast("分享成功!");
        }
    }

    /**
     * The HTTP hooks and setPresenter are left empty; this page reaches the server only through
     * NettyClient.
     */
    @Override
    public void httpOnResponse(String tag, String url, Object data) {
    }

    @Override
    public void httpOnBefore(String tag, String url) {

    }

    @Override
    public void httpOnErrore(String tag, String url, Exception error) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }
}
