package com.blankj.utilcode.util;

import java.io.File;

/** Stand-in for blankj's FileUtils (obfuscated name). */
public final class a_2 {
    /** createOrExistsDir */
    public static boolean b(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
