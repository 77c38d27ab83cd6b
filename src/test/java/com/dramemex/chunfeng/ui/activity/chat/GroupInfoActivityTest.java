package com.dramemex.chunfeng.ui.activity.chat;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dramemex.chunfeng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A group's info screen, reached from its chat: rename and quit, seen by the other members. */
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
        chat.findViewById(R.id.llToolbarRight).performClick();
        GroupInfoActivity info = (GroupInfoActivity) ImUsers.follow(chat);
        TextView name = info.findViewById(R.id.tvName);
        assertEquals("study", name.getText().toString());

        info.findViewById(R.id.rlGroupName).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("exam");
        rename.findViewById(R.id.confirmTV).performClick();
        assertEquals("exam", group.bob.next("updateGroupName").getJSONObject("result").getString("groupName"));
        assertEquals("exam", group.cat.next("updateGroupName").getJSONObject("result").getString("groupName"));
        ImUsers.idle(() -> name.getText().toString().equals("exam"));

        info.findViewById(R.id.dropOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV).performClick();
        assertEquals(group.a.id, group.bob.next("memberQuitGroup").getJSONObject("result").getInt("userId"));
        ImUsers.idle(info::isFinishing);
        assertEquals(2, ImUsers.store().groups.get(Integer.valueOf(group.room)).users.size());
    }
}
