/*
 * Runs a loopback TCP chat server over a Store: each accepted socket gets its own daemon thread
 * that unframes, AES-decrypts and parses JSON requests, then handle serves login first and every
 * other action under a lock on the store, answering the sender and pushing to online users through
 * frame, which encrypts each reply, snappy-compresses it from 1024 bytes up and length-prefixes
 * it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.iq80.snappy.Snappy;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in IM socket server, working on the backend's {@link Store}. It speaks the app's framing:
 * it reads the client frame (JiaUntil/Msg: int length, the fixed header fields, then
 * int compressFlag, int len, the AES text, snappy-compressed when the flag is 1), decrypts it with
 * the key it hands out through serviceInfo (AES/ECB/PKCS5Padding, key = the key's UTF-8 bytes,
 * Base64 text), and answers in the frame JieUntil parses: int length, int 0, str, str pointName,
 * int 0, int compressFlag, int len, bytes of {"data":"<AES text>"} (snappy when 1024 bytes or more).
 * Messages are {"xeach","message","action","result"}. Reply shapes, by action: login {userId,
 * open_code, message_notif, open_phone, show_msgDetail}; getContactList [{userId, username, icon,
 * roomId, remarkstate, remarkname, masterId}]; readHistroyMessage {messages:[{roomId,
 * messagesCount, inerMessages}], groupMessage:[{roomId, messagesCount, groupInfo, messages}],
 * requestAdd:[{userId, username, icon}]}; searchFriends [{userId, username, icon, phonenum, added,
 * send}]; matchPhoneNumber [{userId, username, icon, phonenum, add, send}]; creatGroup and the
 * group pushes carry {roomId, groupName, masterId, users:[{userId, username, icon}]} as groupInfo.
 * A private room is "smallerId_largerId"; a group room is the group's number.
 */
public class ImServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    /** one key per run, so the app's JiaUntil.PASS, read once, stays right */
    static final String KEY = newKey();
    public final String key = KEY;
    private final ServerSocket server;
    private final Map<Integer, Conn> online = new ConcurrentHashMap<>();
    /** userId -> friendId -> remark name */
    private final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();
    /** userId -> ids of users whose friend request waits for them */
    private final Map<Integer, List<Integer>> requests = new HashMap<>();
    /** userId -> roomId -> unread count */
    private final Map<Integer, Map<String, Integer>> unread = new HashMap<>();

    class Conn {
        final Socket socket;
        final OutputStream out;
        volatile int userId = -1;
        volatile String room = "";

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(Map<String, Object> message) {
            try {
                out.write(frame(GSON.toJson(message)));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private ImServer(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    private static String newKey() {
        byte[] k = new byte[8];
        new SecureRandom().nextBytes(k);
        StringBuilder sb = new StringBuilder();
        for (byte b : k) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Starts the server on a free loopback port and tells serviceInfo its address, port and key. */
    public static ImServer start(Store store) throws IOException {
        ImServer s = new ImServer(store);
        store.imHost = "127.0.0.1";
        store.imPort = s.server.getLocalPort();
        store.imPrivateKey = s.key;
        daemon(s::accept, "im-accept");
        return s;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : online.values()) {
            c.close();
        }
    }

    /** Closes the connection of a logged-in user, as a network drop would. */
    public void drop(int userId) {
        Conn c = online.remove(userId);
        if (c != null) {
            c.close();
        }
    }

    static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                daemon(() -> read(c), "im-conn");
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JsonObject req;
                try {
                    req = new JsonParser().parse(decrypt(unframe(body))).getAsJsonObject();
                } catch (Exception e) {
                    c.send(reply(false, "消息解析失败", "", null));
                    continue;
                }
                try {
                    handle(c, req);
                } catch (RuntimeException e) {
                    c.send(reply(false, "操作失败", str(req, "action"), null));
                }
            }
        } catch (IOException e) {
            // connection ended
        } finally {
            if (c.userId >= 0) {
                online.remove(c.userId, c);
            }
            c.close();
        }
    }

    // ---------------------------------------------------------------- framing and AES

    /** client frame body (after the length): the header fields, then flag, len, content */
    static String unframe(byte[] body) {
        ByteBuffer b = ByteBuffer.wrap(body);
        b.position(16);
        for (int i = 0; i < 3; i++) {
            skipString(b);
        }
        b.position(b.position() + 20);
        for (int i = 0; i < 3; i++) {
            skipString(b);
        }
        b.getLong();
        int flag = b.getInt();
        byte[] content = new byte[b.getInt()];
        b.get(content);
        return new String(flag == 1 ? Snappy.uncompress(content, 0, content.length) : content, StandardCharsets.UTF_8);
    }

    private static void skipString(ByteBuffer b) {
        b.position(b.position() + 4 + b.getInt());
    }

    byte[] frame(String json) throws IOException {
        Map<String, String> data = new HashMap<>();
        data.put("data", encrypt(json));
        byte[] bytes = GSON.toJson(data).getBytes(StandardCharsets.UTF_8);
        int flag = bytes.length >= 1024 ? 1 : 0;
        byte[] payload = flag == 1 ? Snappy.compress(bytes) : bytes;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(body);
        d.writeInt(0);
        writeString(d, "chunfeng");
        writeString(d, "pointName");
        d.writeInt(0);
        d.writeInt(flag);
        d.writeInt(payload.length);
        d.write(payload);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        new DataOutputStream(all).writeInt(body.size());
        body.writeTo(all);
        return all.toByteArray();
    }

    private static void writeString(DataOutputStream d, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        d.writeInt(b.length);
        d.write(b);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- messages

    static Map<String, Object> reply(boolean xeach, String message, String action, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("xeach", xeach);
        r.put("message", message);
        r.put("action", action);
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }

    /** sends to the user if online; returns whether it was */
    private boolean push(int userId, String action, Object result) {
        Conn c = online.get(userId);
        if (c == null) {
            return false;
        }
        c.send(reply(true, "成功", action, result));
        return true;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String name) {
        String s = str(o, name);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static List<Integer> ids(JsonObject o, String name) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : (JsonArray) e) {
                list.add(id.getAsInt());
            }
        }
        return list;
    }

    private Map<String, Object> userInfo(int id) {
        Store.User u = store.user(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", id);
        m.put("username", u == null ? "" : u.loginName);
        m.put("icon", u == null ? "" : u.photo);
        return m;
    }

    static String privateRoom(int a, int b) {
        return Math.min(a, b) + "_" + Math.max(a, b);
    }

    private Map<String, Object> groupInfo(Store.Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", String.valueOf(g.roomId));
        m.put("groupName", g.groupName);
        m.put("masterId", g.masterId);
        List<Object> users = new ArrayList<>();
        for (int id : g.users) {
            users.add(userInfo(id));
        }
        m.put("users", users);
        return m;
    }

    private Store.Group group(String roomId) {
        try {
            return store.groups.get(Integer.valueOf(roomId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A chat message: relayed to the user when online (counted unread outside the room), and kept
     * until the user next reads the history (the app stores it then, if no chat screen did).
     */
    private void deliver(int to, Map<String, Object> msg) {
        String room = (String) msg.get("roomId");
        Conn c = online.get(to);
        if (c == null || !room.equals(c.room)) {
            unread.computeIfAbsent(to, k -> new HashMap<>()).merge(room, 1, Integer::sum);
        }
        push(to, "chat", msg);
        store.addOffline(to, GSON.toJson(msg));
    }

    private Map<String, Object> message(int from, String room, int isGroup, int friendId, int chatType, String content) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", "chat");
        m.put("chatType", chatType);
        m.put("content", content);
        m.put("userId", from);
        m.put("friendId", friendId);
        m.put("isGroup", isGroup);
        m.put("roomId", room);
        m.put("messageId", room + "-" + from + "-" + now);
        m.put("sendtime", now);
        m.put("state", 0);
        for (String zero : new String[]{"deviceModel", "errorCode", "type", "group_change_type", "group_change_datetime", "group_owner_uid"}) {
            m.put(zero, 0);
        }
        return m;
    }

    /** the room's other members, or null when the user is not in the room */
    private List<Integer> others(int me, String room) {
        List<Integer> list = new ArrayList<>();
        Store.Group g = group(room);
        if (g != null) {
            if (!g.users.contains(me)) {
                return null;
            }
            list.addAll(g.users);
        } else {
            String[] ab = room.split("_");
            if (ab.length != 2) {
                return null;
            }
            list.add(Integer.valueOf(ab[0]));
            list.add(Integer.valueOf(ab[1]));
            if (!list.contains(me)) {
                return null;
            }
        }
        list.remove(Integer.valueOf(me));
        return list;
    }

    private void handle(Conn c, JsonObject req) {
        String action = str(req, "action");
        if ("login".equals(action)) {
            login(c, str(req, "token"));
            return;
        }
        int me = c.userId;
        if (me < 0) {
            c.send(reply(false, "请先登录", action, null));
            return;
        }
        synchronized (store) {
            String error = handle(c, me, action, req);
            if (error != null) {
                c.send(reply(false, error, action, null));
            }
        }
    }

    private void login(Conn c, String token) {
        Store.User u = store.userByToken(token);
        if (u == null) {
            c.send(reply(false, "登录已失效,请重新登录", "login", null));
            return;
        }
        c.userId = u.id;
        Conn old = online.put(u.id, c);
        if (old != null && old != c) {
            old.send(reply(true, "账号在其他设备登录", "logout", null));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", String.valueOf(u.id));
        for (String s : new String[]{"open_code", "message_notif", "open_phone", "show_msgDetail"}) {
            String v = u.settings.get(s);
            r.put(s, v == null || v.isEmpty() ? 1 : Integer.parseInt(v));
        }
        c.send(reply(true, "登录成功", "login", r));
    }

    /** does the action's work; returns an error message for the user, or null */
    private String handle(Conn c, int me, String action, JsonObject req) {
        String room = str(req, "roomId");
        Store.Group g = group(room);
        long now = System.currentTimeMillis();
        Map<String, Object> r = new LinkedHashMap<>();
        switch (action) {
            case "bye":
                online.remove(me, c);
                c.userId = -1;
                return null;
            case "registerJPush":
            case "heartbeat":
                return null;
            case "getContactList": {
                List<Object> list = new ArrayList<>();
                Map<Integer, String> mine = remarks.getOrDefault(me, new HashMap<>());
                for (int f : store.friendsOf(me)) {
                    Map<String, Object> m = userInfo(f);
                    m.put("roomId", privateRoom(me, f));
                    m.put("remarkstate", mine.containsKey(f) ? 1 : 0);
                    m.put("remarkname", mine.getOrDefault(f, ""));
                    m.put("masterId", me);
                    list.add(m);
                }
                push(me, action, list);
                return null;
            }
            case "readHistroyMessage":
                push(me, action, history(me));
                return null;
            case "enterRoom":
                c.room = room;
                if (num(req, "isGroup") == 1) {
                    if (g == null || !g.users.contains(me)) {
                        return "群聊不存在";
                    }
                    r.put("roomId", room);
                    r.put("userInfos", groupInfo(g).get("users"));
                    push(me, "enterGroupRoom", r);
                }
                return null;
            case "iRead":
                unread.getOrDefault(me, new HashMap<>()).remove(room);
                return null;
            case "chat": {
                List<Integer> to = others(me, room);
                if (to == null || g == null && !store.friendsOf(me).contains(to.get(0))) {
                    return g == null ? "对方不是你的好友" : "你已不在该群聊中";
                }
                Map<String, Object> msg = message(me, room, g == null ? 0 : 1, g == null ? to.get(0) : 0, num(req, "chatType"), str(req, "content"));
                for (String k : new String[]{"messageId", "sendtime", "state"}) {
                    if (req.has(k)) {
                        msg.put(k, k.equals("messageId") ? str(req, k) : (Object) req.get(k).getAsLong());
                    }
                }
                msg.put("messeageId", msg.get("messageId"));
                msg.put("friendName", userInfo(me).get("username"));
                msg.put("friendIcon", userInfo(me).get("icon"));
                for (int id : to) {
                    deliver(id, msg);
                }
                return null;
            }
            case "callBackMsg": {
                List<Integer> to = others(me, room);
                if (to == null) {
                    return "撤回失败";
                }
                for (String k : new String[]{"isGroup", "content", "callBackMsgId", "roomId", "messageId"}) {
                    r.put(k, k.equals("isGroup") ? (Object) num(req, k) : str(req, k));
                }
                r.put("userId", me);
                r.put("sendtime", req.has("sendtime") ? req.get("sendtime").getAsLong() : now);
                r.put("chatType", 7);
                for (int id : to) {
                    withdrawKept(id, r, push(id, action, r));
                }
                return null;
            }
            case "searchFriends":
            case "matchPhoneNumber": {
                List<String> phones = new ArrayList<>();
                if (action.equals("searchFriends")) {
                    phones.add(str(req, "phoneNum"));
                } else if (req.get("phonenums") != null && req.get("phonenums").isJsonArray()) {
                    for (JsonElement e : req.getAsJsonArray("phonenums")) {
                        phones.add(str(e.getAsJsonObject(), "phonenum"));
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    if (!u.mobile.isEmpty() && phones.contains(u.mobile) && !"0".equals(u.settings.get("open_phone"))) {
                        Map<String, Object> m = userInfo(u.id);
                        m.put("phonenum", u.mobile);
                        m.put(action.equals("searchFriends") ? "added" : "add", store.friendsOf(me).contains(u.id));
                        m.put("send", requests.getOrDefault(u.id, new ArrayList<>()).contains(me));
                        list.add(m);
                    }
                }
                push(me, action, list);
                return null;
            }
            case "manageFriend":
                return manageFriend(me, num(req, "type"), num(req, "friendId"));
            case "changeFriendsNotes": {
                int friend = num(req, "friendId");
                if (!store.friendsOf(me).contains(friend)) {
                    return "对方不是你的好友";
                }
                remarks.computeIfAbsent(me, k -> new HashMap<>()).put(friend, str(req, "username"));
                r.put("friendId", friend);
                r.put("remarkname", str(req, "username"));
                push(me, action, r);
                return null;
            }
            case "creatGroup": {
                Store.Group ng = store.addGroup(str(req, "groupName"), me, ids(req, "userIds"));
                push(me, action, groupInfo(ng));
                String name = (String) userInfo(me).get("username");
                for (int id : ng.users) {
                    if (id != me) {
                        deliver(id, message(me, String.valueOf(ng.roomId), 1, 0, 7, name + "邀请你加入了群聊"));
                    }
                }
                return null;
            }
            case "joinGroup": {
                if (g == null || !g.users.contains(me)) {
                    return "你已不在该群聊中";
                }
                List<Integer> added = new ArrayList<>();
                for (int id : ids(req, "userIds")) {
                    if (!g.users.contains(id) && store.user(id) != null) {
                        g.users.add(id);
                        added.add(id);
                    }
                }
                r.put("roomId", room);
                r.put("joinUserId", me);
                r.put("userIds", added);
                r.put("time", now);
                r.put("groupInfo", groupInfo(g));
                for (int id : g.users) {
                    if (!push(id, "newJoinMember", r) && added.contains(id)) {
                        deliver(id, message(me, room, 1, 0, 7, userInfo(me).get("username") + "邀请你加入了群聊"));
                    }
                }
                return null;
            }
            case "quitGroup":
            case "deleteGroupUser": {
                int who = action.equals("quitGroup") ? me : num(req, "userId");
                if (g == null || !g.users.contains(who) || action.equals("deleteGroupUser") && g.masterId != me) {
                    return action.equals("quitGroup") ? "你已不在该群聊中" : "只有群主可以移除成员";
                }
                List<Integer> before = new ArrayList<>(g.users);
                g.users.remove(Integer.valueOf(who));
                if (g.users.isEmpty()) {
                    store.groups.remove(g.roomId);
                } else if (g.masterId == who) {
                    g.masterId = g.users.get(0);
                }
                r.put("roomId", room);
                r.put("userId", who);
                r.put("time", now);
                r.put("groupInfo", groupInfo(g));
                for (int id : before) {
                    if (action.equals("deleteGroupUser") || id != me) {
                        push(id, action.equals("quitGroup") ? "memberQuitGroup" : action, r);
                    }
                }
                return null;
            }
            case "updateGroupName":
                if (g == null || !g.users.contains(me)) {
                    return "你已不在该群聊中";
                }
                g.groupName = str(req, "groupName");
                r.put("roomId", room);
                r.put("groupName", g.groupName);
                r.put("time", now);
                for (int id : g.users) {
                    push(id, action, r);
                }
                return null;
            default:
                return "未知操作";
        }
    }

    /** type 1 request, 2 accept, 3 refuse, 4 delete, 5 request from a scanned card */
    private String manageFriend(int me, int type, int friend) {
        if (store.user(friend) == null || friend == me) {
            return "用户不存在";
        }
        List<Integer> waiting = requests.computeIfAbsent(me, k -> new ArrayList<>());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("friendId", friend);
        switch (type) {
            case 1:
            case 5: // a scanned card: a request, as the app tells the user
                if (store.friendsOf(me).contains(friend)) {
                    return "对方已经是你的好友";
                }
                List<Integer> theirs = requests.computeIfAbsent(friend, k -> new ArrayList<>());
                if (!theirs.contains(me)) {
                    theirs.add(me);
                }
                push(friend, "requestAddFriend", userInfo(me));
                break;
            case 2:
            case 3:
                if (!waiting.remove(Integer.valueOf(friend))) {
                    return "好友申请不存在";
                }
                if (type == 3) {
                    break;
                }
                store.addFriends(me, friend);
                Map<String, Object> added = userInfo(me);
                added.put("roomId", privateRoom(me, friend));
                push(friend, "addFriend", added);
                break;
            case 4:
                store.removeFriends(me, friend);
                break;
            default:
                return "未知操作";
        }
        push(me, "manageFriend", r);
        return null;
    }

    /**
     * The kept message turns into the withdraw notice, or the notice is kept; a user who got the
     * withdraw pushed only loses the kept message.
     */
    private void withdrawKept(int to, Map<String, Object> r, boolean pushed) {
        List<String> kept = store.takeOffline(to);
        boolean found = pushed;
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject m = new JsonParser().parse(kept.get(i)).getAsJsonObject();
            if (str(m, "messageId").equals(r.get("callBackMsgId")) && pushed) {
                kept.remove(i);
            } else if (str(m, "messageId").equals(r.get("callBackMsgId"))) {
                m.addProperty("chatType", 7);
                m.addProperty("content", userInfo((Integer) r.get("userId")).get("username") + (String) r.get("content"));
                kept.set(i, m.toString());
                found = true;
            }
        }
        for (String k : kept) {
            store.addOffline(to, k);
        }
        if (!found) {
            Map<String, Object> tip = message((Integer) r.get("userId"), (String) r.get("roomId"), (Integer) r.get("isGroup"), to, 7,
                    userInfo((Integer) r.get("userId")).get("username") + (String) r.get("content"));
            store.addOffline(to, GSON.toJson(tip));
        }
    }

    /** messages and group messages kept while the user was away, and friend requests waiting */
    private Map<String, Object> history(int me) {
        Map<String, List<Object>> byRoom = new LinkedHashMap<>();
        for (String json : store.takeOffline(me)) {
            Map<?, ?> m = GSON.fromJson(json, Map.class);
            byRoom.computeIfAbsent((String) m.get("roomId"), k -> new ArrayList<>()).add(m);
        }
        List<Object> messages = new ArrayList<>();
        List<Object> groupMessage = new ArrayList<>();
        Map<String, Integer> counts = unread.getOrDefault(me, new HashMap<>());
        for (Map.Entry<String, List<Object>> e : byRoom.entrySet()) {
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomId", e.getKey());
            room.put("messagesCount", counts.getOrDefault(e.getKey(), 0));
            Store.Group g = group(e.getKey());
            if (g != null) {
                if (!g.users.contains(me)) {
                    continue;
                }
                room.put("groupInfo", groupInfo(g));
                room.put("messages", e.getValue());
                groupMessage.add(room);
            } else if (!e.getKey().contains("_")) {
                continue;
            } else {
                room.put("inerMessages", e.getValue());
                messages.add(room);
            }
        }
        List<Object> requestAdd = new ArrayList<>();
        for (int id : requests.getOrDefault(me, new ArrayList<>())) {
            requestAdd.add(userInfo(id));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("messages", messages);
        r.put("groupMessage", groupMessage);
        r.put("requestAdd", requestAdd);
        return r;
    }
}
