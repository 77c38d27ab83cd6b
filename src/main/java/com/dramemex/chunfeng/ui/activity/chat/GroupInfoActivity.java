/*
 * Shows one chat group's details (member-count title, group name and a four-column grid of
 * members) built from a serialized group passed in the intent extras, and lets the user rename the
 * group, remove a member when they own it, add members through a friend picker, or quit. Rename,
 * remove and quit are sent as action maps through the shared NettyClient; rename and remove take
 * effect only when a matching sticky SocketDataEvent arrives on EventBus, whose handler updates
 * the view, the local Dt database helpers and a new system notice row. The member list
 * gropuUserList is shared by the adapter, the click handlers and the event handlers, and each
 * change to it is followed by an adapter refresh and a title update. Changes reach the calling
 * screen through setResult with marker extras and a msgID.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupInfoDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupUserDt;
import com.dramemex.chunfeng.socket.entity.DeleteGroupUserEnty;
import com.dramemex.chunfeng.socket.entity.UpdateGroupNameEnty;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.GroupInfoAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupInfoActivity extends BaseActivity {
    /**
     * Request code for the friend picker; onActivityResult acts only on this code.
     */
    public static final int CHOICE_DATA = 0x88;
    /**
     * Bundle key whose value must be a Serializable group object, read with getSerializable in
     * initData.
     */
    public static final String GROUP_DATA = "GROUP_DATA";//群信息
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GroupInfoAdapter adapter;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Shared by both dialog builders, so only one dialog is open at a time; each builder dismisses
     * the one showing before replacing it.
     */
    private Dialog dialog = null;

    VFMessage.Result.GroupMessage.GroupInfo groupInfo;
    /**
     * Handed to the adapter in initData and never reassigned, only cleared, refilled or trimmed in
     * place, so every change must be followed by notifyDataSetChanged.
     */
    private List<VFMessage.Result.GroupMessage.GroupInfo.Users> gropuUserList = new ArrayList<>();

    /**
     * Cap on how many friends the picker may select; maxMenberNum below is the cap given to the
     * adapter through setSelectMax.
     */
    private int maxSelectNum = 100;
    private int maxMenberNum = 500;

    /**
     * The caller's bundle must carry GROUP_DATA, and it must use a request code it can match,
     * because this screen reports changes through setResult.
     */
    public static void StartActivity(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.pre_fade_in, R.anim.pre_fade_out);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupinfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any sticky SocketDataEvent already posted, so an update that
        // came in before the screen opened is still applied.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void initData() {
        // Fallback title; it is replaced by the member-count title when the extras are present.
        textTitle.setText("群信息");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupInfo = (VFMessage.Result.GroupMessage.GroupInfo) bundle.getSerializable(GROUP_DATA);

            gropuUserList.clear();
            // The users are copied into the shared list, so later edits change this list rather
            // than the list inside the passed object.
            gropuUserList.addAll(groupInfo.getUsers());
            LogUtils.d("群信息", new Gson().toJson(groupInfo));
            // The title resource gets the member count as its one format argument, e.g. 5 for five
            // members.
            textTitle.setText(String.format(UIHelper.getString(R.string.groupinfo_title), gropuUserList.size()));
            tvName.setText(Utils.isEmpry(groupInfo.getGroupName()));

        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }


        // Four columns with vertical scrolling turned off for this layout manager.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The span count passed here must match the layout manager's 4, or the spacing will not
        // line up with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.item_edge), true));
        adapter = new GroupInfoAdapter(this, new GroupInfoAdapter.OnAddDelClickListener() {
            @Override
            public void onAddClick() {
                // Passes the current members, the selection cap and the roomId; the result comes
                // back under CHOICE_DATA.
                ChoiceFriendActivity.StartActivityForResult(GroupInfoActivity.this, gropuUserList, maxSelectNum, groupInfo.getRoomId(), CHOICE_DATA);
            }

            @Override
            public void onDelClick(int position) {
                // The position is an index into gropuUserList.
                delMember(position);
            }
        }, groupInfo.getMasterId() == SPUtils.getInstance().getInt("socket_userid"));
        adapter.setList(gropuUserList);
        adapter.setSelectMax(maxMenberNum);
        recyclerView.setAdapter(adapter);
    }


    //群主删人
    private void delMember(int userPositon) {
        // The list is not changed here; the member is removed only when the deleteGroupUser event
        // reaches onEvevt.
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "deleteGroupUser");
        params.put("userId", gropuUserList.get(userPositon).getUserId());
        params.put("roomId", groupInfo.getRoomId());
        params.put("masterId", groupInfo.getMasterId());
        NettyClient.getInstance().sendMessage(new Request("deleteGroupUser", params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // On success the response is only logged; the UI waits for the socket event.
                LogUtils.i("群主踢人成功", response);
            }

            @Override
            public void onFail(int errorCode) {
                LogUtils.d("群主踢人失败", "errcode = " + errorCode);
                // runOnUiThread posts the toast to the main thread, or runs it at once if already
                // there, so the listener may be called from any thread.
                GroupInfoActivity.this.runOnUiThread(() -> showToast("操作失败!"));
            }
        }));
    }

    @OnClick({R.id.dropOut, R.id.rlGroupName})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlGroupName:
                // Single line, at most 8 characters, plain text, prefilled from tvName; the name
                // on screen changes only when the updateGroupName event arrives.
                showModifyDialog(R.layout.modify_dialog_layout, "群聊名称", tvName, 1, 8, InputType.TYPE_CLASS_TEXT, new ModifyCallBack() {
                    @Override
                    public void commit(String newName) {
                        //请求修改群名字
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("action", "updateGroupName");
                        params.put("groupName", newName);
                        params.put("roomId", groupInfo.getRoomId());
                        // The requester is the logged-in user from the socket_userid preference,
                        // not the group's masterId.
                        params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                        NettyClient.getInstance().sendMessage(new Request("updateGroupName", params, new ResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.i("更新群名字成功", response);
                            }

                            @Override
                            public void onFail(int errorCode) {
                                LogUtils.d("更新群名字失败", "errcode = " + errorCode);
                                GroupInfoActivity.this.runOnUiThread(() -> showToast("更新群名字失败!"));
                            }
                        }));
                    }
                });


                break;

            case R.id.dropOut:


                //删除群聊并退出
                GroupInfoActivity activity = GroupInfoActivity.this;

                // Nothing is sent until the user confirms; cancelling only closes the dialog.
                showTipDialog("删除并退出", "删除并退出后,将不再接收此群聊信息", new TipCallBack() {
                    @Override
                    public void confirm() {

                        //退出群聊
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("action", "quitGroup");
                        params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                        params.put("roomId", groupInfo.getRoomId());
                        NettyClient.getInstance().sendMessage(new Request("quitGroup", params, new ResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.i("主动退出群聊发送成功", response);
                                //返回成员变化-MemberQuitGroup
                                Intent intent = new Intent();
                                intent.putExtra("MemberQuitGroup", "MemberQuitGroup");
                                activity.setResult(RESULT_OK, intent);
                                activity.finish();
                            }

                            @Override
                            public void onFail(int errorCode) {
                                // On failure the error is only logged and the screen stays open.
                                LogUtils.d("主动退出群聊失败", "errcode = " + errorCode);
                            }
                        }));
                    }
                });


                break;
        }
    }

    @Override
    public void initListener() {
        // Builds a contact from the tapped member's fields and opens its profile with
        // setContain(false).
        adapter.setOnItemClickListener((position, view) -> {
            //点击进入人员详情
            ContactBean contactBean = new ContactBean();
            contactBean.setUrl(gropuUserList.get(position).getIcon());
            contactBean.setId(gropuUserList.get(position).getUserId());
            contactBean.setName(gropuUserList.get(position).getUsername());
            contactBean.setRemarkstate(gropuUserList.get(position).getRemarkstate());
            contactBean.setMasterId(gropuUserList.get(position).getMasterId());
            contactBean.setRoomId(gropuUserList.get(position).getRoomId());
            contactBean.setContain(false);
            // Request code 0 falls to default in onActivityResult, so any result from the profile
            // screen is ignored.
            FriendInformationActivity.StartActivity(GroupInfoActivity.this, contactBean, 0);
        });
    }

    /**
     * Receives the non-empty text entered in the edit dialog.
     */
    interface ModifyCallBack {
        void commit(String newName);
    }

    /**
     * 修改dialog
     */
    private void showModifyDialog(int layoutId, String title, TextView showTilteView, int lines, int length, int inputType, ModifyCallBack
            callBack) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(this, R.style.matchDialog);

        // Inflated with a null parent; the dialog's content view then holds it.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.setHint("请输入...");

        // With more than one line the clear button is hidden, text starts at the top-left and
        // inputType is left as it is; the rename call passes 1, so it takes the single-line branch
        // and gets TYPE_CLASS_TEXT.
        if (lines > 1) {
            view.findViewById(R.id.del).setVisibility(View.GONE);
            editText.setGravity(Gravity.START);
        } else {
            editText.setLines(1);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setInputType(inputType);
        }
        editText.setMinLines(lines);
        // With length 8, a ninth character is rejected by the filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

        // Prefill happens before the watcher is added, so the initial text never triggers the
        // length toast.
        editText.setText(TextUtils.isEmpty(showTilteView.getText()) ? "" : showTilteView.getText().toString());

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns once the limit is reached, e.g. when the eighth character is typed with
                // length 8.
                if (s.length() >= length) {
                    showToast("只能输入" + length + "位字符");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        GroupInfoActivity activity = this;
        // Cancel closes the dialog without calling the callback.
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> activity.dialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(view1 -> {
            // Empty text is refused and the dialog stays open.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showToast("请填写修改内容");
                return;
            }

            // The callback runs before the dismiss, so the request is already sent when the dialog
            // closes.
            callBack.commit(editText.getText().toString());
            activity.dialog.dismiss();
        });

        view.findViewById(R.id.del).setOnClickListener(v -> editText.setText(""));

        // The keyboard is hidden on every dismiss path: cancel, confirm, back or an outside tap.
        dialog.setOnDismissListener(dialogInterface -> hideSoftKeyBoard());

        dialog.setContentView(view);
        dialog.show();

    }

    private interface TipCallBack {
        void confirm();
    }

    /**
     * 提示dialog
     */
    private void showTipDialog(String title, String tip, TipCallBack callBack) {
        // Same single-dialog rule as in showModifyDialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context, R.style.matchDialog);

        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(tip);

        GroupInfoActivity activity = this;
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> activity.dialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(view1 -> {
            // The callback runs before the dismiss; cancel does nothing but dismiss.
            callBack.confirm();
            activity.dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Delivered on the main thread, including sticky events posted before registration; each
     * handled tag removes its event afterwards so it is not redelivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvevt(SocketDataEvent event) {
        // Tags match the action names sent in the requests; other tags are ignored and their
        // sticky events are left in place.
        switch (event.getTag()) {
            case "updateGroupName":
                try {
                    Gson gson = new Gson();
                    // A parse error or a missing result throws and is caught below, leaving the
                    // view and database unchanged.
                    UpdateGroupNameEnty updateGroupNameEnty = gson.fromJson(event.getMessage(), UpdateGroupNameEnty.class);
                    UpdateGroupNameEnty.ResultBean resultBean = updateGroupNameEnty.getResult();


                    //更新群名字
                    String newName = resultBean.getGroupName();
                    // Both roomIds are compared as strings, so numeric types of different width
                    // still match, e.g. 12 and 12L both give "12".
                    boolean sameRoom = String.valueOf(resultBean.getRoomId()).equals(String.valueOf(this.groupInfo.getRoomId()));
                    // The title view is updated as soon as the event arrives for this room. The stored
                    // group row is changed only if one exists for this user and room.
                    if (sameRoom) {
                        tvName.setText(newName);
                    }
                    //通知上一级:GroupName 群昵称
                    //同步修改数据库:groupinfo,groupmessage
                    GroupInfoDt groupInfoDt = new GroupInfoDt();
                    // Looks up the group row for this user and room.
                    GroupInfo groupInfo = groupInfoDt.findGroupInfoByRoomId(SPUtils.getInstance().getInt("socket_userid"), resultBean.getRoomId());
                    if (groupInfo != null) {
                        groupInfo.setGroupName(newName);
                        groupInfoDt.updateGroupInfoRecord(groupInfo);
                    }
                    //插入群消息
                    Long sData = System.currentTimeMillis();
                    // Local id built from roomId, user id and current millis, e.g. room 12, user
                    // 7, 123456 ms gives "12-7-123456".
                    final String messageId = resultBean.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sData;
                    GroupMsgDt groupMsgDt = new GroupMsgDt();
                    GroupMessages groupMessages = new GroupMessages();
                    // A local system notice row: chatType 7, isGroup 1, the other numeric fields
                    // zero and the current user as sender.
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
                    // The fixed prefix followed by the new name.
                    String groupMessage = String.format("%1$s%2$s", "群聊名称被修改为", newName);
                    groupMessages.setContent(groupMessage);
                    groupMessages.setMessageId(messageId);
                    groupMessages.setRoomId(resultBean.getRoomId());
                    // The send time comes from the server result; the local millis are used only
                    // in the id.
                    groupMessages.setSendtime(resultBean.getTime());
                    groupMessages.setState(0);
                    groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
                    groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));
                    groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);

                    Intent intent = new Intent();
                    intent.putExtra("GroupName", newName);
                    intent.putExtra("msgID", messageId);

                    // Only an update for the displayed room is reported to the caller, along with
                    // the notice id.
                    if (sameRoom) {
                        setResult(RESULT_OK, intent);
                    }

                } catch (Exception e) {
                    LogUtils.e("socket更新群名字解析失败", e);
                }
                // Outside the try, so the event is removed whether parsing succeeded or failed.
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case "deleteGroupUser":
                try {
                    Gson gson = new Gson();
                    DeleteGroupUserEnty deleteGroupUserEnty = gson.fromJson(event.getMessage(), DeleteGroupUserEnty.class);


                    // Only handled when isXeach() returns true; otherwise the event is just
                    // removed.
                    if (deleteGroupUserEnty.isXeach()) {
                        handlerDeleteGroupUserMsg(deleteGroupUserEnty.getResult());
                    }

                } catch (Exception e) {
                    LogUtils.e("socket群主踢人解析失败", e);
                }
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }

    /**
     * Applies a member removal: trims the list for the displayed room, deletes the stored member
     * row, inserts a notice and reports the change.
     */
    private void handlerDeleteGroupUserMsg(DeleteGroupUserEnty.ResultBean result) {
        try {


            //groupinfo,groupuser,groupmessage修改
            GroupUserDt groupUserDt = new GroupUserDt();
            GroupMsgDt groupMsgDt = new GroupMsgDt();
            String userName = "";

            //移除用户
            boolean sameRoom = String.valueOf(result.getRoomId()).equals(String.valueOf(groupInfo.getRoomId()));
            // Removal uses the list itself, so the loop must break right after it; carrying on
            // with the iterator after a structural change would throw
            // ConcurrentModificationException.
            Iterator<VFMessage.Result.GroupMessage.GroupInfo.Users> it = gropuUserList.iterator();
            while (sameRoom && it.hasNext()) {
                VFMessage.Result.GroupMessage.GroupInfo.Users users = it.next();
                if (users.getUserId() == result.getUserId()) {
                    gropuUserList.remove(users);
                    break;
                }
            }

            //更新groupinfo里的users
            groupInfo.setUsers(gropuUserList);

            // Refresh and title update run even when the event is for another room, in which case
            // they show the same count.
            adapter.notifyDataSetChanged();
            textTitle.setText(String.format(UIHelper.getString(R.string.groupinfo_title), gropuUserList.size()));

            // The name is read before the row is deleted, for use in the notice; if no row is
            // found it stays "".
            GroupUser groupUser = groupUserDt.findGroupUserByUserId$RoomId(SPUtils.getInstance().getInt("socket_userid"), result.getUserId(), result.getRoomId());
            if (groupUser != null) {
                userName = groupUser.getUsername();
                groupUserDt.deleteGroupUserRecord(groupUser);
            }

            Long sData = System.currentTimeMillis();
            final String messageId = result.getRoomId() + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sData;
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
            // E.g. with userName "" the content is just the suffix.
            String groupMessage = String.format("%1$s%2$s", userName, "被移出了群聊");
            groupMessages.setContent(groupMessage);
            groupMessages.setMessageId(messageId);
            groupMessages.setRoomId(result.getRoomId());
            groupMessages.setSendtime(result.getTime());
            groupMessages.setState(0);
            groupMessages.setUserId(SPUtils.getInstance().getInt("socket_userid"));
            groupMessages.setMaster(SPUtils.getInstance().getInt("socket_userid"));
            groupMsgDt.addGroupMsgRecord(SPUtils.getInstance().getInt("socket_userid"), groupMessages);

            Intent intent = new Intent();
            // Marker extra telling the caller that membership changed, along with the notice id.
            intent.putExtra("ModifyJoinMemberBean", "ModifyJoinMemberBean");
            intent.putExtra("msgID", messageId);

            if (sameRoom) {
                setResult(RESULT_OK, intent);
            }

        } catch (Exception e) {
            // Any failure is logged; list or database changes already made stay in place.
            LogUtils.e(TAG, "数据库修改群信息失败!", e);
        }
    }


    @Override
    public void httpOnResponse(String ivTag, String ivResposne, Object entity) {

    }

    @Override
    public void httpOnErrore(String ivTag, String errormsg, Exception e) {

    }

    @Override
    public void httpOnBefore(String ivTag, String tag) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause.
        Constant.GroupInfoIsActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Constant.GroupInfoIsActive = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOICE_DATA://更新部分成员
                GroupUserDt groupUserDt = new GroupUserDt();
                // The member list is rebuilt from the stored rows for this user and room, not from
                // the returned intent.
                List<GroupUser> grounList = groupUserDt.getAllByRoomId(SPUtils.getInstance().getInt("socket_userid"), groupInfo.getRoomId());
                // A null query result leaves the list unchanged and sets no result.
                if (grounList != null) {
                    gropuUserList.clear();
                    Iterator<GroupUser> it = grounList.iterator();
                    while (it.hasNext()) {
                        // Only name, id and icon are copied; other member fields are not set here.
                        VFMessage.Result.GroupMessage.GroupInfo.Users users = new VFMessage.Result.GroupMessage.GroupInfo.Users();
                        GroupUser groupUser = it.next();
                        users.setUsername(groupUser.getUsername());
                        users.setUserId(groupUser.getUserId());
                        users.setIcon(groupUser.getIcon());
                        gropuUserList.add(users);
                    }

                    //更新groupinfo里的users
                    groupInfo.setUsers(gropuUserList);
                    // Turns off delete mode before the grid is refreshed.
                    adapter.setShowDel(false);
                    adapter.notifyDataSetChanged();
                    textTitle.setText(String.format(UIHelper.getString(R.string.groupinfo_title), gropuUserList.size()));
                    Intent intent = new Intent();
                    intent.putExtra("ModifyJoinMemberBean", "ModifyJoinMemberBean");
                    // Forwards the picker's msgID when it supplied one.
                    if (data != null && data.hasExtra("msgID")) {
                        intent.putExtra("msgID", data.getStringExtra("msgID"));
                    }

                    setResult(RESULT_OK, intent);
                }


                break;
            default:
                break;
        }
    }

}
