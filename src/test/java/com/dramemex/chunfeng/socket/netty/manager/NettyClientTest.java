/*
 * User a connects through the app's own socket client, and server replies reach the test as
 * EventBus events. User b is a bare socket that frames, encrypts and decrypts with the app's
 * helpers. setUp makes the backend, users and friendship once, then for each test reinitialises
 * the singleton client, logs a in when the connection succeeds, and waits for the login event.
 * Static fields carry the servers, the login counter and b's socket across tests. The name
 * ordering runs the send test before the drop test.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dramemex.chunfeng.TestBackend.idleUntil;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.commmon.eventbus.SocketDataEvent;
import com.dramemex.chunfeng.commmon.eventbus.SocketLoginEvent;
import com.dramemex.chunfeng.socket.entity.ChatEntry;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.receivemsg.JiaUntil;
import com.dramemex.chunfeng.socket.receivemsg.JieUntil;
import com.dramemex.chunfeng.socket.receivemsg.SecurityUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ImServer;
import stubserver.StubServer;
import stubserver.Store;

/**
 * User a runs the app's stack (serviceInfo, NettyClient, DispatchMsg, EventBus); user b is a plain
 * socket framed with JiaUntil/JieUntil, as the chat screen tests' other users are. The client is a
 * singleton, so the servers and its connection are set up once.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NettyClientTest {
    static StubServer http;
    static ImServer im;
    static Store.User a, b;
    static String tokenA;
    /**
     * Static, shared lists written from the client's callbacks, so they use a thread-safe list.
     * Each setUp clears the statuses.
     */
    static final List<Integer> statuses = new CopyOnWriteArrayList<>();
    /**
     * Counts SocketLoginEvents over the whole run. Waits compare it with a snapshot taken before,
     * so they only end on a new login.
     */
    static final AtomicInteger logins = new AtomicInteger();
    /**
     * Per test instance. event() removes what it matches, so each reply is consumed once.
     */
    final List<SocketDataEvent> events = new CopyOnWriteArrayList<>();
    static Raw rb;

    @Before
    public void setUp() throws Exception {
        // The users, token and friendship are made only on the first test, because the store
        // outlives each test.
        if (http == null) {
            http = TestBackend.server();
            im = TestBackend.im;
            a = http.store.addUser("amy", "pw", "13900000001", "");
            b = http.store.addUser("bob", "pw", "13900000002", "");
            tokenA = http.store.newToken(a);
            http.store.addFriends(a.id, b.id);
        }
        // Called again each test to set the server address property back in case it changed.
        TestBackend.server();
        LoginSteps.newProcess(); // a screen tested earlier in this JVM may have connected its user
        EventBus.getDefault().register(this);
        SPUtils.getInstance().put("token", tokenA);
        NettyClient client = NettyClient.getInstance();
        // left in the prefs by serviceInfo, which is not asked again once a screen tested earlier knows the address
        SPUtils.getInstance().put("privatekey", im.key);
        statuses.clear();
        // Snapshot taken before Run, so the wait on 640 ends only on this test's login.
        int logged = logins.get();
        client.init(RuntimeEnvironment.getApplication());
        client.setReconnectIntervalTime(1000);
        client.setReconnectNum(10); // whatever reconnects the screens tested earlier spent
        Handler main = new Handler(Looper.getMainLooper());
        // Raw bytes from the client are handed to DispatchMsg on the main looper, which is where
        // the SocketDataEvents come from. Each successful connect, reconnects included, sends a
        // login with a's token.
        client.setListener(new NettyListener() {
            @Override
            public void onMessageResponse(byte[] message) {
                DispatchMsg.getInstance().dispatchData(main, message);
            }

            @Override
            public void onServiceStatusConnectChanged(int statusCode) {
                statuses.add(statusCode);
                if (statusCode == STATUS_CONNECT_SUCCESS) {
                    send("login", "token", tokenA);
                }
            }
        });
        client.Run();
        idleUntil(() -> logins.get() > logged);
        // A finished login has stored a's id under "socket_userid", which the app's later requests
        // use.
        assertEquals(a.id, SPUtils.getInstance().getInt("socket_userid"));
        // b's socket is opened once, after a is online, and reused by later tests.
        if (rb == null) {
            rb = new Raw(b);
        }
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance per test, so an instance left registered would keep
        // collecting events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(SocketDataEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(SocketLoginEvent e) {
        logins.incrementAndGet();
    }

    @Test
    public void a_largeMessagesAreCompressedAndReachTheOtherBothWays() throws Exception {
        String room = a.id + "_" + b.id;
        StringBuilder big = new StringBuilder();
        // The content grows past 3000 characters with mixed Chinese and ASCII text.
        while (big.length() < 3000) {
            big.append("长消息 long message ").append(big.length());
        }
        send("chat", "chatType", 1, "content", big.toString(), "userId", a.id, "friendId", b.id, "isGroup", 0, "roomId", room);
        assertEquals(big.toString(), rb.next("chat").getJSONObject("result").getString("content"));
        // flag is read from b's last frame, and for this long content it is expected to be 1.
        assertEquals(1, rb.flag);
        rb.send("action", "chat", "chatType", 1, "content", big + "!", "friendId", a.id, "isGroup", 0, "roomId", room);
        // b's reply comes back with "!" appended, which proves the message arrived whole in the
        // other direction.
        assertEquals(big + "!", new Gson().fromJson(event("chat").getMessage(), ChatEntry.class).getResult().getContent());
    }

    @Test
    public void b_droppedConnectionIsNoticedAndMessagesKeptMeanwhileArrive() throws Exception {
        int logged = logins.get();
        // The server cuts a's connection. The client has to notice, report STATUS_CONNECT_CLOSED
        // and reconnect after the 1000 ms interval set in setUp.
        im.drop(a.id);
        idleUntil(() -> statuses.contains((int) NettyListener.STATUS_CONNECT_CLOSED));
        // Sent while a is offline, so the server has to keep it for later.
        rb.send("action", "chat", "chatType", 1, "content", "while away", "friendId", a.id, "isGroup", 0,
                "roomId", a.id + "_" + b.id);
        // The reconnect's success callback sends a new login, so a new SocketLoginEvent means a is
        // back.
        idleUntil(() -> logins.get() > logged);
        assertTrue(NettyClient.getInstance().isConnect());
        send("readHistroyMessage", "userId", a.id);
        VFMessage history = new Gson().fromJson(event("readHistroyMessage").getMessage(), VFMessage.class);
        List<VFMessage.Result.Message.InerMessages> kept = history.getResult().getMessages().get(0).getInerMessages();
        // The kept message is the last inner message of the first conversation in the history
        // reply.
        assertEquals("while away", kept.get(kept.size() - 1).getContent());
    }

    /**
     * Results are read from EventBus events, so the request's own callbacks do nothing. The action
     * is put both in the request and in the map sent.
     */
    static void send(String action, Object... kv) {
        HashMap<String, Object> map = map(kv);
        map.put("action", action);
        NettyClient.getInstance().sendMessage(new Request(action, map, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int erroCode) {
            }
        }));
    }

    /**
     * kv alternates key and value. Keys must be Strings, and an odd count throws on the missing
     * value.
     */
    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Waits until an event with the tag arrives, then removes and returns it. The one-slot array
     * gives the lambda somewhere to put its result.
     */
    SocketDataEvent event(String tag) throws Exception {
        SocketDataEvent[] found = new SocketDataEvent[1];
        idleUntil(() -> {
            for (SocketDataEvent e : events) {
                if (e.getTag().equals(tag)) {
                    // Removing while looping is allowed because the list is copy-on-write, and the
                    // loop returns right away.
                    events.remove(e);
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** a second user on a plain socket, framed with the app's JiaUntil and JieUntil */
    public static class Raw {
        final Socket socket;
        final DataInputStream in;
        int flag;

        public Raw(Store.User u) throws Exception {
            Store store = TestBackend.server().store;
            // The 10 s read timeout makes next() fail rather than hang when an expected message
            // never arrives.
            socket = new Socket("127.0.0.1", store.imPort);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            send("action", "login", "token", store.newToken(u));
            // Reads up to b's own login reply, so later next() calls start after it.
            next("login");
        }

        public void send(Object... kv) throws Exception {
            // The map is sent as JSON through JiaUntil.jia with 0 as its second argument.
            socket.getOutputStream().write(JiaUntil.jia(new Gson().toJson(map(kv)), 0));
        }

        /**
         * Reads frames until one whose decrypted action matches. Frames with other actions, or
         * with no action (optString gives ""), are skipped.
         */
        public JSONObject next(String action) throws Exception {
            while (true) {
                int len = in.readInt();
                // The length read off the wire is written back at the front, so the array holds
                // the whole frame, prefix included, for the offsets and for jie.
                ByteBuffer frame = ByteBuffer.allocate(4 + len).putInt(len);
                in.readFully(frame.array(), 4, len);
                // The frame holds two length-prefixed sections: n1 sits at offset 8 and a second
                // length at 12 + n1, and the flag follows both. With n1 = 5 and 10 at offset 17,
                // the flag is read at 20 + 5 + 10 = 35.
                int n1 = frame.getInt(8);
                flag = frame.getInt(20 + n1 + frame.getInt(12 + n1));
                String data = new JSONObject(JieUntil.jie(frame.array())).getString("data");
                // The frame's "data" field is decrypted with the IM server's key to give the
                // message JSON.
                JSONObject message = new JSONObject(SecurityUtil.decryptString(TestBackend.im.key, data));
                if (message.optString("action").equals(action)) {
                    return message;
                }
            }
        }
    }
}
