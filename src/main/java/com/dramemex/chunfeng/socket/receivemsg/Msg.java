/*
 * Accumulates an outgoing packet in a byte buffer through successive write calls, after which
 * getBuffer prepends the total length.
 */
package com.dramemex.chunfeng.socket.receivemsg;

/**
 * Socket消息构建与编码(意思就是把要发送的东西放进一个个的bit中)
 */

public class Msg {
    public byte[] buffer;

    //先转化成字节数组，再把字节数组添加到存正确格式的发送端要发送的数组里
    public void writeInt(int a) {
        byte[] array = new byte[]{(byte) (a >>> 24 & 255), (byte) (a >>> 16 & 255), (byte) (a >>> 8 & 255), (byte) (a >>> 0 & 255)};
        this.buffer = ByteUtil.addBytes(this.buffer, array);
    }

    public void writeLong(long a) {
        byte[] array = new byte[8];

        for (int i = 0; i < 8; ++i) {
            // Shifts by 56, 48 and so on down to 0, so the long is also written most significant
            // byte first.
            int offset = 64 - (i + 1) * 8;
            array[i] = (byte) ((int) (a >> offset & 255L));
        }

        this.buffer = ByteUtil.addBytes(this.buffer, array);
    }

    public void writeString(String a) {
        byte[] array = a.getBytes();
        this.writeInt(array.length);
        this.buffer = ByteUtil.addBytes(this.buffer, array);
    }

    public void writeContent(String a) {
        byte[] array = a.getBytes();
        // Content of 1024 bytes or more is written as flag 1 with compressed bytes, shorter
        // content as flag 0 with raw bytes, each preceded by its length.
        if (array.length >= 1024) {
            this.writeInt(1);
            byte[] b = ByteUtil.compressHtml(a);
            this.writeInt(b.length);
            this.buffer = ByteUtil.addBytes(this.buffer, b);
        } else {
            this.writeInt(0);
            this.writeInt(array.length);
            this.buffer = ByteUtil.addBytes(this.buffer, array);
        }

    }

    public byte[] getBuffer() {
        // Calling this twice prefixes a second length, since buffer is replaced with the prefixed
        // copy.
        int len = this.buffer.length;
        byte[] lenByte = new byte[]{(byte) (len >>> 24 & 255), (byte) (len >>> 16 & 255), (byte) (len >>> 8 & 255), (byte) (len >>> 0 & 255)};
        this.buffer = ByteUtil.addBytes(lenByte, this.buffer);
        return this.buffer;
    }
}
