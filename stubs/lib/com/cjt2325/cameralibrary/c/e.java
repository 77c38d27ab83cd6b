// Stand-in for cjt2325 CameraLibrary's util.FileUtil under its obfuscated name (not served):
// a(dir, bitmap) = saveBitmap: writes a JPEG under external storage/dir and gives its path ("" on failure).
package com.cjt2325.cameralibrary.c;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class e {

    private e() {
    }

    public static String a(String dir, Bitmap b) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) return "";
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException ex) {
            return "";
        }
    }
}
