/*
 * Robolectric tests of the message tab's conversation list, fed by ImUsers peers that send chat
 * and friend messages through the stub server. A tall h2000dp screen keeps every conversation row
 * laid out as a child view, which row relies on when it reads rows by index. The tests cover
 * ordering and unread counts, opening a chat, deleting a conversation by long press, and the
 * friend-request badge on the contacts tab. tearDown stops ImUsers after each test so one test's
 * peers do not reach the next.
 */
package com.dramemex.chunfeng.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.ui.activity.chat.ChatActivity;
import com.dramemex.chunfeng.ui.activity.chat.ImUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The conversation list of the message tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MessageFragmentTest {

    @After
    public void tearDown() throws Exception {
        ImUsers.stop();
    }

    static String row(RecyclerView list, int i) {
        // A missing row reads as an empty string, so polling before the row exists just fails the
        // condition.
        return list.getChildCount() > i ? ImUsers.texts(list.getChildAt(i)) : "";
    }

    @Test
    public void keptAndLiveMessagesListTheirConversationsNewestFirstAndOneOpensItsChat() throws Exception {
        Store.User a = ImUsers.user("amy"), b = ImUsers.user("bob"), c = ImUsers.user("cat");
        ImUsers.store().addFriends(a.id, b.id);
        ImUsers.store().addFriends(a.id, c.id);
        ImUsers.Peer bob = new ImUsers.Peer(b), cat = new ImUsers.Peer(c);
        // The room id joins the two user ids with an underscore; this message is sent before amy
        // starts, so it has to reach her as a held message.
        bob.chat(a.id + "_" + b.id, 0, 1, "hello amy"); // while amy is away
        Activity home = ImUsers.start(a);
        RecyclerView list = ImUsers.messageTab(home);
        // The held message appears only after loading, so the test polls until it tops the list.
        ImUsers.idle(() -> row(list, 0).contains("hello amy"));
        assertTrue(row(list, 0).contains(b.loginName));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_num)).getText().toString()); // a new conversation's unread

        // This message arrives while the list is on screen, so it tests live updates.
        cat.chat(a.id + "_" + c.id, 0, 1, "cat here"); // while amy is on the home screen
        ImUsers.idle(() -> row(list, 0).contains("cat here"));
        bob.chat(a.id + "_" + b.id, 0, 1, "bob again");
        // bob's second message moves his conversation back above cat's, newest first.
        ImUsers.idle(() -> row(list, 0).contains("bob again") && row(list, 1).contains("cat here"));
        // bob's count adds up over both of his messages.
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_num)).getText().toString());

        // Row 0 is bob's conversation, so its chat must show both his earlier and newest message.
        LoginSteps.click(list.getChildAt(0));
        ChatActivity chat = (ChatActivity) ImUsers.follow(home);
        ImUsers.idle(() -> ImUsers.texts(chat.findViewById(R.id.rvMsg)).contains("bob again"));
        assertTrue(ImUsers.texts(chat.findViewById(R.id.rvMsg)).contains("hello amy"));
        assertEquals(b.loginName, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void longPressDeletesAConversationWithItsMessages() throws Exception {
        Store.User a = ImUsers.user("amy"), b = ImUsers.user("bob");
        ImUsers.store().addFriends(a.id, b.id);
        new ImUsers.Peer(b).chat(a.id + "_" + b.id, 0, 1, "to be deleted");
        Activity home = ImUsers.start(a);
        RecyclerView list = ImUsers.messageTab(home);
        ImUsers.idle(() -> row(list, 0).contains("to be deleted"));

        LoginSteps.tappable(list.getChildAt(0));
        // performLongClick returns true only if a handler took the long press, which then opens
        // the popup menu.
        assertTrue(list.getChildAt(0).performLongClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoginSteps.click(((ViewGroup) menu.getContentView()).getChildAt(0)); // 删除该聊天
        Dialog confirm = ShadowDialog.getLatestDialog();
        LoginSteps.click(confirm.findViewById(R.id.confirmTV));
        // The conversation disappears from the list asynchronously, so the adapter is polled until
        // it is empty.
        ImUsers.idle(() -> list.getAdapter().getItemCount() == 0);
        // The deletion also empties the stored messages of that room for amy.
        assertTrue(new InerMessageDt().getAllByMaster$RoomId(a.id, a.id + "_" + b.id, 1).isEmpty());
    }

    @Test
    public void aFriendRequestIsCountedOnTheContactsTab() throws Exception {
        Store.User a = ImUsers.user("amy"), b = ImUsers.user("bob");
        Activity home = ImUsers.start(a);
        // A manageFriend message with type 1 and amy's id is the friend request.
        new ImUsers.Peer(b).send("manageFriend", "type", 1, "friendId", a.id);
        // The CONTACTS fragment's view already exists while the message tab shows, so its badge
        // can be read without switching tabs.
        View contacts = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CONTACTS").getView();
        TextView unread = contacts.findViewById(R.id.tvNewFriendUnread);
        // The badge becomes visible once the request is processed.
        ImUsers.idle(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
    }
}
