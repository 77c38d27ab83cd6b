// Stand-in for Umeng share (host service, not served): no platform app to sign in with, so every sign-in
// starts and is cancelled at once, unless a test has called answerNext.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public final class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> next;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Only a test calls this: the next sign-in completes with this user data (uid, name, ...). */
    public static void answerNext(Map<String, String> data) {
        next = data;
    }

    /**
     * Calls back at once, before the request returns; the real SDK answers later.
     */
    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Map<String, String> data = next;
        next = null;
        listener.onStart(platform);
        if (data == null) {
            listener.onCancel(platform, action);
        } else {
            listener.onComplete(platform, action, data);
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
