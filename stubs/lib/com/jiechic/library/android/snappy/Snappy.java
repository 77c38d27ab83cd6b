package com.jiechic.library.android.snappy;

/** Stand-in for android-snappy's Snappy (not served), handing on to org.iq80.snappy. */
public final class Snappy {
    private Snappy() {
    }

    public static byte[] uncompress(byte[] data) {
        return org.iq80.snappy.Snappy.uncompress(data, 0, data.length);
    }
}
