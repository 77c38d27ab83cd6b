// Stand-in for Glide under its obfuscated name: a(activity) = Glide.with(activity), which gives the app's
// GlideRequests (the generated module below makes the real Glide build those).
package com.bumptech.glide;

import android.app.Activity;

import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.GlideRequests;

public final class e_2 {

    private e_2() {
    }

    public static GlideRequests a(Activity activity) {
        return GlideApp.with(activity);
    }
}
