package a.a.b;

import io.netty.buffer.ByteBuf;

/** Netty's ByteBuf under its obfuscated name: hands each call on to the real ByteBuf it wraps. */
public class j {
    public final ByteBuf buf;

    public j(ByteBuf buf) {
        this.buf = buf;
    }

    /** readableBytes */
    public int g() {
        return buf.readableBytes();
    }

    /** readBytes(byte[]) */
    public j a(byte[] dst) {
        buf.readBytes(dst);
        return this;
    }

    /** writeBytes(byte[]) */
    public j b(byte[] src) {
        buf.writeBytes(src);
        return this;
    }
}
