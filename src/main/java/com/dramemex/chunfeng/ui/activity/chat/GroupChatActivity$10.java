package com.dramemex.chunfeng.ui.activity.chat;

import com.dramemex.chunfeng.commmon.permission.PermissionListener;

/**
 * Runs once permission is granted and opens the camera screen with request code 1001 and mode 259.
 */
class GroupChatActivity$10 extends PermissionListener
{
    final GroupChatActivity activity;

    GroupChatActivity$10(GroupChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPassed()
    {
        CameraActivity.StartActivityForResult(this.activity, 1001, 259);
    }
}
