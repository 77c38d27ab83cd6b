/*
 * Robolectric tests drive a friend's details screen against the stub server's store. openFriend
 * seeds two befriended users, logs one in and waits for the contact list to show the friend, then
 * opens the details screen. remark fills and confirms the remark dialog. One test follows a
 * confirmed remark to the screen, the local contacts table and the contact row, then taps send to
 * open the chat titled with it. The other checks that an empty remark keeps the dialog open and
 * that a remark sent while disconnected leaves the name.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.fragment.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

/** A friend's details: the remark name, and a message to them. */
@RunWith(RobolectricTestRunner.class)
public class FriendInformationActivityTest {
    /**
     * Both are set by openFriend, which each test calls first; they hold the user ids and the list
     * that later assertions read.
     */
    Store.User me, mia;
    ListView contacts;

    /** a user with one friend opens the friend's details from the contact list */
    private FriendInformationActivity openFriend() throws Exception {
        Store store = AppUser.store();
        me = store.addUser("nan", "pw", "", "");
        mia = store.addUser("mia", "pw", "", "");
        store.addFriends(me.id, mia.id);
        HomeActivity home = AppUser.home(me);
        contacts = AppUser.contacts(home);
        // The contact list fills asynchronously, so the test waits for exactly one row, the
        // friend's, before tapping.
        waitFor(() -> AppUser.rows(contacts).equals(Arrays.asList("mia M")));
        AppUser.tapRow(contacts, 1);
        FriendInformationActivity info = (FriendInformationActivity) AppUser.start(home);
        assertEquals("mia", ((TextView) info.findViewById(R.id.userName)).getText().toString());
        assertEquals("发消息", ((TextView) info.findViewById(R.id.sendMsg)).getText().toString());
        return info;
    }

    private static Dialog remark(FriendInformationActivity info, String text) {
        LoginSteps.click(info.findViewById(R.id.rlRemarks));
        Dialog dialog = AppUser.dialogWith(R.id.editText);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        LoginSteps.click(dialog.findViewById(R.id.confirmTV));
        return dialog;
    }

    @Test
    public void aRemarkNameIsShownEverywhereAndSendMessageOpensTheChat() throws Exception {
        FriendInformationActivity info = openFriend();
        remark(info, "小米");
        TextView remarks = info.findViewById(R.id.remarks);
        waitFor(() -> remarks.getText().toString().equals("小米"));
        // Reads the stored contact row for the friend under this owner, so the remark must be
        // persisted and not only displayed.
        assertEquals("小米", new ContactsDt().findGroupByUserId$MasterId(mia.id, me.id).getRemarkname());
        assertEquals(Arrays.asList("小米 M"), AppUser.rows(contacts));

        LoginSteps.click(info.findViewById(R.id.sendMsg));
        ChatActivity chat = (ChatActivity) AppUser.start(info);
        assertTrue(info.isFinishing());
        assertEquals("小米", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The private room id puts the smaller user id first, e.g. ids 7 and 3 give "3_7", so both
        // users arrive at the same room.
        assertEquals(Math.min(me.id, mia.id) + "_" + Math.max(me.id, mia.id), chat.getIntent().getStringExtra(ChatActivity.ROOMID));
    }

    @Test
    public void anEmptyRemarkIsRefusedAndAnUnsentOneKeepsTheName() throws Exception {
        FriendInformationActivity info = openFriend();
        Dialog dialog = remark(info, "");
        waitFor(() -> ShadowToast.showedToast("请填写修改内容"));
        assertTrue(dialog.isShowing());
        // The refused remark leaves the dialog open, so it is dismissed here and the next remark
        // call opens a new one.
        dialog.dismiss();

        // Once disconnected, the update cannot reach the server, so the failure toast appears and
        // the shown name stays "mia".
        NettyClient.getInstance().disconnect(); // the connection is lost
        remark(info, "米米");
        waitFor(() -> ShadowToast.showedToast("备注名称修改联系人失败!"));
        assertEquals("mia", ((TextView) info.findViewById(R.id.remarks)).getText().toString());
    }
}
