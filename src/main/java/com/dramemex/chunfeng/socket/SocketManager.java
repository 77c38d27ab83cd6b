/*
 * Keeps one process-wide TCP socket to a chat server, opens it lazily, probes it on a timer and
 * writes JSON command frames to it. The server address lives in Constant.BaseUrl and
 * Constant.BasePort; when it is empty or the port is -1, getSocketUrl fetches it over HTTP and
 * then calls connect. connect opens the socket on a worker thread, starts a ClientThread reader on
 * it and sends a login frame. Each command method builds a HashMap, serializes it with Gson, wraps
 * it with JiaUntil.jia(json, 0) and writes it from its own new thread. All state is static and
 * shared between caller and worker threads; only the connecting flag is guarded by the class lock.
 * init must run before getSocket, Run or the heartbeat, because they use context and handler.
 */
package com.dramemex.chunfeng.socket;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import okhttp3.Call;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.commmon.bean.GetSocketBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.NetWorkTool;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.socket.receivemsg.ClientThread;
import com.dramemex.chunfeng.socket.receivemsg.JiaUntil;
import com.dramemex.chunfeng.ui.activity.chat.SendMsgCallBack;
import com.dramemex.chunfeng.ui.activity.chat.SocketStateCallBack;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;

public final class SocketManager {
    private static String TAG = "SocketManager";

    public static final long GET_MSG_RATE = 2 * 1000;

    /**
     * Delay between heartbeat runs, 6 * 1000 = 6000 ms, used both by Run and by the runnable when
     * it reschedules itself.
     */
    private static final long CHECK_BEAT_RATE = 6 * 1000;

    /**
     * Connect timeout in milliseconds passed to Socket.connect; a server that does not accept
     * within 5000 ms makes connect throw, which lands in the worker's catch block and clears the
     * stored address.
     */
    private static final int timeout = 5000;

    private static SocketManager socketManager;

    /**
     * Current connection; replaced by connect, set to null on failures and on close, and read
     * without locking by every sender thread, which each check it for null before writing.
     */
    private static Socket mSocket;

    /**
     * Thread id of whichever thread called init.
     */
    private static int mainTid;

    /**
     * Created in init with the no-argument Handler constructor, so it posts to the Looper of the
     * thread that called init; the heartbeat runnable runs there.
     */
    private static Handler handler;

    /**
     * Set true only after the login frame has been flushed and cleared by closeSocket; the
     * heartbeat sends its probe byte only while this is true.
     */
    private static boolean isLogin;

    private static Context context;

    private static ClientThread clientThread;

    /**
     * True while a connect worker thread is running, so a second caller returns at once instead of
     * opening a parallel socket.
     */
    private static boolean connecting;

    /**
     * 获取实例
     */
    public static SocketManager getSocketManager() {
        // Lazy creation under the class lock guarantees a single instance even with concurrent
        // first calls; the instance itself carries no state, since every field is static.
        synchronized (SocketManager.class) {
            if (socketManager == null) {
                socketManager = new SocketManager();
            }
        }
        return socketManager;
    }

    private SocketManager() {

    }

    /**
     * Either starts an address lookup or starts one background connect attempt; it never blocks
     * the caller and returns before the socket is ready.
     */
    private static void connect() {
        // Without an address there is nothing to connect to; getSocketUrl's success path calls
        // connect again once the address is stored.
        if (TextUtils.isEmpty(Constant.BaseUrl) || Constant.BasePort == -1) {
            mSocket = null;
            getSocketUrl();
            return;
        }
        // An open, connected socket needs no work. This check runs outside the lock, so the
        // connecting flag below is what stops duplicate attempts.
        if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {

            return;
        }
        // Checking and setting connecting inside one synchronized block lets exactly one thread
        // start a worker; later callers see true and return until the finally block resets it.
        synchronized (SocketManager.class) {
            if (connecting) {
                return;
            }
            connecting = true;
            new Thread(() -> {
                try {
                    // The previous socket is closed first so that a reader still blocked on it is
                    // released; a failure while closing is ignored because the socket is discarded
                    // anyway.
                    Socket oldSocket = mSocket;
                    if (oldSocket != null) {
                        try {
                            oldSocket.close();
                        } catch (IOException ignored) {
                        }
                    }
                    mSocket = new Socket();
                    // Blocks this worker for up to timeout ms; any failure here skips the reader
                    // start and login and goes to the catch block.
                    mSocket.connect(new InetSocketAddress(Constant.BaseUrl,
                            Constant.BasePort), timeout);
                    if (mSocket.isConnected()) {
                        mSocket.setKeepAlive(true);
                    }
                    // The old reader is interrupted so it stops being tied to the replaced socket;
                    // the field is cleared before the new reader is assigned.
                    if (clientThread != null) {
                        ClientThread tempThread = clientThread;
                        clientThread = null;
                        if (tempThread != null) {
                            tempThread.interrupt();
                        }
                    }
                    clientThread = new ClientThread(mSocket);
                    // A freshly constructed thread is never alive and not interrupted, so this
                    // condition holds and start always runs for the new reader.
                    if (clientThread.isInterrupted() || !clientThread.isAlive()) {
                        clientThread.start();
                    }
                    // Logs in with the token stored under socket_token; socketdLogin writes on its
                    // own thread and sets isLogin once the frame is flushed.
                    socketdLogin(SPUtils.getInstance().getString("socket_token"));
                    LogUtils.i(TAG, "socket连接成功");
                } catch (Exception e) {
                    mSocket = null;
                    Constant.BaseUrl = "";
                    Constant.BasePort = -1;
                    LogUtils.e(TAG, "socket连接失败", e);
                } finally {
                    // connecting is reset on both success and failure, under the same lock as the
                    // check, so a later call can start a new attempt.
                    synchronized (SocketManager.class) {
                        connecting = false;
                    }
                }
            }).start();
        }
    }

    /**
     * Must be called before getSocket, Run or any heartbeat run, since those read context and
     * handler.
     */
    public static void init(Context con) {
        context = con;
        handler = new Handler();
        mainTid = android.os.Process.myTid();
    }

    /**
     * connect is asynchronous, so right after a drop this returns null or the old socket; the new
     * socket only appears in mSocket after the worker finishes. When the network check fails, a
     * toast is shown and the current value is returned unchanged.
     */
    public static Socket getSocket() {
        if (NetWorkTool.isNetWorkEnable(context)) {
            if (mSocket == null || !mSocket.isConnected())
                connect();
        } else {
            Utils.showToast(context, "请检查网络连接!");
        }
        return mSocket;
    }

    public static int getMainTid() {
        return mainTid;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Removing pending posts first means repeated Run calls restart one heartbeat loop instead of
     * stacking several loops that would each reschedule themselves.
     */
    public static void Run() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, CHECK_BEAT_RATE);
    }

    public static void setLogIn(boolean isLog) {
        isLogin = isLog;
    }

    public static boolean getLogIn() {
        return isLogin;
    }

    /**
     * 每隔6秒检查连接
     */
    public static Runnable runnable = new Runnable() {

        // Each run either fetches the address, reconnects, or probes a live connection, then
        // schedules itself again CHECK_BEAT_RATE ms later.
        @Override
        public void run() {
            if (NetWorkTool.isNetWorkEnable(context)) {
                // An empty address or port -1 means a lookup is needed; the lookup's own callback
                // starts the connection.
                if ((TextUtils.isEmpty(Constant.BaseUrl) || Constant.BasePort == -1)) {
                    getSocketUrl();
                } else {
                    // A missing, unconnected or closed socket is rebuilt; connect ignores the call
                    // if an attempt is already running.
                    if (mSocket == null || !mSocket.isConnected() || mSocket.isClosed()) {
                        connect();
                    } else {
                        try {
                            // Before login there is no probe. sendUrgentData writes one TCP urgent
                            // byte (the low 8 bits of 0xFF) and throws when the connection is
                            // broken; setting mSocket to null in the catch makes connect skip its
                            // already-usable check.
                            if (isLogin)
                                mSocket.sendUrgentData(0xFF);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mSocket = null;
                            connect();
                        }
                    }
                }
            } else {
                Utils.showToast(context, "请检查网络连接!");
            }
            // Rescheduling happens on every path, so the loop keeps going until closeSocket
            // removes the runnable from the handler.
            handler.postDelayed(runnable, CHECK_BEAT_RATE);
        }
    };

    /**
     * Stops the reader and login state at once, then on a worker thread sends a bye frame, closes
     * the socket and clears the stored session and address.
     */
    public static void closeSocket() {
        LogUtils.d("closeSocket");
        if (clientThread != null) {
            ClientThread tempThread = clientThread;
            clientThread.interrupt();
            clientThread = null;
            if (tempThread != null) {
                tempThread.interrupt();
            }
        }
        // Cleared before the worker starts so the heartbeat stops probing immediately.
        isLogin = false;
        // The socket write and close run on a worker thread because Android does not allow network
        // calls on the main thread.
        new Thread(() -> {
            // When there is no socket the worker does nothing, so the Constant fields and the
            // heartbeat are left as they were.
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<>();
                    content.put("action", "bye");
                    // The bye frame carries the user id stored under socket_userid.
                    content.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                    mSocket.close();
                    mSocket = null;

                    // Clearing the address means any later connect must first fetch it again
                    // through getSocketUrl.
                    Constant.auth_Token = "";
                    Constant.Login_Name = "";
                    Constant.BaseUrl = "";
                    Constant.BasePort = -1;
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    // A failed write or close gets the same cleanup as success, so the session and
                    // address are cleared and the heartbeat is stopped either way.
                    e.printStackTrace();
                    mSocket = null;
                    Constant.auth_Token = "";
                    Constant.Login_Name = "";
                    Constant.BaseUrl = "";
                    Constant.BasePort = -1;
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        }).start();
    }

    /**
     * Sends the login frame on a worker thread; isLogin turns true only after the flush succeeds.
     */
    private static void socketdLogin(String token) {
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<>();
                    content.put("action", "login");
                    content.put("token", token);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                    isLogin = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reconnect starts only when the socket is gone or not connected; a write
                    // that fails on a socket still reported as connected is only logged.
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * @param systemVersion 系统版本
     * @param deviceName    设备名称
     * @param deviceModel   设备类型
     * @param userId        用户id
     * @param deviceToken   极光推送设备id
     */
    public static void registerJPush(String systemVersion, String deviceName, int deviceModel, int userId,
                                     String deviceToken) {
        // Writes a registerJPush frame with the device fields and the user id; unlike most senders
        // it catches every Exception, not just IOException.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "registerJPush");
                    content.put("systemVersion", systemVersion);
                    content.put("deviceName", deviceName);
                    content.put("deviceModel", deviceModel);
                    content.put("userId", userId);
                    content.put("deviceToken", deviceToken);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                    LogUtils.d("绑定极光", new Gson().toJson(content));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends a getContactList request; any answer arrives through the reader thread, not through
     * this method.
     */
    public static void getContactList(int userId, String token) {
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "getContactList");
                    content.put("userId", userId);
                    content.put("token", token);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * @param username  修改后的昵称
     * @param userId    用户Id
     * @param friendId  修改备注的好友的id
     * @param callBack  回调
     */
    public static void changeFriendsNotes(String username, int userId, int friendId, SocketStateCallBack callBack) {
        // Success fires once the frame is flushed to the socket, not when the server answers; both
        // callbacks run on the worker thread, and neither runs when there is no socket.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "changeFriendsNotes");
                    content.put("username", username);
                    content.put("userId", userId);
                    content.put("friendId", friendId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                    callBack.Success();
                } catch (IOException e) {
                    callBack.Fail();
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * @param groupName 更改后的群名称
     * @param roomId    房间Id
     * @param callBack  回调
     */
    public static void updateGroupName(String groupName, String roomId, SocketStateCallBack callBack) {
        // The user id comes from socket_userid in shared preferences, not from a parameter.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "updateGroupName");
                    content.put("groupName", groupName);
                    content.put("roomId", roomId);
                    content.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content), 0));
                    os.flush();
                    callBack.Success();
                } catch (IOException e) {
                    callBack.Fail();
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();

    }

    /**
     * 进入房间
     *
     * @param userId  用户id
     * @param isGroup 是否是群聊
     * @param roomId  房间id
     */
    public static void enterRoom(int userId, int isGroup, String roomId) {
        // Adds the current time in milliseconds to the enterRoom frame.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    Long sendtime = System.currentTimeMillis();
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "enterRoom");
                    content.put("userId", userId);
                    content.put("isGroup", isGroup);
                    content.put("roomId", roomId);
                    content.put("sendtime ", sendtime);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content), 0));
                    os.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * 加入群组
     *
     * @param userIds 要加入用户的id
     * @param userId  控制人用户id
     * @param roomId  房间id
     */
    public static void joinGroup(int[] userIds, int userId, String roomId) {
        // Gson writes the int array as a JSON array, so userIds {3, 5} becomes [3,5] in the frame.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "joinGroup");
                    content.put("userIds", userIds);
                    content.put("userId", userId);
                    content.put("roomId", roomId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content), 0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * 离开群组
     *
     * @param userId 要离开用户的id
     * @param roomId 房间id
     */
    public static void quitGroup(int userId, String roomId) {
        // Sends a quitGroup frame for one user and room.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "quitGroup");
                    content.put("userId", userId);
                    content.put("roomId", roomId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * 请求历史消息
     *
     * @param userId 用户id
     */
    public static void loadHistroyMessage(int userId) {
        // Requests history under the action name readHistroyMessage.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "readHistroyMessage");
                    content.put("userId", userId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * Gson writes the list of maps as a JSON array of objects, one object per map entry set; the
     * callback follows the same flush-based rule as changeFriendsNotes.
     */
    public static void matchPhoneNumber(List<HashMap<String, String>> phonenums, SocketStateCallBack callBack) {
        new Thread(() -> {
            if (mSocket != null) {
                try {

                    HashMap<String, Object> content = new HashMap<>();
                    content.put("action", "matchPhoneNumber"); // 匹配手机通讯录 列表
                    content.put("phonenums", phonenums);
                    content.put("userId", SPUtils.getInstance().getInt("socket_userid")); // socket分配的用户id
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content), 0));
                    os.flush();
                    callBack.Success();
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.Fail();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();

    }

    /**
     * @param userId      用户Id
     * @param phoneNumber 查找的号码
     */
    public static void searchFriend(int userId, String phoneNumber) {
        // The phone number goes under the key phoneNum with action searchFriends.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "searchFriends");
                    content.put("phoneNum", phoneNumber);
                    content.put("userId", userId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * @param type     操作类型
     * @param userId   用户Id
     * @param friendId 要操作的好友的Id
     */
    public static void manageFriend(int type, int userId, int friendId, SocketStateCallBack callBack) {
        // type is passed through unchanged; the callback reports only whether the frame was
        // flushed.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "manageFriend");
                    content.put("type", type);
                    content.put("friendId", friendId);
                    content.put("userId", userId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content), 0));
                    os.flush();
                    callBack.Success();
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.Fail();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * 私聊发送消息
     *
     * @param chatType   聊天类型
     * @param userId     用户Id
     * @param friendId   对话好友的Id
     * @param content    消息内容
     * @param isGroup    是否是群聊
     * @param roomId     房间号
     * @param sendMsgCallBack 回调
     */
    public static void chat(int chatType, int userId, String content, int friendId, int isGroup, String roomId, SendMsgCallBack sendMsgCallBack) {
        // Builds a chat frame and reports the exact send time and message id back to the caller
        // after the flush.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    Long sendTime = System.currentTimeMillis();
                    // The message id joins room, stored socket user id and send time with dashes:
                    // roomId r12, user 7 and time 1000 give r12-7-1000.
                    String messageId = roomId + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sendTime;
                    HashMap<String, Object> contents = new HashMap<String, Object>();
                    contents.put("action", "chat");
                    contents.put("chatType", chatType);
                    contents.put("content", content);
                    contents.put("userId", userId);
                    // Every outgoing chat frame carries state 0.
                    contents.put("state", 0);
                    contents.put("isGroup", isGroup);
                    contents.put("friendId", friendId); // 对话好友的Id
                    contents.put("sendtime", sendTime);
                    contents.put("roomId", roomId);
                    contents.put("messageId", messageId);
                    String json = new Gson().toJson(contents);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(json,
                            0));
                    os.flush();

                    // The callback receives the same sendTime and messageId that went into the
                    // frame.
                    sendMsgCallBack.Success(sendTime, content, messageId);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendMsgCallBack.Fail();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            } else {
                // Unlike most senders, a missing socket is reported through Fail instead of being
                // silently skipped.
                sendMsgCallBack.Fail();
            }
        }).start();
    }

    /**
     * 群聊发送消息
     *
     * @param chatType   聊天类型
     * @param userId     用户id
     * @param content    消息内容
     * @param isGroup    是否是群聊
     * @param roomId     房间号
     * @param sendMsgCallBack 回调
     */
    public static void groupChat(int chatType, int userId, String content, int isGroup, String roomId, SendMsgCallBack sendMsgCallBack) {
        // Same frame as chat but without friendId; the message id is built the same way and a
        // missing socket also calls Fail.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    Long sendTime = System.currentTimeMillis();
                    String messageId = roomId + "-" + SPUtils.getInstance().getInt("socket_userid") + "-" + sendTime;
                    HashMap<String, Object> contents = new HashMap<>();
                    contents.put("action", "chat");
                    contents.put("chatType", chatType);
                    contents.put("content", content);
                    contents.put("userId", userId);
                    contents.put("state", 0);
                    contents.put("isGroup", isGroup);
                    contents.put("sendtime", sendTime); // 消息发送时间
                    contents.put("roomId", roomId);
                    contents.put("messageId", messageId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(contents), 0));
                    os.flush();
                    sendMsgCallBack.Success(sendTime, content, messageId);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendMsgCallBack.Fail();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            } else {
                sendMsgCallBack.Fail();
            }
        }).start();
    }

    /**
     * 群聊已读他人消息
     *
     * @param roomId  房间id
     * @param isGroup 是否是群聊
     */
    public static void groupRead(String roomId, int isGroup) {
        // Sends action iRead with the stored socket user id under userId.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "iRead");
                    content.put("isGroup", isGroup);
                    content.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                    content.put("roomId", roomId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * 私聊已读他人消息
     *
     * @param userId  用户Id
     * @param isGroup 是否是群聊
     * @param roomId  房间id
     */
    public static void iRead(int userId, int isGroup, String roomId) {
        // Also sends action iRead, but the stored socket user id goes under the friendId key.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "iRead");
                    content.put("isGroup", isGroup);
                    content.put("friendId", SPUtils.getInstance().getInt("socket_userid"));
                    content.put("roomId", roomId);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * @param userIds   要拉取群聊人的id
     * @param groupName 群聊名称
     */
    public static void creatGroup(int[] userIds, String groupName) {
        // The creator's id comes from socket_userid, and the chosen user ids are written as a JSON
        // array along with the send time.
        new Thread(() -> {
            if (mSocket != null) {
                try {
                    Long sendTime = System.currentTimeMillis();
                    HashMap<String, Object> content = new HashMap<String, Object>();
                    content.put("action", "creatGroup");
                    content.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                    content.put("userIds", userIds);
                    content.put("sendtime", sendTime);
                    content.put("groupName", groupName);
                    OutputStream os = mSocket.getOutputStream();
                    os.write(JiaUntil.jia(new Gson().toJson(content),
                            0));
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mSocket == null || !mSocket.isConnected()) {
                        connect();
                    }
                }
            }
        }).start();
    }

    /**
     * Posts the stored login token to the service-info endpoint; a successful reply sets the
     * server address and starts connect, and any error or rejected reply leaves the address
     * cleared.
     */
    private static void getSocketUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("token"));
        OkHttpUtils.post().params(params).url("https://chat.example/appservice/serviceInfo").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // With the address cleared, the next heartbeat run repeats the lookup.
                Constant.BaseUrl = "";
                Constant.BasePort = -1;
            }

            @Override
            public void onResponse(String response) {
                // The reply is parsed into GetSocketBean; its isXeach() flag decides between
                // storing the address and clearing it.
                GetSocketBean socketBean = new Gson().fromJson(response, GetSocketBean.class);
                if (socketBean.isXeach()) {
                    GetSocketBean.Result result = socketBean.getResult();
                    // The returned private key is saved under privatekey before the address is set
                    // and the connection starts.
                    SPUtils.getInstance().put("privatekey", result.getPrivateKey());
                    Constant.BaseUrl = result.getServerip();
                    Constant.BasePort = result.getServerport();
                    SocketManager.connect();
                } else {
                    // A reply with the flag false is handled like a transport error, so the lookup
                    // is retried on a later heartbeat run.
                    Constant.BaseUrl = "";
                    Constant.BasePort = -1;
                }
            }

        });
    }

}
