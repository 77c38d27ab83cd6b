/*
 * General helpers: toasts, string checks, format validators, saving a bitmap to external storage,
 * clearing files, and a two-button dialog kept in a static field. showDialog and dismissDialog
 * share that field, and showing a new dialog first dismisses the previous one.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dramemex.chunfeng.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class Utils {

    /**
     * The only dialog this class tracks; it holds the activity-bound Dialog until dismissDialog
     * clears it.
     */
    private static Dialog dialog;

    /**
     * 网络请求等操作的异常
     */
    public static class MyException extends Exception {
        public MyException(String message) {
            super(message);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 所有字符串都不为空时返回 true
     */
    public static boolean isString(String... strings) {
        for (String s : strings) {
            // The literal text "null" counts as empty; an empty argument list returns true.
            if (s == null || s.trim().length() == 0 || "null".equals(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 空值转为空字符串
     */
    public static String isEmpry(Object object) {
        // Null, or an object whose toString is "null", gives ""; the Integer 5 gives "5".
        return object == null || "null".equals(object.toString()) ? "" : object.toString();
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3-9 and be followed by nine more digits, e.g. "13812345678"
        // passes and "12812345678" fails.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 是否全部由数字构成
     */
    public static boolean isInteger(String str) {
        // The empty string fails because + needs at least one digit; signs and decimal points are
        // rejected.
        return str != null && Pattern.matches("^\\d+$", str);
    }

    /**
     * 18 位身份证号校验（出生日期与校验码）
     */
    public static boolean personIdValidation(String id) {
        if (id == null || !Pattern.matches("^\\d{17}[\\dXx]$", id)) {
            return false;
        }
        // Positions 6-13 hold the birth date as yyyyMMdd, so 10-12 is the month and 12-14 the day;
        // only these two ranges are checked.
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Weighted sum of the first 17 digits; its remainder mod 11 indexes the check table, e.g.
        // a sum of 100 gives 1 and so '0'. A lower-case x is upper-cased before comparing.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(id.charAt(17)) == check[sum % 11];
    }

    /**
     * 保存图片到相册目录并通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "chunfeng");
        // An existing folder is reused; the method fails only when the folder is missing and
        // cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // A file with the same name is overwritten.
        File file = new File(dir, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // The media scanner is notified only after compression succeeded and the stream was
        // closed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * 删除文件；目录则清空其内容，目录本身保留（调用方随后往里写文件）
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Recursion clears contents: for each child, deleteFile empties a subdirectory, then
        // f.delete removes the child itself; for a plain file, the second delete finds nothing
        // left.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                    f.delete();
                }
            }
            return;
        }
        file.delete();
    }

    /**
     * 两个按钮的提示对话框，按钮 id 为 txtDialogLift / txtDialogRight
     */
    public static void showDialog(Activity activity, String title, String content, String left, String right,
                                  View.OnClickListener listener) {
        // Closes and forgets any earlier dialog before the field is replaced, so at most one
        // dialog is tracked.
        dismissDialog();
        dialog = new Dialog(activity, R.style.matchDialog);
        dialog.setContentView(R.layout.dialog_utils_tip);
        ((TextView) dialog.findViewById(R.id.txtDialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtDialogContent)).setText(content);
        TextView tvLeft = dialog.findViewById(R.id.txtDialogLift);
        TextView tvRight = dialog.findViewById(R.id.txtDialogRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        // Both buttons share one listener, which has to tell them apart by view id.
        tvLeft.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no reference to the activity is kept.
        dialog = null;
    }
}
