package com.dramemex.chunfeng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the launcher's splash screen routes a new user to login and a logged-in user home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void install() throws Exception {
        TestBackend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the launch intent's activity, lets the countdown run, and starts the screen it opens. */
    public static Activity launchAndFollow() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String texts(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                sb.append(((TextView) child).getText()).append(' ');
            } else if (child instanceof ViewGroup) {
                sb.append(texts((ViewGroup) child));
            }
        }
        return sb.toString();
    }

    @Test
    public void newUserIsLedToLoginWithBothTabs() {
        Activity activity = launchAndFollow();
        assertTrue(activity instanceof LoginActivity);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("普通登录 快速登录 ", texts(activity.findViewById(R.id.slidingTabLayout)));
    }

    @Test
    public void storedLoginLeadsHomeWithItsTabs() {
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", "t");
        Activity activity = launchAndFollow();
        assertTrue(activity instanceof HomeActivity);
        assertEquals("首页 消息 联系人 动态 我的 ", texts(activity.findViewById(R.id.commonTabLayout)));
    }
}
