package com.dramemex.chunfeng.ui.activity.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.receivemsg.JiaUntil;
import com.dramemex.chunfeng.socket.receivemsg.JieUntil;
import com.dramemex.chunfeng.socket.receivemsg.SecurityUtil;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stubserver.Store;

/**
 * Users of the chat tests: one runs the app from the launcher with the login state the login
 * screen stores; others talk over a plain socket framed with the app's JiaUntil/JieUntil.
 */
public final class ImUsers {
    /**
     * Counts users made in this JVM; with the clock suffix in user() it keeps names apart across
     * tests that share one store.
     */
    private static int serial;

    private ImUsers() {
    }

    public static Store store() throws Exception {
        return TestBackend.server().store;
    }

    public static Store.User user(String name) throws Exception {
        // The name is the given name, the serial, then nanoTime mod 100000 with no padding: "amy",
        // serial 3 and a clock ending in 41234 give "amy341234".
        serial++;
        return store().addUser(name + serial + System.nanoTime() % 100000, "pw", "", "");
    }

    /** Logs the user in as LoginActivity stores it, starts the launcher and waits for the chat login. */
    public static Activity start(Store.User u) throws Exception {
        // Any session an earlier start left open is ended first, so the new user's login is not
        // raced by the old connection.
        stop();
        String token = store().newToken(u);
        // These keys and spellings must be the ones the app reads at launch, or the splash treats
        // the user as logged out.
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("socket_token", token);
        SPUtils.getInstance().put("userid", String.valueOf(u.id));
        SPUtils.getInstance().put("username", u.loginName);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock two seconds so the splash's delayed work runs before its
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity home = follow(splash);
        // Returning only once the chat login has stored this user's id means callers never act
        // before the IM connection belongs to this user.
        idle(() -> SPUtils.getInstance().getInt("socket_userid") == u.id);
        return home;
    }

    /**
     * Ends a user's session as the JVM keeps it: the client's connection, retry budget and server
     * address, and the screens still subscribed to the default bus.
     */
    public static void stop() throws Exception {
        // Turned off so a connection dropped by this step is not dialled again behind the next
        // user's back.
        NettyClient.getInstance().setDoReconnect(false);
        NettyClient.getInstance().setReconnectNum(10); // the retry budget, spent by earlier drops
        LoginSteps.newProcess();
    }

    /** Taps the home screen's message tab and gives its conversation list. */
    public static RecyclerView messageTab(Activity home) {
        // Index 1 ties this to the tab order: the message tab must stay second.
        LoginSteps.click(((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(1));
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("MESSAGE").getView().findViewById(R.id.recyclerView);
    }

    /** the text bubble (tvText) showing this text in a chat's message list */
    public static View bubble(RecyclerView messages, String text) {
        // Only rows the RecyclerView has bound and attached are searched; a row scrolled out of
        // view gives null.
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView tv = messages.getChildAt(i).findViewById(R.id.tvText);
            if (tv != null && tv.isShown() && tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        return null;
    }

    /** Starts the screen the activity opened last. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        // A started component that is not an Activity fails here with a ClassCastException.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void idle(Callable<Boolean> condition) throws Exception {
        // The 15 s deadline is wall time. Each turn also moves the looper clock 200 ms and sleeps
        // 10 ms so socket threads can deliver. A condition already true returns without idling.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /**
     * A TextView gives its text and a space even when hidden; a group that is not VISIBLE gives
     * nothing. A visible group holding "a" and "b" gives "a b ".
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** a user on a plain socket */
    public static class Peer {
        final Store.User user;
        final Socket socket;
        final DataInputStream in;

        public Peer(Store.User user) throws Exception {
            this.user = user;
            // It is put before anything is sent on the socket.
            SPUtils.getInstance().put("privatekey", TestBackend.im.key); // JiaUntil reads it once
            socket = new Socket("127.0.0.1", store().imPort);
            // Without a read timeout, next() would block for ever on an action that never comes;
            // with it, it fails after 10 s.
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            send("login", "token", store().newToken(user));
            // The constructor returns only after the server has answered the login, so sends that
            // follow are made as this user.
            next("login");
        }

        public void send(String action, Object... kv) throws Exception {
            HashMap<String, Object> map = new HashMap<>();
            // kv is key, value pairs. Keys must be Strings, and an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < kv.length; i += 2) {
                map.put((String) kv[i], kv[i + 1]);
            }
            // Put last, so a stray "action" key in kv cannot override it.
            map.put("action", action);
            socket.getOutputStream().write(JiaUntil.jia(new Gson().toJson(map), 0));
        }

        /** sends a chat message to a private room or group, as the app does */
        public void chat(String room, int isGroup, int chatType, String content) throws Exception {
            long now = System.currentTimeMillis();
            // messageId is room, user id and send millis: room "r1", user 7 and 1000 give
            // "r1-7-1000". Two chats from one peer to one room in the same millisecond share an
            // id.
            send("chat", "chatType", chatType, "content", content, "userId", user.id, "isGroup", isGroup,
                    "roomId", room, "messageId", room + "-" + user.id + "-" + now, "sendtime", now);
        }

        /** the next message of this action; others are skipped */
        public JSONObject next(String action) throws Exception {
            while (true) {
                int len = in.readInt();
                // The frame is rebuilt with its 4-byte big-endian length in front, because
                // JieUntil.jie is handed the whole frame.
                ByteBuffer frame = ByteBuffer.allocate(4 + len).putInt(len);
                in.readFully(frame.array(), 4, len);
                // The outer JSON carries the payload in "data", encrypted under the same IM key.
                String data = new JSONObject(JieUntil.jie(frame.array())).getString("data");
                JSONObject message = new JSONObject(SecurityUtil.decryptString(TestBackend.im.key, data));
                // Messages of other actions are read and dropped for good; a later next() cannot
                // see them.
                if (message.optString("action").equals(action)) {
                    return message;
                }
            }
        }

        public void close() throws Exception {
            socket.close();
        }
    }
}
