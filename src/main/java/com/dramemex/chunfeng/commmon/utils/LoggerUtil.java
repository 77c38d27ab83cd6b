/*
 * Pretty-prints a JSON object or array with a two-space indent and logs it under the tag "json" in
 * chunks of 3000 characters.
 */
package com.dramemex.chunfeng.commmon.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格式化打印 json
 */
public class LoggerUtil {

    private static final String TAG = "json";

    public static void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            LogUtils.d(TAG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            // Text that starts with neither brace is printed as-is, with no error logged.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // After the error line, execution falls through, so the trimmed input is still printed
            // unformatted.
            LogUtils.e(TAG, "Invalid Json");
        }
        LogUtils.showLargeLog(text, 3000, TAG);
    }
}
