/*
 * Creates the folder and any missing parents unless it already exists; an existing plain file
 * gives false.
 */
package com.blankj.utilcode.util;

import java.io.File;

/** Stand-in for blankj's FileUtils. */
public final class FileUtils {
    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
