package com.dramemex.chunfeng.ui.activity.chat;

import android.content.Intent;

import com.dramemex.chunfeng.commmon.permission.PermissionListener;

/**
 * Runs once permission is granted and opens the location picker; its result comes back with
 * request code 1002.
 */
class GroupChatActivity$11 extends PermissionListener
{
    final GroupChatActivity activity;

    GroupChatActivity$11(GroupChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPassed()
    {
        Intent intent = new Intent(this.activity, LocationActivity.class);
        this.activity.startActivityForResult(intent, 1002);
    }
}
