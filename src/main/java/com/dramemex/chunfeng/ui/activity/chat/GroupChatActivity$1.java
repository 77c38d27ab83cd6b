package com.dramemex.chunfeng.ui.activity.chat;

import com.blankj.utilcode.util.c_2;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.ui.adapter.GroupSessionAdapter;
import com.dramemex.chunfeng.ui.weight.msg_menu.FloatMenu;

import java.util.HashMap;

/**
 * Handles taps on group messages: a long press opens a menu with forward, delete and, for fresh
 * own messages, withdraw.
 */
class GroupChatActivity$1 implements GroupSessionAdapter.OnClick
{
    final GroupChatActivity activity;


    GroupChatActivity$1(GroupChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void ClickListener()
    {

    }

    @Override
    public void LongClickListener(final VFMessage.Result.GroupMessage.Messages messages, final int position)
    {
        FloatMenu floatMenu;
        VFMessage.Result.GroupMessage.Messages item;
        final long cuo;
        item     = messages;
        long sendtime = item.getSendtime();
        cuo = sendtime;
        floatMenu            = new FloatMenu(this.activity, 90);

        // Own messages younger than two minutes can also be withdrawn
        if (item.getUserId() == c_2.a().b("socket_userid") &&(System.currentTimeMillis() - cuo) < 120000L)
        {
            floatMenu.items(new String[]{UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg), UIHelper.getString(R.string.withdraw_chat_msg)});
        }
        else
        {
            floatMenu.items(new String[]{UIHelper.getString(R.string.forward_chat_msg), UIHelper.getString(R.string.delete_chat_msg)});
        }

        floatMenu.show(this.activity.point);
        // Menu positions are 0 forward, 1 delete and 2 withdraw. Position 2 appears only when the
        // withdraw item was added above, so the switch order must match both item arrays.
        floatMenu.setOnItemClickListener((view, po) -> {

            switch (po)
            {
                case 0:
                    ChoiceSessionActivity.StartActivity(this.activity, item.getRoomId(), item.getChatType(), item.getContent());
                    break;
                case 2:
                    final long currentTimeMillis = System.currentTimeMillis();
                    // The new message id is room, user and millisecond time joined by dashes, for
                    // example "12-34-1500000000000". Two withdraws in the same millisecond would
                    // get the same id.
                    String msgID = item.getRoomId() + "-" + c_2.a().b("socket_userid") + "-" + currentTimeMillis;
                    final HashMap<String, Object> callbacks = new HashMap<String, Object>();
                    callbacks.put("action", "callBackMsg");
                    callbacks.put("isGroup", 1);
                    callbacks.put("userId", c_2.a().b("socket_userid"));
                    callbacks.put("content", "撤回一条消息");
                    callbacks.put("callBackMsgId", item.getMessageId());
                    callbacks.put("roomId", item.getRoomId());
                    callbacks.put("messageId", msgID);
                    callbacks.put("sendtime", currentTimeMillis);
                    callbacks.put("chatType", 7);
                    // The local list changes only in the response callback, after the server has
                    // accepted the withdraw.
                    NettyClient.getInstance().sendMessage(new Request("callBackMsg", callbacks, new GroupChatActivity$1$1(this, item, msgID, currentTimeMillis)));

                    break;
                case 1:
                    try
                    {
                        // The row is removed from the database before it leaves the adapter, so a
                        // failed delete leaves the list unchanged and shows a toast.
                        this.activity.groupMsgDt.deleteGroupMsgRecordByMessageId$RoomId(c_2.a().b("socket_userid"), item.getMessageId(), item.getRoomId());
                        this.activity.mAdapter.removeItem(position);
                        this.activity.mAdapter.notifyDataSetChangedWrapper();
                    }
                    catch (Exception e)
                    {
                        LogUtils.e("删除失败!");
                        this.activity.showToast("删除失败!");
                    }
                    break;


            }
        });


    }
}
