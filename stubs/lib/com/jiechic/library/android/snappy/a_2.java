package com.jiechic.library.android.snappy;

import org.iq80.snappy.Snappy;

/** android-snappy's Snappy under its obfuscated name, handing on to org.iq80.snappy. */
public final class a_2 {
    private a_2() {
    }

    /** uncompress */
    public static byte[] b(byte[] data) {
        return Snappy.uncompress(data, 0, data.length);
    }
}
