package a.a.f.b;

import io.netty.util.internal.StringUtil;

/** Netty's StringUtil under its obfuscated name. */
public final class r {
    private r() {
    }

    /** isNullOrEmpty */
    public static boolean a(String s) {
        return StringUtil.isNullOrEmpty(s);
    }
}
