/*
 * Builds an outgoing socket packet: a fixed header of integers and length-prefixed strings, the
 * user id, a timestamp, then the content encrypted with the stored private key. The result comes
 * back from getBuffer with a four-byte total-length prefix.
 */
package com.dramemex.chunfeng.socket.receivemsg;

import com.blankj.utilcode.util.SPUtils;

/**
 * Socket消息加包
 */

public class JiaUntil {
   /**
    * Read once when the class loads, so a key saved later is not picked up.
    */
   static final String PASS = SPUtils.getInstance().getString("privatekey");

    public static byte[] jia(String content, int  userid) {
        Msg msg = new Msg();
        msg.writeInt(19750);
        msg.writeInt(424);
        msg.writeInt(0);
        msg.writeInt(6);
        msg.writeString("localName");
        msg.writeString(String.valueOf((long)userid));
        msg.writeString("Android");
        msg.writeInt(31);
        msg.writeInt(1);
        msg.writeInt(21);
        msg.writeInt(1);
        msg.writeInt(0);
        msg.writeString("msgId");
        msg.writeString("msgTag");
        msg.writeString("msgTo");
        msg.writeLong(System.currentTimeMillis());

        try {
            msg.writeContent(SecurityUtil.encrypt(PASS, content));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return msg.getBuffer();
    }
}
