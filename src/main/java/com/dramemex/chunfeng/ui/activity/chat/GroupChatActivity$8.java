package com.dramemex.chunfeng.ui.activity.chat;

import com.dramemex.chunfeng.commmon.permission.PermissionListener;

/**
 * Granting this permission does nothing here.
 */
class GroupChatActivity$8 extends PermissionListener
{
    final GroupChatActivity activity;

    GroupChatActivity$8(GroupChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPassed() {}
}
