/*
 * Shows one contact's profile page from a ContactBean passed in the launching Intent, then either
 * opens a chat with that user or sends a friend request, depending on whether the user's id
 * appears in the locally cached contact list. initData sets the button text and which panels are
 * visible, and onClick routes taps to the remark editor, the popup menu, the chat or the add
 * request. A remark change goes out over the Netty socket, and its success callback stores the
 * text in newName; the sticky "changeFriendsNotes" EventBus event later writes that text to the
 * local contacts table and broadcasts "ChangeFriendInfo". The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so both sticky subscribers run only while it is alive.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.LoggerUtil;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;
import com.dramemex.chunfeng.ui.weight.titlemenu.TitlePopup;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendInformationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.re_im_right)
    RelativeLayout reImRight;
    @BindView(R.id.headerPic)
    ImageView headerPic;//头像
    @BindView(R.id.userName)
    TextView userName;//姓名
    @BindView(R.id.userNum)
    TextView userNum;//学号
    @BindView(R.id.remarks)
    TextView remarks;//备注
    @BindView(R.id.college)
    TextView college;//学院

    @BindView(R.id.major)
    TextView major;//专业
    @BindView(R.id.trajectory)
    ImageView trajectory;//轨迹
    @BindView(R.id.ll_userinfo)
    LinearLayout ll_userinfo;//用户详细信息
    @BindView(R.id.sendMsg)
    Button sendMsg;//发消息

    private Dialog dialog = null;
    /**
     * Intent extra key shared by StartActivity, which writes the bean, and initData, which reads
     * it back; both must use this same string.
     */
    private static String CONTACTBEAN = "CONTACTBEAN";
    /**
     * DAO for chat-list rows, used only by toChat to create or reset the row for this friend's
     * room.
     */
    private MessageRecordDt messageRecordDt=new MessageRecordDt();
    ContactBean contactBean = null;
    private TitlePopup titlePopup;
    /**
     * Holds the remark text once the server accepts changeFriendsNotes; the sticky event handler
     * applies it only when it passes Utils.isString, and onFail resets it to "" so a rejected name
     * is not written locally.
     */
    String newName = "";
    /**
     * Read once, as the activity object is built; initData scans it to decide whether the shown
     * user is already a friend.
     */
    private List<ContactsList> contacts= ContactsUtils.getContactsLists();
    /**
     * titlePopup stays null until this runs, and both initListener and the re_im_right click
     * dereference it; the single item added here sits at position 0, which is the position
     * initListener checks.
     */
    private void initPopWindow() {
        titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(context, R.string.menu_blacklist,R.mipmap.blacklist));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers are sticky, so a matching event posted before this registration is
        // delivered as soon as it runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("好友详情");
        reImRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.point);
        if (getIntent().hasExtra(CONTACTBEAN)){
            contactBean = (ContactBean) getIntent().getSerializableExtra(CONTACTBEAN);
        }else {
            Utils.showToast(FriendInformationActivity.this,"参数错误!");
            finish();
        }
        // On the current user's own profile the action button is hidden entirely; for anyone else
        // the button is shown and its role depends on friendship.
        if (SPUtils.getInstance().getInt("socket_userid") != contactBean.getId()){
            sendMsg.setVisibility(View.VISIBLE);
            // Stops at the first contact whose userId equals this user's id and marks it
            // contained; each non-matching entry before that sets the flag to false. On an empty
            // list the body never runs, and the flag keeps the value that came in the Intent.
            for (ContactsList friEntry : contacts) {
                if (contactBean.getId() == friEntry.getUserId()){
                    contactBean.setContain(true);
                    break;
                }else {
                    contactBean.setContain(false);
                }
            }
            // Friends get "发消息", the detail block and the menu icon; non-friends get "添加到通讯录",
            // with the details and the menu hidden.
            if (contactBean.isContain()){
                sendMsg.setText("发消息");
                ll_userinfo.setVisibility(View.VISIBLE);
                reImRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.mipmap.point_black);
            }else {
                sendMsg.setText("添加到通讯录");
                ll_userinfo.setVisibility(View.GONE);
                reImRight.setVisibility(View.GONE);
            }
        }else {
            sendMsg.setVisibility(View.GONE);
        }


        // Glide shows user_icon while the image loads and also when the URL fails to load.
        GlideApp.with(this)
                .load(contactBean.getUrl())
                .error(R.mipmap.user_icon)
                .placeholder(R.mipmap.user_icon)
                .into(headerPic);

        userName.setText(contactBean.getName());
        // The number line is filled with a fixed string rather than with any field of contactBean.
        userNum.setText(UIHelper.getString(R.string.chunfeng_num, "****"));

        // remarkname is shown only when remarkstate equals 1; any other value, for example 0,
        // falls back to the plain name.
        remarks.setText(contactBean.getRemarkstate() == 1 ? contactBean.getRemarkname() : contactBean.getName());
        initPopWindow();
    }

    @Override
    public void initListener() {
        // Position 0 is the only item that initPopWindow adds.
        titlePopup.setItemOnClickListener((item, position) -> {
            if (position == 0) {
            //加入黑名单
                showToast("功能开发中...");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendinformation;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String tag, String path) {

    }

    @Override
    public void httpOnResponse(String tag, String path, Object response) {


    }

    @Override
    public void httpOnErrore(String tag, String path, Exception e) {

    }

    @OnClick({R.id.re_im_right, R.id.headerPic, R.id.rlRemarks, R.id.rlCollege,
            R.id.rlMajor, R.id.trajectory, R.id.sendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_im_right: //加入黑名单
                titlePopup.show(view);
                break;
            case R.id.rlRemarks://修改备注
                // Opens a one-line editor capped at 8 characters and prefilled from the remarks
                // TextView; the callback below runs only for non-empty input.
                showModifyDialog(R.layout.modify_dialog_layout, "备注名称", remarks, 1, 8,
                        InputType.TYPE_CLASS_TEXT, new ModifyCallBack() {
                            @Override
                            public void commit(String text) {
                                // The remarks label is not changed here; it changes only in the
                                // sticky changeFriendsNotes handler, once newName has been set.
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("action", "changeFriendsNotes");
                                map.put("username", text);
                                map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                                map.put("friendId", contactBean.getId());
                                NettyClient.getInstance().sendMessage(new Request("changeFriendsNotes", map, new ResponseListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtils.i("更新好友备注成功",result);
                                        // Only records the text; the database row and the label
                                        // are updated by onEvevt(EventTypeString) when a
                                        // "changeFriendsNotes" event arrives while newName is
                                        // non-empty.
                                        newName = text;
                                    }
                                    @Override
                                    public void onFail(int errcode) {
                                        LogUtils.d("更新好友备注失败","errcode = " + errcode);
                                        // Moves to the UI thread before the toast, and clears
                                        // newName so that a later changeFriendsNotes event cannot
                                        // apply the rejected text.
                                        runOnUiThread(() -> {
                                            newName = "";
                                            showToast("备注名称修改联系人失败!");
                                        });
                                    }
                                }));
                            }
                        });
                break;
            case R.id.sendMsg://发消息
                // isContain was set in initData: true opens the chat, false sends a friend
                // request.
                if (contactBean != null) {
                    if (contactBean.isContain()) {//已经是好友
                        toChat(contactBean);
                    } else {//添加好友
                        addFriend();
                    }
                }
                break;
        }
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // Repeats the self check from initData, where the button is already hidden for the current
        // user.
        if (contactBean.getId() == SPUtils.getInstance().getInt("socket_userid")) {
            showToast("不可以添加自己为好友!");
            return;
        }
        HashMap<String,Object> map=new HashMap<>();
        map.put("action", "manageFriend");
        map.put("type", 1);
        map.put("friendId", contactBean.getId());
        map.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        NettyClient.getInstance().sendMessage(new Request("manageFriend", map, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("好友操作成功",result);
                // Socket callbacks switch to the UI thread before touching views; on success the
                // button is disabled and greyed out, so the request cannot be sent twice from this
                // page.
                runOnUiThread(() -> {
                    showToast("好友申请已发送,等待对方同意!");
                    sendMsg.setText("已发送");
                    sendMsg.setEnabled(false);
                    sendMsg.setBackgroundResource(R.drawable.btn_gray_bg);
                });
            }
            @Override
            public void onFail(int errcode) {
                LogUtils.d("好友操作失败","errcode = " + errcode);
                runOnUiThread(() -> showToast("发送失败,请重新操作!"));
            }
        }));
    }

    /**
     * 跳转到聊天
     *
     * @param contactBean contactBean
     */
    private void toChat(ContactBean contactBean) {
        try {
            // Looks up the chat-list row for this room and the current user. A missing row is
            // created with a message count of 0, and an existing one has its count reset to 0, so
            // opening the chat always leaves the count at zero.
            MessageRecord message = messageRecordDt.findMessageRecorByRoomId$MasterId(contactBean.getRoomId(),SPUtils.getInstance().getInt("socket_userid"));
            if(message==null){
                message = new MessageRecord();
                message.setRoomId(contactBean.getRoomId());
                message.setMessagesCount(0);
                message.setFriendId(contactBean.getId());
                message.setFriendName(contactBean.getName());
                message.setFriendIcon(contactBean.getUrl());
                message.setMasterId(SPUtils.getInstance().getInt("socket_userid"));
                messageRecordDt.addMessageRecor(message);
            }else {
                message.setMessagesCount(0);
                messageRecordDt.updateMessageRecord(message);
            }
        }catch (Exception e){
            LogUtils.e("单聊保存失败");
        }
        Bundle bundle = new Bundle();
        bundle.putString("USERNAME", contactBean.getName());
        bundle.putInt("FRIENDID", contactBean.getId());
        bundle.putString("ROOMID", contactBean.getRoomId());
        ChatActivity.StartActivity(FriendInformationActivity.this, bundle);
        // The caller, started through StartActivity for a result, receives RESULT_OK, and finish()
        // removes this page from the back stack.
        setResult(RESULT_OK);
        finish();
    }

    interface ModifyCallBack {
        void commit(String s);
    }

    /**
     * A lines value greater than 1 gives a multi-line box without the clear button; otherwise the
     * box is a single line with the given inputType. maxEms is applied as a character-length
     * filter, not as a width.
     */
    private void showModifyDialog(int layoutId, String title, final TextView textView, final int lines, final int maxEms,
                                  final int inputType,
                                  final ModifyCallBack callBack) {
        dialog = new Dialog(this, R.style.matchDialog);
        View view = LayoutInflater.from(this).inflate(
                layoutId, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.setHint("请输入...");
        if (lines > 1) {
            view.findViewById(R.id.del).setVisibility(View.GONE);
            editText.setGravity(Gravity.START);
        } else {
            editText.setLines(1);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setInputType(inputType);
        }
        editText.setMinLines(lines);
        // setFilters replaces any filters the EditText already had; with maxEms 8, LengthFilter
        // stops input at 8 characters.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(maxEms);
        editText.setFilters(inputFilters);
        editText.setText(TextUtils.isEmpty(textView.getText()) ? "" :
                textView.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With maxEms 8, the toast appears on every text change that leaves the text at 8
                // characters, including the prefill if it is already that long.
                if (charSequence.length() >= maxEms) {
                    showToast("只能输入" + maxEms + "位字符");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the dialog open and shows a toast; otherwise commit runs
                // before the dialog is dismissed.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("请填写修改内容");
                    return;
                }
                callBack.commit(editText.getText().toString());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        // Hides the soft keyboard whenever the dialog closes, whether by cancel, confirm or back,
        // using the window token of the TextView being edited.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * When newName passes Utils.isString, sets remarkstate to 1 and remarkname on the stored
     * contact, updates the label and posts "ChangeFriendInfo" with the name as tag and the friend
     * id as num. The sticky event is removed whether or not it was applied, so it is not delivered
     * again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvevt(EventTypeString event) {
        if (event.getMessage().equals("changeFriendsNotes")) {
            if (Utils.isString(newName)) {
                try {
                    ContactsDt contactsDt=new ContactsDt();
                    ContactsList ct = contactsDt.findGroupByUserId$MasterId(contactBean.getId(),SPUtils.getInstance().getInt("socket_userid"));
                    // If no contact row matches, both the database write and the broadcast are
                    // skipped.
                    if (ct != null){
                        ct.setRemarkstate(1);
                        ct.setRemarkname(newName);
                        contactsDt.updateContact(ct);
                        remarks.setText(newName);

                        EventTypeString eventTypeString=new EventTypeString();
                        eventTypeString.setMessage("ChangeFriendInfo");
                        eventTypeString.setTag(newName);
                        eventTypeString.setNum(contactBean.getId());
                        EventBus.getDefault().post(eventTypeString);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,"备注名称修改联系人失败!",e);
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Only logs the JSON of a "manageFriend" socket event and removes it from the sticky cache;
     * events with other tags are left in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvevt(SocketDataEvent event) {
        if (event.getTag().equals("manageFriend")) {
            LoggerUtil.json(event.getMessage());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The bean travels as a Serializable extra under CONTACTBEAN, and requestCode comes back to
     * the caller's onActivityResult, which gets RESULT_OK when toChat has run.
     */
    public static void StartActivity(Activity activity, ContactBean contactBean, int requestCode) {
            Intent intent = new Intent(activity, FriendInformationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CONTACTBEAN, contactBean);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent,requestCode);
    }

}
