package com.dramemex.chunfeng.ui.activity.chat;

import com.blankj.utilcode.util.c_2;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.socket.entity.CallBackMsgEnty;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;

/**
 * Callback for a withdraw request; it carries the withdrawn message, the new request's message id
 * and its send time so the success path can build the same record the request sent.
 */
class GroupChatActivity$1$1 implements ResponseListener
{
    final GroupChatActivity$1 parent;
    final VFMessage.Result.GroupMessage.Messages item;
    final String msgID;
    final long cuo;

    GroupChatActivity$1$1(GroupChatActivity$1 parent, VFMessage.Result.GroupMessage.Messages item, String msgID, long cuo)
    {
        this.parent = parent;
        this.item  = item;
        this.msgID = msgID;
        this.cuo   = cuo;
    }

    @Override
    public void onSuccess(String response)
    {
        LogUtils.i("标记撤回成功", response);
        // The response may arrive off the main thread, so the local withdraw runs on the UI
        // thread. The fields set below repeat the request map key for key, chat type 7 included.
        this.parent.activity.runOnUiThread(() -> {
            CallBackMsgEnty enty = new CallBackMsgEnty();
            CallBackMsgEnty.ResultBean resultBean = new CallBackMsgEnty.ResultBean();
            resultBean.setAction("callBackMsg");
            resultBean.setIsGroup(1);
            resultBean.setUserId(c_2.a().b("socket_userid"));
            resultBean.setContent("撤回一条消息");
            resultBean.setCallBackMsgId(this.item.getMessageId());
            resultBean.setRoomId(this.item.getRoomId());
            resultBean.setMessageId(this.msgID);
            resultBean.setSendtime(this.cuo);
            resultBean.setChatType(7);
            enty.setResult(resultBean);
            this.parent.activity.withDraw(enty);
        });
    }

    @Override
    public void onFail(int errcode)
    {
        // On failure only a log is written, so the message stays in the list and the user sees
        // nothing.
        LogUtils.d("标记撤回失败", "errcode = " + errcode);
    }
}
