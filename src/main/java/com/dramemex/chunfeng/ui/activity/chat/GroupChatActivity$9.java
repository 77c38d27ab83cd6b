package com.dramemex.chunfeng.ui.activity.chat;

import com.dramemex.chunfeng.commmon.permission.PermissionListener;

/**
 * Clears the previous picks before opening the picker, so every selection starts empty.
 */
class GroupChatActivity$9 extends PermissionListener
{
    final GroupChatActivity activity;

    GroupChatActivity$9(GroupChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPassed()
    {
        this.activity.selectList.clear();
        this.activity.StartPicker();
    }
}
