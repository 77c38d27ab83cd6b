/*
 * Receives framed, encrypted JSON messages from a TCP socket on its own thread and turns each one
 * into a toast or an EventBus sticky event. `run` reads the socket byte by byte and hands each
 * complete length-prefixed packet to `jie1`. `jie1` unwraps and decrypts the packet's "data" field
 * and passes the plaintext JSON to `jie2`. `jie2` either shows the "message" text on the main
 * thread or dispatches on "action", storing the user id on login. The only shared state is the
 * socket field, which the constructor or `setSocket` must set before the thread starts.
 */
package com.dramemex.chunfeng.socket.receivemsg;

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
import com.dramemex.chunfeng.socket.entity.ChatEntry;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientThread extends Thread {
    /**
     * Rechecked by the outer loop in `run` on every pass; null, unconnected or closed ends the
     * thread.
     */
    private Socket socket = null;
    private String TAG = ClientThread.class.getSimpleName();

    public ClientThread(Socket s) {
        socket = s;
    }

    /**
     * The outer loop reads this field again at each check, so a socket set here is the one the
     * next check and the next stream open use.
     */
    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        super.run();
        // One pass per connection: each pass opens fresh stream wrappers and an empty packet
        // buffer, so no partial packet carries over between passes.
        while (socket != null && socket.isConnected() && !socket.isClosed()) {
            try {
                BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
                DataInputStream in = new DataInputStream(input);
                byte[] oneByte = new byte[1];
                byte[] packet = new byte[0];
                // Read byte by byte; a packet is complete once its 4-byte length and that many bytes are in
                while (in.read(oneByte) != -1) {
                    // The buffer grows by one byte per read, so the frame check below runs after
                    // every byte.
                    packet = ByteUtil.addBytes(packet, oneByte);
                    // Worked example: if the first four bytes decode to 10, the packet is handed
                    // on when the buffer reaches 14 bytes; before the fourth byte arrives, the
                    // length is not read at all.
                    if (packet.length >= 4 && packet.length == 4 + ByteUtil.byteArrayToInt(packet)) {
                        jie1(packet);
                        // Starts the next frame empty, so its first four bytes are read as the
                        // next length prefix.
                        packet = new byte[0];
                    }
                }
                // `read` returned -1, so the peer ended the stream; once closed, `isClosed()` is
                // true and the outer loop stops after the two-second sleep.
                socket.close();

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interrupted) {
                    interrupted.printStackTrace();
                }
            } catch (Exception ex) {
                LogUtils.e("ClientThread-异常-线程终止-结束接收消息", ex);
                try {
                    socket.close();
                } catch (Exception closeEx) {
                    LogUtils.e(TAG, "关闭Socket失败", closeEx);
                }
            }
        }

    }

    /**
     * Decodes one complete frame: JieUntil.jie turns the bytes into JSON text, and only its "data"
     * string goes on. Any exception here or in `jie2` that `jie2` does not catch is logged, and
     * only that packet is dropped, so the read loop keeps going.
     */
    private void jie1(byte[] msg) {
        try {
            String text = JieUntil.jie(msg);
            JSONObject jsonObj = new JSONObject(text);
            String data = jsonObj.getString("data");
            // SecurityUtil.decryptString with JiaUntil.PASS gives the plaintext JSON that `jie2`
            // parses.
            jie2(SecurityUtil.decryptString(JiaUntil.PASS, data));
        } catch (Exception ex) {
            LogUtils.e(TAG, "解析Socket消息失败", ex);
        }

    }

    /**
     * Parses a decrypted message and routes it. "message" is read first with getString, so a
     * message without it throws JSONException and is dropped even when it has an action.
     */
    private void jie2(final String jiemsg) {
        LogUtils.showLargeLog(LogUtils.LogType.LOG_I, jiemsg, 3000, TAG);

        try {
            JSONObject json = new JSONObject(jiemsg);
            String message = json.getString("message");

            int xeach = 0;
            // optBoolean gives false when "xeach" is missing or not a boolean, so such messages
            // take the toast path.
            if (json.optBoolean("xeach")) {
                xeach = 1;
            } else {
                xeach = 0;
            }

            if (xeach == 0) {
                final String msg = message;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public void run() {
                        Utils.showToast(MyApplication.getInstance(), msg);
                    }
                });
            } else {
                SocketDataEvent event;
                // A missing "action" throws JSONException, caught below, so nothing is posted for
                // that message.
                switch (json.getString("action")) {
                    case "login": {
                        String mUserid = null;
                        JSONObject result = json.getJSONObject("result");
                        mUserid = result.getString("userId");
                        // A non-numeric "userId" makes Integer.valueOf throw
                        // NumberFormatException; that is not a JSONException, so `jie1`'s catch
                        // logs it and neither the stored id nor the login event is written.
                        SPUtils.getInstance().put("socket_userid", Integer.valueOf(mUserid).intValue());
                        SocketLoginEvent loginEvent = new SocketLoginEvent();
                        loginEvent.setMessage(Integer.valueOf(mUserid));
                        // Sticky, so a subscriber that registers later still gets the last login
                        // event; EventBus keeps only the newest sticky event of each class.
                        EventBus.getDefault().postSticky(loginEvent);
                        break;
                    }
                    case "getContactList":
                        // The generic case: the tag equals the action and the message is the whole
                        // decrypted JSON. The following cases repeat this pattern. Because sticky
                        // events are kept per class, a later SocketDataEvent of any tag replaces
                        // this one for late subscribers.
                        event = new SocketDataEvent();
                        event.setTag("getContactList");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "readHistroyMessage":
                        event = new SocketDataEvent();
                        event.setTag("readHistroyMessage");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "matchPhoneNumber":
                        event = new SocketDataEvent();
                        event.setTag("matchPhoneNumber");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "manageFriend":
                        event = new SocketDataEvent();
                        event.setTag("manageFriend");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "chat": {
                        // Parsed only to read the group flag; if "result" is absent, getResult()
                        // is null and the resulting NullPointerException is logged by `jie1`.
                        ChatEntry msg1 = new Gson().fromJson(jiemsg, ChatEntry.class);
                        event = new SocketDataEvent();
                        event.setTag("chat");
                        event.setMessage(jiemsg);
                        // The type is the group flag turned into a string, so subscribers can tell
                        // group chats from one-to-one chats without parsing.
                        event.setType(msg1.getResult().getIsGroup() + "");
                        EventBus.getDefault().postSticky(event);
                        break;
                    }
                    case "requestAddFriend":
                        event = new SocketDataEvent();
                        event.setTag("requestAddFriend");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "addFriend":
                        event = new SocketDataEvent();
                        event.setTag("addFriend");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "creatGroup":
                        event = new SocketDataEvent();
                        event.setTag("creatGroup");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "searchFriends":
                        event = new SocketDataEvent();
                        event.setTag("searchFriends");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "changeFriendsNotes": {
                        // Unlike the other cases, this carries only the action name and no
                        // payload, and it is posted as a different event class.
                        EventTypeString notesEvent = new EventTypeString();
                        notesEvent.setMessage("changeFriendsNotes");
                        EventBus.getDefault().postSticky(notesEvent);
                        break;
                    }
                    case "updateGroupName":
                        event = new SocketDataEvent();
                        event.setTag("updateGroupName");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "newJoinMember":
                        event = new SocketDataEvent();
                        event.setTag("newJoinMember");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "memberQuitGroup":
                        event = new SocketDataEvent();
                        event.setTag("memberQuitGroup");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "enterGroupRoom":
                        event = new SocketDataEvent();
                        event.setTag("enterGroupRoom");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case "logout":
                        event = new SocketDataEvent();
                        event.setTag("logout");
                        event.setMessage(jiemsg);
                        EventBus.getDefault().postSticky(event);
                        break;
                    // "groupInfo" and any action not listed are read and then ignored.
                    case "groupInfo":
                    default:
                        break;
                }
            }
        } catch (JSONException ex) {
            LogUtils.e(TAG, "Socket接收消息失败", ex);
        }

    }
}
