package com.dramemex.chunfeng.ui.activity.chat;

import com.blankj.utilcode.util.c_2;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;

/**
 * Callback for a sent group chat message; on success the message is shown locally and then saved.
 */
class GroupChatActivity$13 implements ResponseListener
{
    final GroupChatActivity activity;
    final int chatType;
    final Object text;
    final String content;
    final String msgID;
    final Long cuo;


    GroupChatActivity$13(GroupChatActivity activity, int chatType, Object text, String content, String msgID, Long cuo)
    {
        this.activity = activity;
        this.chatType = chatType;
        this.text = text;
        this.content = content;
        this.msgID = msgID;
        this.cuo = cuo;
    }

    @Override
    public void onSuccess(String response)
    {
        LogUtils.i("消息发送成功", response);
        VFMessage.Result.GroupMessage.Messages msg = new VFMessage.Result.GroupMessage.Messages();
        msg.setChatType(this.chatType);
        msg.setFriendId(0);
        msg.setAction("chat");
        msg.setDeviceModel(0);
        msg.setErrorCode(0);
        msg.setType(0);
        msg.setGroup_change_type(0);
        msg.setGroup_change_datetime(0L);
        msg.setGroup_owner_uid(0);
        msg.setIsGroup(1);
        // Only chat type 1 takes its content from the text object, through String.valueOf; every
        // other type uses the content string.
        if (chatType != 1) {
            msg.setContent(this.content);
        } else {
            msg.setContent(String.valueOf(this.text));
        }
        msg.setMessageId(msgID);
        msg.setRoomId(this.activity.groupInfo.getRoomId());
        msg.setSendtime(cuo);
        msg.setState(0);
        msg.setUserId(c_2.a().b("socket_userid"));
        // The list is changed on the calling thread, while only the notify and scroll are posted
        // to the UI thread.
        this.activity.listData.add(msg);
        this.activity.runOnUiThread(( )->{
            this.activity.mEtContent.setText("");
            this.activity.mAdapter.notifyDataSetChangedWrapper();
            this.activity.rvMoveToBottom();
        });

        // 存储消息到本地
        try
        {
            GroupMessages msgg = new GroupMessages();
            msgg.setChatType(this.chatType);
            msgg.setFriendId(0);
            msgg.setAction("chat");
            msgg.setDeviceModel(0);
            msgg.setErrorCode(0);
            msgg.setType(0);
            msgg.setGroup_change_type(0);
            msgg.setGroup_change_datetime(0L);
            msgg.setGroup_owner_uid(0);
            msgg.setIsGroup(1);
            if (chatType != 1) {
                msgg.setContent(this.content);
            } else {
                msgg.setContent(String.valueOf(this.text));
            }
            msgg.setMessageId(msgID);
            msgg.setRoomId(this.activity.groupInfo.getRoomId());
            msgg.setSendtime(cuo);
            msgg.setState(0);
            msgg.setUserId(c_2.a().b("socket_userid"));
            msgg.setMaster(c_2.a().b("socket_userid"));
            this.activity.groupMsgDt.addGroupMsgRecord(c_2.a().b("socket_userid"), msgg);
        }
        catch (Exception e)
        {
            LogUtils.e(activity.TAG, "消息记录保存失败", e);
        }


    }

    @Override
    public void onFail(int errcode)
    {
        LogUtils.d("消息发送失败", "errcode = " + errcode);
        this.activity.runOnUiThread(() -> {
            this.activity.showToast("消息发送失败...");
        });
    }
}
