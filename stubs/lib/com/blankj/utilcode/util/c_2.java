package com.blankj.utilcode.util;

/** Stand-in for blankj's SPUtils under its obfuscated name: the same store as SPUtils. */
public final class c_2 {
    /** getInstance */
    public static SPUtils a() {
        return SPUtils.getInstance();
    }
}
