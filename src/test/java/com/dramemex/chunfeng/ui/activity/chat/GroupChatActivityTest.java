package com.dramemex.chunfeng.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;

/** Group chat: amy runs the app; bob, who made the group, and cat are on plain sockets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupChatActivityTest {
    Store.User a, b, c;
    ImUsers.Peer bob, cat;
    String room;

    @After
    public void tearDown() throws Exception {
        ImUsers.stop();
    }

    /** bob makes the group; amy starts the app and opens it from the message tab */
    GroupChatActivity open() throws Exception {
        a = ImUsers.user("amy");
        b = ImUsers.user("bob");
        c = ImUsers.user("cat");
        bob = new ImUsers.Peer(b);
        cat = new ImUsers.Peer(c);
        bob.send("creatGroup", "userId", b.id, "userIds", new int[]{a.id, c.id}, "groupName", "study");
        room = bob.next("creatGroup").getJSONObject("result").getString("roomId");
        Activity home = ImUsers.start(a);
        RecyclerView list = ImUsers.messageTab(home);
        ImUsers.idle(() -> ImUsers.texts(list).contains("study"));
        list.getChildAt(0).performClick();
        GroupChatActivity chat = (GroupChatActivity) ImUsers.follow(home);
        ImUsers.idle(() -> ImUsers.texts(chat.findViewById(R.id.rvMsg)).contains("邀请你加入了群聊"));
        return chat;
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    static ViewGroup menu() {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) menu.getContentView();
    }

    @Test
    public void messagesReachEveryMemberAndAWithdrawReachesThemToo() throws Exception {
        GroupChatActivity chat = open();
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        assertEquals("study(3)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        send(chat, "hello group");
        assertEquals("hello group", bob.next("chat").getJSONObject("result").getString("content"));
        cat.next("chat"); // the invitation notice
        JSONObject got = cat.next("chat").getJSONObject("result");
        assertEquals("hello group", got.getString("content"));
        ImUsers.idle(() -> ImUsers.bubble(messages, "hello group") != null);

        cat.chat(room, 1, 1, "hi all");
        ImUsers.idle(() -> ImUsers.bubble(messages, "hi all") != null);
        assertEquals("hi all", bob.next("chat").getJSONObject("result").getString("content"));

        ImUsers.bubble(messages, "hello group").performLongClick();
        menu().getChildAt(2).performClick(); // 撤回
        assertEquals(got.getString("messageId"), bob.next("callBackMsg").getJSONObject("result").getString("callBackMsgId"));
        assertEquals(got.getString("messageId"), cat.next("callBackMsg").getJSONObject("result").getString("callBackMsgId"));
        ImUsers.idle(() -> ImUsers.texts(messages).contains("你撤回一条消息"));
        assertTrue(ImUsers.bubble(messages, "hello group") == null);
    }

    @Test
    public void aMessageIsForwardedToAChosenConversation() throws Exception {
        GroupChatActivity chat = open();
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        ImUsers.store().addFriends(a.id, b.id);
        bob.chat(a.id + "_" + b.id, 0, 1, "psst"); // a conversation to forward to
        ImUsers.idle(() -> new MessageRecordDt().getAllByMaster(a.id).size() == 1);
        cat.chat(room, 1, 1, "pass it on");
        assertEquals("pass it on", bob.next("chat").getJSONObject("result").getString("content"));
        ImUsers.idle(() -> ImUsers.bubble(messages, "pass it on") != null);
        ImUsers.bubble(messages, "pass it on").performLongClick();
        assertEquals(2, menu().getChildCount()); // not amy's: no withdraw
        menu().getChildAt(0).performClick(); // 转发
        Activity choose = ImUsers.follow(chat);
        RecyclerView sessions = choose.findViewById(R.id.recyclerView);
        ImUsers.idle(() -> sessions.getChildCount() > 0);
        sessions.getChildAt(0).performClick();
        JSONObject forwarded = bob.next("chat").getJSONObject("result");
        assertEquals("pass it on", forwarded.getString("content"));
        assertEquals(a.id + "_" + b.id, forwarded.getString("roomId"));
        assertEquals(a.id, forwarded.getInt("userId"));
    }
}
