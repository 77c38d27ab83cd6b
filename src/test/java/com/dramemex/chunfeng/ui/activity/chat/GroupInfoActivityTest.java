package com.dramemex.chunfeng.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgReviewDt;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Groups: made from contacts, renamed, members added, removed and quitting, every member told. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupInfoActivityTest {

    @After
    public void tearDown() throws Exception {
        ImUsers.stop();
    }

    @Test
    public void aMemberRenamesTheGroupAndQuitsItAndTheOthersAreTold() throws Exception {
        GroupChatActivityTest group = new GroupChatActivityTest();
        GroupChatActivity chat = group.open();
        group.bob.send("updateGroupName", "roomId", group.room, "groupName", "exam");
        TextView title = chat.findViewById(R.id.tv_title);
        ImUsers.idle(() -> title.getText().toString().equals("exam(3)"));
        chat.findViewById(R.id.llToolbarRight).performClick();
        GroupInfoActivity info = (GroupInfoActivity) ImUsers.follow(chat);
        TextView name = info.findViewById(R.id.tvName);
        assertEquals("exam", name.getText().toString());

        info.findViewById(R.id.rlGroupName).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("final");
        rename.findViewById(R.id.confirmTV).performClick();
        group.bob.next("updateGroupName"); // his own
        assertEquals("final", group.bob.next("updateGroupName").getJSONObject("result").getString("groupName"));
        group.cat.next("updateGroupName");
        assertEquals("final", group.cat.next("updateGroupName").getJSONObject("result").getString("groupName"));
        ImUsers.idle(() -> name.getText().toString().equals("final"));

        info.findViewById(R.id.dropOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV).performClick();
        assertEquals(group.a.id, group.bob.next("memberQuitGroup").getJSONObject("result").getInt("userId"));
        ImUsers.idle(info::isFinishing);
        assertEquals(2, ImUsers.store().groups.get(Integer.valueOf(group.room)).users.size());
        shadowOf(chat).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(chat.isFinishing()); // and the group's records are gone
        assertTrue(new GroupMsgReviewDt().getAllByMaster(group.a.id).isEmpty());
    }

    @Test
    public void aGroupMadeFromContactsReachesItsMembersAndItsMasterRemovesOne() throws Exception {
        Store.User a = ImUsers.user("amy"), b = ImUsers.user("bob"), c = ImUsers.user("cat");
        ImUsers.store().addFriends(a.id, b.id);
        ImUsers.store().addFriends(a.id, c.id);
        ImUsers.Peer bob = new ImUsers.Peer(b), cat = new ImUsers.Peer(c);
        ImUsers.start(a);
        ImUsers.idle(() -> ContactsUtils.getContactsLists().size() == 2);
        EstablishGroupActivity pick = Robolectric.buildActivity(EstablishGroupActivity.class).setup().get();
        ListView contacts = pick.findViewById(R.id.listView);
        ImUsers.idle(() -> contacts.getCount() >= 2);
        contacts.performItemClick(null, 0, 0);
        contacts.performItemClick(null, 1, 1);
        pick.findViewById(R.id.re_tv_right).performClick();
        JSONObject notice = bob.next("chat").getJSONObject("result");
        assertEquals(a.loginName + "邀请你加入了群聊", notice.getString("content"));
        assertEquals(a.loginName + "邀请你加入了群聊", cat.next("chat").getJSONObject("result").getString("content"));
        ImUsers.idle(() -> shadowOf(pick).peekNextStartedActivity() != null);
        GroupChatActivity chat = (GroupChatActivity) ImUsers.follow(pick);
        assertEquals(a.loginName + "的群聊(3)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        // its master removes cat: the delete cell after the add cell, then cat's badge
        chat.findViewById(R.id.llToolbarRight).performClick();
        GroupInfoActivity info = (GroupInfoActivity) ImUsers.follow(chat);
        RecyclerView members = info.findViewById(R.id.recyclerView);
        assertEquals(5, members.getChildCount());
        members.getChildAt(4).findViewById(R.id.pic).performClick();
        ImUsers.idle(() -> members.getChildAt(2).findViewById(R.id.ivDel).isShown());
        members.getChildAt(2).findViewById(R.id.ivDel).performClick();
        assertEquals(c.id, cat.next("deleteGroupUser").getJSONObject("result").getInt("userId"));
        assertEquals(c.id, bob.next("deleteGroupUser").getJSONObject("result").getInt("userId"));
        ImUsers.idle(() -> members.getAdapter().getItemCount() == 4);

        // and adds cat again: the add cell, then cat among the contacts (bob is in already)
        members.getChildAt(2).findViewById(R.id.pic).performClick();
        Activity add = ImUsers.follow(info);
        ListView friends = add.findViewById(R.id.listView);
        ImUsers.idle(() -> friends.getCount() >= 2);
        friends.performItemClick(null, 1, 1);
        add.findViewById(R.id.re_tv_right).performClick();
        assertEquals(c.id, bob.next("newJoinMember").getJSONObject("result").getJSONArray("userIds").getInt(0));
        ImUsers.idle(add::isFinishing);
        assertEquals(3, ImUsers.store().groups.get(notice.getInt("roomId")).users.size());
    }
}
