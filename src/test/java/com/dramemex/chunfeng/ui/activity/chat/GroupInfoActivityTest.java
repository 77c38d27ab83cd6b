/*
 * Robolectric tests run group chats end to end against the test backend: the app is one member,
 * and the others are plain sockets (Raw) that receive server pushes and send actions. The first
 * test builds a group from contacts, renames it, adds and removes a member and quits. At each step
 * it checks the screen and the affected socket's next message of that action. The second feeds
 * pushes into an open group chat and watches its title, and the third checks refusals. The helpers
 * share state through SPUtils and the main looper: member stores the key before a socket is made.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.fragment.AppUser;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.NettyClientTest.Raw;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

/** A group made from the contacts, renamed, grown, shrunk and left; the other members (plain sockets) see each change. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Test
    public void aGroupIsMadeFromContactsRenamedGrownShrunkAndLeft() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("gina", "secret1", "15800001001", "");
        Store.User b = store.addUser("gabe", "secret1", "15800001002", "");
        Store.User c = store.addUser("gus", "secret1", "15800001003", "");
        Store.User d = store.addUser("gwen", "secret1", "15800001004", "");
        for (Store.User f : new Store.User[]{b, c, d}) {
            store.addFriends(a.id, f.id);
        }
        FragmentActivity home = (FragmentActivity) LoginSteps.logIn("gina", "secret1");
        // The contact lists are requested some time after the socket login, so the clock is
        // advanced while waiting for all three friends.
        idleWithClockUntil(() -> ContactsUtils.getContactsLists().size() >= 3);
        Raw rb = new Raw(b), rc = new Raw(c); // framed with the key the app got

        // 联系人 → 右上角菜单 → 发起群聊, choose gus from a search, then gabe
        Activity establish = AppUser.contactsMenu((HomeActivity) home, 0);
        search(establish, "gus");
        pick(establish, "gus");
        // Clearing the search brings back the full list, so gabe can be picked while gus stays
        // chosen.
        LoginSteps.type(establish, R.id.search_input, "");
        pick(establish, "gabe");
        click(establish, R.id.re_tv_right);
        Activity chat = follow(establish);
        assertTrue(chat instanceof GroupChatActivity);
        // Raw.next skips frames of other actions, so this is gabe's invitation message; its roomId
        // is the group's numeric key in the store.
        JSONObject invited = rb.next("chat").getJSONObject("result");
        assertEquals("gina邀请你加入了群聊", invited.getString("content"));
        String room = invited.getString("roomId");
        // With no name chosen, the group is named after its creator's login name.
        assertEquals("gina的群聊", store.groups.get(Integer.valueOf(room)).groupName);

        click(chat, R.id.llToolbarRight);
        Activity info = follow(chat);
        // The count in the title is the member total: gina, gus and gabe.
        assertEquals("聊天信息(3)", text(info, R.id.tv_title));

        // rename
        rename(info, "周末");
        idleUntil(() -> text(info, R.id.tvName).equals("周末"));
        assertEquals("周末", rb.next("updateGroupName").getJSONObject("result").getString("groupName"));

        // add gwen
        RecyclerView members = info.findViewById(R.id.recyclerView);
        // Cells 0 to 2 are the three members, so cell 3 is the add cell that opens the contact
        // chooser.
        tap(cell(members, 3).findViewById(R.id.pic));
        Activity choice = follow(info);
        search(choice, "gwen");
        pick(choice, "gwen");
        click(choice, R.id.re_tv_right);
        idleUntil(choice::isFinishing);
        // The chooser hands its selection back as an activity result; delivering it to info is
        // what updates the count to four.
        LoginSteps.returnResult(choice, info);
        assertEquals("聊天信息(4)", text(info, R.id.tv_title));
        // gabe, already in the group, is told of the join with the new member ids, gwen's first.
        assertEquals(d.id, rb.next("newJoinMember").getJSONObject("result").getJSONArray("userIds").getInt(0));

        // remove gus: the delete toggle, then his badge
        tap(cell(members, 5).findViewById(R.id.pic));
        // gus's cell is found by name through names, not by a fixed position.
        tap(cell(members, names(members).indexOf("gus")).findViewById(R.id.ivDel));
        idleUntil(() -> text(info, R.id.tv_title).equals("聊天信息(3)"));
        // The removed member's own socket receives the removal with his id.
        assertEquals(c.id, rc.next("deleteGroupUser").getJSONObject("result").getInt("userId"));

        // quit
        click(info, R.id.dropOut);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV));
        idleUntil(info::isFinishing);
        assertEquals(a.id, rb.next("memberQuitGroup").getJSONObject("result").getInt("userId"));
        assertFalse(store.groups.get(Integer.valueOf(room)).users.contains(a.id));
        // Passing the info screen's result back to the chat makes the chat finish as well, since
        // gina has left.
        LoginSteps.returnResult(info, chat);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void othersChangesReachTheOpenChatAndOnlyTheOwnerRemoves() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("hana", "secret1", "15800001011", "");
        Store.User b = store.addUser("hank", "secret1", "15800001012", "");
        Store.User c = store.addUser("hugo", "secret1", "15800001013", "");
        Store.User d = store.addUser("hope", "secret1", "15800001014", "");
        // hank owns both groups and hana is only a member, so her info screen has no remove cell.
        Store.Group g = store.addGroup("读书会", b.id, Arrays.asList(a.id, c.id));
        Store.Group other = store.addGroup("棋友", b.id, Arrays.asList(a.id));
        Raw rb = member(b);
        // logIn has hank post in the group while hana is away, so the conversation row exists once
        // her message tab loads.
        GroupChatActivity chat = openChat(logIn(a, g, rb), g);
        assertEquals("读书会(3)", text(chat, R.id.tv_title));
        click(chat, R.id.llToolbarRight);
        RecyclerView members = follow(chat).findViewById(R.id.recyclerView);
        assertEquals(4, members.getAdapter().getItemCount()); // the three and the add cell: no remove cell but for the owner

        // Frames sent from hank's socket reach the app as server notices; each one changes the
        // group name or the member count in the title.
        rb.send("action", "updateGroupName", "roomId", g.roomId, "groupName", "新书会");
        idleUntil(() -> text(chat, R.id.tv_title).equals("新书会(3)"));
        // The other group's rename falls between two awaited changes, and the next wait expects
        // the title to still read 新书会, so a rename applied to the wrong group would stall it.
        rb.send("action", "updateGroupName", "roomId", other.roomId, "groupName", "棋友会"); // another group's: not this title
        rb.send("action", "joinGroup", "roomId", g.roomId, "userIds", new int[]{d.id});
        idleUntil(() -> text(chat, R.id.tv_title).equals("新书会(4)"));
        rb.send("action", "deleteGroupUser", "roomId", g.roomId, "userId", c.id);
        idleUntil(() -> text(chat, R.id.tv_title).equals("新书会(3)"));
        // quitGroup sent from hank's socket takes hank himself out, so the count drops to two and
        // a quit notice becomes the last message.
        rb.send("action", "quitGroup", "roomId", g.roomId);
        idleUntil(() -> text(chat, R.id.tv_title).equals("新书会(2)"));
        assertEquals("hank退出了群聊", chat.listData.get(chat.listData.size() - 1).getContent());
    }

    @Test
    public void noChoiceAnEmptyNameALostSocketAndAFormerMemberAreRefused() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("ivy", "secret1", "15800001021", "");
        Store.User b = store.addUser("ian", "secret1", "15800001022", "");
        Store.Group g = store.addGroup("球队", b.id, Arrays.asList(a.id));
        Raw rb = member(b);
        FragmentActivity home = logIn(a, g, rb);
        Activity establish = AppUser.contactsMenu((HomeActivity) home, 0);
        // Confirming with nobody chosen only shows a toast; the screen stays open until back is
        // pressed.
        click(establish, R.id.re_tv_right);
        assertEquals("请选择联系人!", LoginSteps.toast());
        establish.onBackPressed();
        GroupChatActivity chat = openChat(home, g);

        click(chat, R.id.llToolbarRight);
        Activity info = follow(chat);
        rename(info, "");
        assertEquals("请填写修改内容", LoginSteps.toast());

        // hana is removed while her info screen is open, so the title drops to one and a later
        // rename is refused with a not-in-group toast.
        rb.send("action", "deleteGroupUser", "roomId", g.roomId, "userId", a.id);
        idleUntil(() -> text(info, R.id.tv_title).equals("聊天信息(1)"));
        rename(info, "我的队");
        idleUntil(() -> ShadowToast.showedToast("你已不在该群聊中"));

        // The server drops hana's connection, so a rename made while disconnected fails at once
        // with a toast and the store keeps the old name.
        TestBackend.im.drop(a.id);
        idleUntil(() -> !NettyClient.getInstance().isConnect());
        rename(info, "我的队");
        assertEquals("更新群名字失败!", LoginSteps.toast());
        assertEquals("球队", g.groupName);
        idleUntil(() -> NettyClient.getInstance().isConnect()); // the send tried again: no reconnect left for the next test
    }

    /** A member on a plain socket, framed with the key serviceInfo hands out. */
    static Raw member(Store.User u) throws Exception {
        // The key is put in preferences before the Raw is built, so the socket's frames use the
        // key the server hands out.
        SPUtils.getInstance().put("privatekey", TestBackend.im.key);
        return new Raw(u);
    }

    /** The member writes in the group while the user is away; then the user logs in from the start. */
    static FragmentActivity logIn(Store.User me, Store.Group g, Raw member) throws Exception {
        GroupChatActivityTest.say(member, g, "大家好");
        FragmentActivity home = (FragmentActivity) LoginSteps.logIn(me.loginName, "secret1");
        // Waits until the socket login has stored this user's id, so pushes sent afterwards reach
        // a logged-in client.
        idleUntil(() -> SPUtils.getInstance().getInt("socket_userid") == me.id);
        return home;
    }

    /** Taps the message tab, then the group's conversation row. */
    static GroupChatActivity openChat(FragmentActivity home, Store.Group g) throws Exception {
        RecyclerView conversations = ImUsers.messageTab(home);
        // The conversation list arrives after a delay, so the clock runs while waiting for the
        // group's row.
        idleWithClockUntil(() -> GroupChatActivityTest.row(conversations, g.groupName) != null);
        tap(GroupChatActivityTest.row(conversations, g.groupName));
        return (GroupChatActivity) follow(home);
    }

    /**
     * Opens the name dialog, fills it and confirms without waiting; callers then wait for the
     * title or a toast.
     */
    static void rename(Activity info, String name) {
        click(info, R.id.rlGroupName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(name);
        tap(dialog.findViewById(R.id.confirmTV));
    }

    /** As idleUntil, letting the clock run too: the lists are asked for a second after the socket login. */
    static void idleWithClockUntil(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            // Each check first runs 100 ms of the main looper's clock, so delayed posts fire even
            // when nothing else is queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Types into the search box once the contacts are listed (the footer row is listed at once). */
    static void search(Activity activity, String text) throws Exception {
        ListView list = activity.findViewById(R.id.listView);
        // The footer row is there at once, so more than one row means at least one contact has
        // loaded.
        idleUntil(() -> list.getCount() > 1);
        LoginSteps.type(activity, R.id.search_input, text);
    }

    static void pick(Activity activity, String... names) throws Exception {
        ListView list = activity.findViewById(R.id.listView);
        // One row is the footer, so more rows than names means every name could be listed.
        idleUntil(() -> list.getCount() > names.length);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof ContactBean && name.equals(((ContactBean) item).getName())) {
                    // getChildAt counts only the visible rows, so the adapter position is shifted
                    // by the first visible position.
                    View row = list.getChildAt(i - list.getFirstVisiblePosition());
                    LoginSteps.tappable(row);
                    list.performItemClick(row, i, i);
                }
            }
        }
        // Runs the pending main-thread work so the selection is applied before the caller
        // confirms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View cell(RecyclerView list, int position) {
        // Until it is measured and laid out, the list has no children, and findViewByPosition
        // returns null for any position not laid out within 480×1600.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is laid out before its name is read, so the result follows adapter
            // order, e.g. the three members, then the add and remove cells.
            names.add(((TextView) cell(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View find(View root, String text) {
        // Depth-first search: a matching TextView is returned before its siblings are looked at,
        // and null comes back when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition ends the search at plain views, which have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(View view) {
        LoginSteps.click(view);
    }
}
