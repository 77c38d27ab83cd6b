/*
 * Turns raw socket frames into app events. dispatchData unwraps a byte frame with JieUntil.jie,
 * reads its "data" field from the resulting JSON and decrypts it with KeyManager.aesKey, then
 * hands the plaintext to postMsg on the caller's Handler. postMsg checks the xeach flag: when
 * false it shows the server message as a toast, otherwise it routes on the action field, saving
 * login settings in SPUtils and posting sticky EventBus events that carry the full decrypted JSON.
 * Decoding failures in either stage are logged and the message is dropped.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.eventbus.SocketLoginEvent;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.socket.entity.CallBackMsgEnty;
import com.dramemex.chunfeng.socket.entity.ChatEntry;
import com.dramemex.chunfeng.socket.netty.netty_util.KeyManager;
import com.dramemex.chunfeng.socket.receivemsg.JieUntil;
import com.dramemex.chunfeng.socket.receivemsg.SecurityUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-message state, so the single shared instance can serve every incoming frame.
 */
public final class DispatchMsg {
    private String TAG = "DispatchMsg";

    private DispatchMsg() {
    }

    /**
     * Created lazily by getInstance on first use and null until then.
     */
    private static DispatchMsg dispatchMsg;

    public static DispatchMsg getInstance() {
        if (dispatchMsg == null) {
            dispatchMsg = new DispatchMsg();
        }
        return dispatchMsg;
    }

    /**
     * Decoding runs on the calling thread and only dispatch runs on the handler's thread. Any
     * exception while decoding, such as a missing "data" key or a null handler, is caught and
     * logged, and nothing is posted.
     */
    public void dispatchData(Handler handler, byte[] data) {


        try {
            String data_str = JieUntil.jie(data);
            JSONObject jsonObject = new JSONObject(data_str);
            String msg = jsonObject.getString("data");
            // The lambda below captures this value, which Java requires to be final or effectively
            // final.
            final String data1 = SecurityUtil.decryptString(KeyManager.aesKey, msg);
            handler.post(() -> postMsg(data1));

        } catch (Exception e) {
            LogUtils.e(TAG, "解析Netty消息失败", e);
        }

    }

    /**
     * Expects a JSON object with optional message, xeach and action fields. Only JSONException is
     * caught here.
     */
    private void postMsg(String data1) {
        LogUtils.showLargeLog(LogUtils.LogType.LOG_I, data1, 3000, TAG);
        try {

            JSONObject obj = new JSONObject(data1);

            String message = obj.optString("message");
            // optBoolean yields false when xeach is absent or not convertible to a boolean, so
            // such payloads take the toast path instead of action dispatch.
            boolean xeach = obj.optBoolean("xeach");
            if (!xeach) {
                // Posted to the main looper so the toast is shown on the UI thread, whatever
                // looper the supplied Handler uses.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Utils.showToast(MyApplication.getInstance(), message);

                });

                // No action is processed when xeach is false, even if one is present.
                return;
            }

            // A missing action gives the empty string, which matches no case, so the payload is
            // ignored, as is any unlisted action.
            String action = obj.optString("action");
            switch (action) {
                case "login"://登录
                    // getJSONObject and the getInt calls below throw JSONException on a missing
                    // field. For example, a missing open_code leaves userId already stored and the
                    // login event already posted, but no settings saved.
                    JSONObject result = obj.getJSONObject("result");
                    String userId1 = result.optString("userId");
                    // userId arrives as a string and must parse as a decimal int, e.g. "42" is
                    // stored as 42.
                    SPUtils.getInstance().put("socket_userid", Integer.valueOf(userId1));
                    SocketLoginEvent logingevent = new SocketLoginEvent();
                    logingevent.setMessage(Integer.valueOf(userId1));
                    // Sticky, so a subscriber that registers after login still receives the user
                    // id.
                    EventBus.getDefault().postSticky(logingevent);

                    // Each flag maps to true only when its value is exactly 1: message_notif 1
                    // stores isnotice=true, while 0 or 2 store false.
                    int open_code = result.getInt("open_code");
                    int message_notif = result.getInt("message_notif");
                    int open_phone = result.getInt("open_phone");
                    int show_msgDetail = result.getInt("show_msgDetail");
                    //消息通知
                    SPUtils.getInstance().put("isnotice", message_notif == 1);
                    //消息详情显示
                    SPUtils.getInstance().put("noticedetails", show_msgDetail == 1);
                    //通过手机号
                    SPUtils.getInstance().put("addtype_phone", open_phone == 1);
                    //通过二维码
                    SPUtils.getInstance().put("addtype_qrcode", open_code == 1);

                    break;
                case "matchPhoneNumber"://匹配通讯录
                    // Most actions follow this pattern: a SocketDataEvent tagged with the action
                    // name and carrying the whole decrypted JSON, leaving parsing to subscribers.
                    // EventBus keeps one sticky event per event class, so each post replaces the
                    // previous sticky SocketDataEvent of any tag, and a late subscriber sees only
                    // the newest.
                    SocketDataEvent matchPhoneNumberEvent = new SocketDataEvent();
                    matchPhoneNumberEvent.setTag("matchPhoneNumber");
                    matchPhoneNumberEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(matchPhoneNumberEvent);

                    break;
                case "changeFriendsNotes"://更改备注成功
                    // EventTypeString carries only the action name and not the payload, and its
                    // sticky slot is separate from SocketDataEvent's.
                    EventTypeString changeFriendsNotesEvent = new EventTypeString();
                    changeFriendsNotesEvent.setMessage("changeFriendsNotes");
                    EventBus.getDefault().postSticky(changeFriendsNotesEvent);


                    break;

                case "manageFriend"://好友管理
                    SocketDataEvent manageFriendEvent = new SocketDataEvent();
                    manageFriendEvent.setTag("manageFriend");
                    manageFriendEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(manageFriendEvent);
                    break;

                case "searchFriends"://搜索好友
                    SocketDataEvent searchFriendsEvent = new SocketDataEvent();
                    searchFriendsEvent.setTag("searchFriends");
                    searchFriendsEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(searchFriendsEvent);


                    break;

                case "getContactList"://获取好友列表
                    SocketDataEvent getContactListEvent = new SocketDataEvent();
                    getContactListEvent.setTag("getContactList");
                    getContactListEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(getContactListEvent);

                    break;

                case "readHistroyMessage"://读取聊天记录
                    SocketDataEvent readHistroyMessageEvent = new SocketDataEvent();
                    readHistroyMessageEvent.setTag("readHistroyMessage");
                    readHistroyMessageEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(readHistroyMessageEvent);

                    break;

                case "enterGroupRoom"://进入群聊房间
                    SocketDataEvent enterGroupRoomEvent = new SocketDataEvent();
                    enterGroupRoomEvent.setTag("enterGroupRoom");
                    enterGroupRoomEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(enterGroupRoomEvent);


                    break;

                case "addFriend"://好友添加
                    SocketDataEvent addFriendEvent = new SocketDataEvent();
                    addFriendEvent.setTag("addFriend");
                    addFriendEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(addFriendEvent);


                    break;
                case "memberQuitGroup"://成员退出群聊
                    SocketDataEvent memberQuitGroupEvent = new SocketDataEvent();
                    memberQuitGroupEvent.setTag("memberQuitGroup");
                    memberQuitGroupEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(memberQuitGroupEvent);
                    break;

                case "newJoinMember"://新成员加入群聊
                    SocketDataEvent newJoinMemberEvent = new SocketDataEvent();
                    newJoinMemberEvent.setTag("newJoinMember");
                    newJoinMemberEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(newJoinMemberEvent);
                    break;

                case "requestAddFriend"://接收好友添加请求
                    SocketDataEvent requestAddFriendEvent = new SocketDataEvent();
                    requestAddFriendEvent.setTag("requestAddFriend");
                    requestAddFriendEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(requestAddFriendEvent);


                    break;

                case "creatGroup"://创建群聊
                    SocketDataEvent creatGroupEvent = new SocketDataEvent();
                    creatGroupEvent.setTag("creatGroup");
                    creatGroupEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(creatGroupEvent);

                    break;
                case "chat"://接收聊天信息
                    // Parsed only to read result.isGroup; the event still carries the raw JSON.
                    ChatEntry chatEntry = new Gson().fromJson(data1, ChatEntry.class);
                    SocketDataEvent chatEvent = new SocketDataEvent();
                    chatEvent.setTag("chat");
                    chatEvent.setMessage(data1);
                    // Type is the string form of isGroup, e.g. 1 becomes "1", so subscribers can
                    // filter without reparsing.
                    chatEvent.setType(chatEntry.getResult().getIsGroup() + "");
                    EventBus.getDefault().postSticky(chatEvent);

                    break;
                case "callBackMsg"://消息回调
                    // As with chat, parsed only for result.isGroup, which is copied into the event
                    // type.
                    CallBackMsgEnty callBackMsgEnty = new Gson().fromJson(data1, CallBackMsgEnty.class);
                    SocketDataEvent callBackMsgEvent = new SocketDataEvent();
                    callBackMsgEvent.setTag("callBackMsg");
                    callBackMsgEvent.setMessage(data1);
                    callBackMsgEvent.setType(callBackMsgEnty.getResult().getIsGroup() + "");
                    EventBus.getDefault().postSticky(callBackMsgEvent);

                    break;
                case "logout":
                    SocketDataEvent logoutEvent = new SocketDataEvent();
                    logoutEvent.setTag("logout");
                    logoutEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(logoutEvent);

                    break;
                case "updateGroupName":
                    SocketDataEvent updateGroupNameEvent = new SocketDataEvent();
                    updateGroupNameEvent.setTag("updateGroupName");
                    updateGroupNameEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(updateGroupNameEvent);
                    break;
                case "deleteGroupUser":
                    SocketDataEvent deleteGroupUserEvent = new SocketDataEvent();
                    deleteGroupUserEvent.setTag("deleteGroupUser");
                    deleteGroupUserEvent.setMessage(data1);
                    EventBus.getDefault().postSticky(deleteGroupUserEvent);
                    break;
                // Recognised, but produces no event and stores nothing.
                case "groupInfo":
                    break;


            }


        } catch (JSONException e) {
            LogUtils.e(TAG, "Netty消息解析失败", e);

        }

    }
}
