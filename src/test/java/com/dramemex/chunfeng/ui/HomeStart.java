package com.dramemex.chunfeng.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Store;

/** A user of the stand-in store, logged in by the keys the login code stores, reaching home from the launcher. */
public final class HomeStart {
    private HomeStart() {
    }

    /**
     * Creates a user in the stub store and writes the same keys the app stores after a real login.
     * The phone is "138" followed by 10000000 plus the store's next id, so a next id of 5 gives
     * "13810000005".
     */
    public static Store.User login(String name, boolean auditor) throws Exception {
        Store store = TestBackend.server().store;
        Store.User u = store.addUser(name, "pw123456", "138" + (10000000 + store.nextId()), "");
        u.auditor = auditor;
        String token = store.newToken(u);
        SPUtils sp = SPUtils.getInstance();
        // These are the keys SplashActivityTest sets to reach home. A key spelled any other way is
        // a different key.
        sp.put("isloign", true);
        sp.put("token", token);
        // The socket gets the same token as the HTTP calls.
        sp.put("socket_token", token);
        sp.put("userid", String.valueOf(u.id));
        sp.put("username", u.loginName);
        sp.put("cf_no", u.cfNo);
        sp.put("phone", u.mobile);
        sp.put("gender", u.gender);
        sp.put("isAuditor", auditor);
        // Every notice and add-type switch starts on, so the tests begin from switches that are
        // set.
        for (String key : new String[]{"isnotice", "noticedetails", "noticevoice", "noticeshock", "addtype_phone", "addtype_qrcode"}) {
            sp.put(key, true);
        }
        return u;
    }

    /** Starts the launch intent's activity, lets the splash run and starts the screen it opens. */
    public static HomeActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Storage is granted before launch so the splash does not stop at the "存储权限不可用" dialog
        // that SplashActivityTest shows without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of main-looper time let the splash start its next screen. follow then fails
        // with "nothing started" if it has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The cast fails if the stored keys send the splash elsewhere, such as to gesture unlock
        // when has_gesture is set.
        HomeActivity home = (HomeActivity) follow(splash);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The me tab's row opened from home (the tab is the fifth). */
    public static Activity meRow(HomeActivity home, int rowId) {
        // Child 4 is the fifth tab, 我的 in the tab order SplashActivityTest checks.
        click(((ViewGroup) home.findViewById(com.dramemex.chunfeng.R.id.commonTabLayout)).getChildAt(4));
        click(home.findViewById(rowId));
        return follow(home);
    }

    /** Starts the activity the given one started last. */
    public static Activity follow(Activity from) {
        return followController(from).get();
    }

    public static ActivityController<? extends Activity> followController(Activity from) {
        // getNextStartedActivity removes the intent it returns. Calling follow twice on one
        // activity therefore gets the next started screen, or fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        try {
            // The class is loaded from the name in the intent's component. A name that cannot be
            // loaded becomes an AssertionError, so the test fails rather than erroring.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the main looper ran. */
    public static void click(View view) {
        LoginSteps.click(view);
    }

    /** A finger's short tap, as a SwitchButton takes it; its animation runs out. */
    public static void tap(View view) {
        LoginSteps.tappable(view);
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (5, 5) make a short tap, not a long press. The one-second
        // idle lets the switch's animation finish.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the views under a group, in order. */
    public static String texts(View view) {
        // A TextView ends the recursion. Each text is followed by a space, so a group holding "a"
        // and "b" gives "a b ".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
