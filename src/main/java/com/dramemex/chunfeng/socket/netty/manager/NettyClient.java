/*
 * Keeps one shared TCP connection to the chat server, built with Netty, and sends requests over
 * it. Run() starts a main-thread check every 10 seconds. When no server address is known, that
 * check fetches one over HTTP in getSocketUrl(); when there is an address but no active channel,
 * it calls connect(). connect() builds a new event loop group and bootstrap, and a failed attempt
 * goes to reconnect(), which retries on a background thread after a delay while its retry budget
 * lasts. init(context) and setListener() must come first. The flags isConnect, isConnecting,
 * isReconnecting and isDoReconnect are shared by these paths and the Netty callbacks.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.netty.netty_util.KeyManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NettyClient {
    public static final String TAG = NettyClient.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static NettyClient mNettyClient;
    private Channel channel;
    private EventLoopGroup group;
    /**
     * Bound to the main looper, so every pass of the check runnable runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * Milliseconds reconnect() waits before retrying.
     */
    private long mReconnectIntervalTime = 3000;
    /**
     * getSN() increments before returning, so the first Request gets sequence number 2.
     */
    private AtomicInteger mAtomicInteger = new AtomicInteger(1);
    /**
     * Retry budget spent by reconnect(); it is refilled to 10 when it runs out or when a
     * connection is already up.
     */
    private int mReconnectNum = 10;
    private NettyListener listener = null;
    /**
     * Set by the connect future and by NettyClientHandler; unlike isConnect(), this flag does not
     * look at the channel itself.
     */
    private boolean isConnect = false;
    /**
     * True from the moment a retry is scheduled until that retry runs; clearing it earlier cancels
     * the pending retry thread.
     */
    private boolean isReconnecting = false;
    /**
     * Gate for reconnect(); connect() and Run() set it to true, and doClose() sets it to false.
     */
    private boolean isDoReconnect = true;
    /**
     * Stops a second connect() from starting while an attempt is in flight; the connect future's
     * listener clears it.
     */
    private boolean isConnecting = false;
    private static final long CHECK_RATE = 10000; // 10秒
    private NettyClient() {
    }
    public static NettyClient getInstance(){
        if (mNettyClient==null){
            mNettyClient = new NettyClient();
        }
        return mNettyClient;
    }

    /**
     * sendMessage() and the network checks need this context, so sendMessage() does nothing until
     * init has run.
     */
    public void init(Context context){
        this.mContext = context;
    }
    public Context getContext() {
        return mContext;
    }

    public synchronized void connect() {
        LogUtils.d(TAG,"NettyClient-正在重连NettyClient");
        // This is set before the isConnecting check, so a call made while an attempt is in flight
        // still re-enables retries.
        isDoReconnect = true;
        if (isConnecting) {
            return;
        }
        // An empty BaseUrl or a port of -1 means no server address is known; the else branch
        // reports an error and restarts the check loop, whose next pass fetches the address.
        if (!TextUtils.isEmpty(Constant.BaseUrl)&& Constant.BasePort!=-1){
            if (!isConnect) {
                isConnecting = true;
                // Copies the key that getSocketUrl() saved under "privatekey" into KeyManager
                // before the pipeline is built.
                KeyManager.aesKey = SPUtils.getInstance().getString("privatekey");
                String host = Constant.BaseUrl;
                int port = Constant.BasePort;
                // Each attempt creates its own event loop group; only disconnect() shuts a group
                // down.
                group = new NioEventLoopGroup();
                // The connect timeout is 10 s. NettyClientInitializer throws if the listener is
                // null, so setListener() must have been called.
                Bootstrap bootstrap = new Bootstrap().group(
                        group).option(ChannelOption.SO_KEEPALIVE, Boolean
                        .valueOf(true)).option(ChannelOption.SO_BACKLOG, 128).option(ChannelOption.TCP_NODELAY, Boolean
                        .valueOf(true)).option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000).channel(
                        NioSocketChannel.class).handler(new NettyClientInitializer(this.listener));

                try {
                    // The connect is asynchronous: connect() returns with isConnecting still true,
                    // and this listener runs later on a Netty thread.
                    bootstrap.connect(host, port).addListener((ChannelFutureListener) (future) -> {
                        NettyClient.this.isConnecting = false;
                        if (future != null && future.isSuccess()) {
                            NettyClient.this.channel = future.channel();
                            NettyClient.this.isConnect = true;
                            NettyClient.this.isReconnecting = false;
                        } else {
                            NettyClient.this.isConnect = false;
                            NettyClient.this.isReconnecting = false;
                            // A failure, including the 10 s timeout, hands off to reconnect(),
                            // which schedules the next try if the budget allows.
                            NettyClient.this.reconnect();
                        }

                    });
                } catch (Exception e) {
                    // Reached only when starting the connect throws right away; it reports an
                    // error status and then takes the same retry path.
                    LogUtils.d(TAG,"NettyClient-重连失败");
                    e.printStackTrace();
                    listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_ERROR);
                    isConnecting = false;
                    isReconnecting = false;
                    reconnect();
                }
            }
        }else {
            listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_ERROR);
            isConnecting = false;
            isReconnecting = false;
            // Restarts the check loop; its next pass calls getSocketUrl() because the address is
            // still unset.
            Run();
            return;
        }

    }

    /**
     * Reads the flag rather than the channel's activity, so it can differ from isConnect().
     */
    public boolean getLogIn() {
        return this.channel != null && this.isConnect;
    }

    /**
     * Clears every pending message on the handler before posting, so only one check loop runs at a
     * time.
     */
    public void Run(){
        LogUtils.d(TAG,"NettyClient-连接服务器");
        //建立连接
        setDoReconnect(true);
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
    }
    /**
     * Returns quietly when the client is not connected; otherwise it sends "bye", and either
     * callback of that request leads to doClose().
     */
    public void shutDown(){

        try {
            if (mNettyClient == null || !this.isConnect) {
                return;
            }
            HashMap<String,Object> bodyMap = new HashMap<>();
            bodyMap.put("action","bye");
            // The user id comes from the "socket_userid" preference.
            bodyMap.put("userId", SPUtils.getInstance().getInt("socket_userid"));
            Request request = new Request("bye", bodyMap, new ResponseListener() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("NettyClient-退出登陆成功",result);
                    doClose();
                }

                @Override
                public void onFail(int errcode) {
                    LogUtils.d("NettyClient-退出登陆失败","errcode = "+errcode);
                    doClose();
                }
            });
            NettyClient.getInstance().sendMessage(request);
        } catch (Exception e) {
            LogUtils.e("NettyClient-断开连接|不自动重连了",e);
        }

    }
    /**
     * Clears pending requests and listeners, turns off reconnection and tears down the connection,
     * then stops the check loop. The final reconnect() returns at once when the gate was turned
     * off above.
     */
    private void doClose() {
        try {
            RequestManager.getInstance().removeAll();
            ResponseManager.getInstance().removeAll();
            if (this.isConnect) {
                setDoReconnect(false);
                this.disconnect();
                this.isConnect = false;
            }

            if (this.channel != null && this.channel.isOpen()) {
                this.channel.close();
                this.channel = null;
            }

            if (this.handler != null) {
                this.handler.removeCallbacks(this.runnable);
                this.handler.removeCallbacksAndMessages(null);
            }

            // Clearing the address and token means a later Run() must fetch the address again
            // before it can connect.
            Constant.auth_Token = "";
            Constant.Login_Name = "";
            Constant.BaseUrl = "";
            Constant.BasePort = -1;
            NettyClient.this.reconnect();

        } catch (Exception e) {
            LogUtils.e("NettyClient-doClose()失败", e);
        }

    }
    //极光绑定
    public void registerJPush(String systemVersion,String DeviceName,int deviceModel,int userId,String registration_id) {
        // The outcome is only logged. When the client is not connected, the callback gets
        // onFail(2) and a connect is started.
        final HashMap<String, Object> bodyMap = new HashMap();
        bodyMap.put("action", "registerJPush");
        bodyMap.put("systemVersion", systemVersion);
        bodyMap.put("deviceName", DeviceName);
        bodyMap.put("deviceModel", deviceModel);
        bodyMap.put("userId", userId);
        bodyMap.put("deviceToken", registration_id);
        Request request = new Request("registerJPush", bodyMap, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("NettyClient-绑定极光成功",result);
            }

            @Override
            public void onFail(int errcode) {
                LogUtils.d("NettyClient-绑定极光失败","errcode = "+errcode);
            }
        });
        NettyClient.getInstance().sendMessage(request);
    }


    /**
     * Checks the live channel; the check loop and NettyClientHandler use this one rather than the
     * isConnect flag.
     */
    public boolean isConnect(){
        return channel!=null &&  channel.isActive();
    }


    /**
     * Resets all three progress flags, which also cancels a sleeping retry thread. isDoReconnect
     * is left unchanged, so later failures can still retry.
     */
    public void disconnect() {
        LogUtils.e(TAG,"NettyClient-调用disconnect主动关闭连接");
        if (this.group != null) {
            // shutdownGracefully() returns at once; the group stops in the background.
            this.group.shutdownGracefully();
            this.group = null;
        }

        if (this.channel != null && this.channel.isOpen()) {
            this.channel.close();
            this.channel = null;
        }
        this.isReconnecting = false;
        this.isConnecting = false;
        this.isConnect = false;
    }
    /**
     * Each pass schedules the next one 10 s later whatever the outcome, so the loop runs until the
     * handler's callbacks are removed. With no network, a pass only shows a toast.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG,"NettyClient-正在检查Netty连接");
            if (NetWorkTool.isNetWorkEnable(mContext)) {
                if (!TextUtils.isEmpty(Constant.BaseUrl)&& Constant.BasePort!=-1){
                    if (!isConnect()) {
                        NettyClient.getInstance().connect();
                    }else {
                        LogUtils.d(TAG,"NettyClient-"+(isConnect ? "已经链接成功" : "没有链接"));
                    }
                }else {
                    // The success callback of this HTTP call calls connect() itself.
                    getSocketUrl();
                }
            }else {
                Utils.showToast(mContext,"NettyClient-请检查网络连接!");
            }
            handler.postDelayed(this,CHECK_RATE);
        }
    };
    /**
     * Retries on a new thread after mReconnectIntervalTime without blocking the calling thread.
     * Each pass spends one unit of mReconnectNum.
     */
    public synchronized void reconnect() {
        // Does nothing once doClose() or setDoReconnect(false) has closed the gate.
        if (!isDoReconnect) {
            return;
        }
        if (NetworkHelper.isNetworkAvailable(mContext) && !isReconnecting){
            LogUtils.d(TAG,"NettyClient-有网络且没有重连则进行重连");
            // A live connection and an exhausted budget both end the retry chain. With the default
            // 10, ten failed passes bring the count to 0, and the eleventh call refills it to 10
            // and disconnects.
            if (isConnect||mReconnectNum<=0) {
                mReconnectNum = 10;
                disconnect();
                return;
            }
            // Set before the retry starts; a connect or disconnect meanwhile clears it, which
            // cancels the retry.
            this.isReconnecting = true;
            mReconnectNum--;
            // listener must be set, or this call throws.
            listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_RECONNECT);
            new Thread(() -> {
                try {
                    // An interrupt is only logged; the retry still goes ahead.
                    Thread.sleep(mReconnectIntervalTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Locks the same instance as connect() and reconnect(). If isReconnecting was
                // cleared during the sleep, by a connect result or by disconnect(), the retry is
                // dropped.
                synchronized (NettyClient.this) {
                    if (isReconnecting) {
                        // disconnect() clears isConnecting first, so the following connect() is
                        // not skipped; it also shuts down the failed attempt's group.
                        NettyClient.this.disconnect();
                        NettyClient.this.connect();
                    }
                }
            }).start();
        }
    }
    private Channel getChannel() {
        return this.channel;
    }
    /**
     * Package-private; each Request constructor draws the next value.
     */
    int getSN() {
        return mAtomicInteger.incrementAndGet();
    }
    public void sendMessage(final Request request) {
        sendMessage(request,null);
    }
    public void sendMessage(final Request request,ChannelFutureListener futureListener) {
        // Returns without calling the request's callback.
        if (mContext == null || mNettyClient==null) {
            LogUtils.d("NettyClient-未初始化");
            return;
        }
        // Uses the flag, not channel activity. When it is false, the callback gets onFail(2) at
        // once and a connect is started if the network is up; the request is not kept for later.
        boolean channel_is_good = null != channel && isConnect;
        if (!channel_is_good) {
            //未连接
            request.getCallback().onFail(2);
            //尝试重连
            if (NetworkHelper.isNetworkAvailable(mContext)){
                connect();
            }
            return;
        }
        // A request that RequestManager judges a repeat is dropped without any callback.
        if (RequestManager.getInstance().isRepeatRequest(request)) {
            return;
        }
        // Both registrations are made before the write; doClose() clears both managers.
        RequestManager.getInstance().add(request);
        ResponseManager.getInstance().addListener(request);
        // 对 协议 加密 发送
        if (channel != null && futureListener == null){
            // Without a caller listener, a successful write calls onSuccess with the service name
            // and the JSON parameters, and a failed write calls onFail(0) and then reconnect().
            ByteBuf req = Unpooled.copiedBuffer(request.getReqInfoJia());
            channel.writeAndFlush(req).addListener(new FutureListener() {
                @Override
                public void success() {
                    request.getCallback().onSuccess("发送成功--->Method===="+request.getServiceName()+"\n参数 === "+request.getReqInfoStr());
                }

                @Override
                public void error() {
                    request.getCallback().onFail(0);
                    reconnect();
                }
            });
        }else {
            // With a caller listener, only that listener sees the write result; the request
            // callback is not called here.
            ByteBuf req = Unpooled.copiedBuffer(request.getReqInfoJia());
            channel.writeAndFlush(req).addListener(futureListener);
        }

    }
    /**
     * Changes the remaining count directly; when reconnect() refills the budget it uses 10, not
     * this value.
     */
    public void setReconnectNum(int reconnectNum) {
        this.mReconnectNum = reconnectNum;
    }
    public void setReconnectIntervalTime(long reconnectIntervalTime) {
        this.mReconnectIntervalTime = reconnectIntervalTime;
    }
    public boolean getConnectStatus() {
        return this.isConnect;
    }
    /**
     * Changes only the flag; the channel is left as it is.
     */
    public void setConnectStatus(boolean status) {
        this.isConnect = status;
    }
    /**
     * Must be called before connect(), because the initializer rejects a null listener and
     * connect() and reconnect() notify it.
     */
    public void setListener(NettyListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
    }
    public NettyListener getListener() {
        return this.listener;
    }

    public void setDoReconnect(boolean doReconnect) {
        isDoReconnect = doReconnect;
    }
    /**
     * 获取聊天服务
     */
    private void getSocketUrl() {
        // Posts the saved token and parses the JSON reply into GetSocketBean.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtils.getInstance().getString("token"));
        OkHttpUtils.post().params(paramsMap).url("https://messaging.example/appservice/serviceInfo").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failure leaves the address unset, so the next check pass posts again.
                Constant.BaseUrl = "";
                Constant.BasePort = -1;
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                GetSocketBean socketBean = gson.fromJson(response, GetSocketBean.class);
                // On success it stores the key, host and port and connects right away instead of
                // waiting for the next check.
                if (socketBean.isXeach()){
                    GetSocketBean.Result result = socketBean.getResult();
                    SPUtils.getInstance().put("privatekey",result.getPrivateKey());
                    Constant.BaseUrl = result.getServerip();
                    Constant.BasePort = result.getServerport();
                    //连接Socket
                    NettyClient.getInstance().setDoReconnect(true);
                    NettyClient.getInstance().connect();
                }else {
                    Constant.BaseUrl = "";
                    Constant.BasePort = -1;
                }
            }
        });
    }
}
