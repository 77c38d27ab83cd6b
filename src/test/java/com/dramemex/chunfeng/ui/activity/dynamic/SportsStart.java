package com.dramemex.chunfeng.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;

/** The start of the sports jobs: a user of the stand-in Store logged in as the login code leaves it, and the launcher. */
public final class SportsStart {
    private SportsStart() {
    }

    /** a new user with a token, stored as LoginActivity.loginSuccess (and the IM login for socket_userid) writes it */
    public static Store.User login(Store store, String name) {
        Store.User user = store.addUser(name + System.nanoTime(), "123456", "138" + (10000000 + store.nextId()), "");
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", store.newToken(user));
        SPUtils.getInstance().put("userid", String.valueOf(user.id));
        SPUtils.getInstance().put("socket_userid", user.id);
        SPUtils.getInstance().put("phone", user.mobile);
        return user;
    }

    /** the launcher's splash screen, after its countdown, opens home */
    public static HomeActivity launchHome() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
