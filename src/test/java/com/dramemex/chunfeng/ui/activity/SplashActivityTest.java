/*
 * Checks where SplashActivity sends the user, decided by the SPUtils keys set before
 * LoginSteps.start launches it. With nothing stored it opens the login screen. A stored isloign
 * with a token and userid opens home, and a stored gesture opens the gesture unlock. A stored
 * fingerprint falls back to login. The last two tests launch without storage permission, answer
 * the explanation dialog and play both outcomes of the system request. texts flattens a tab
 * strip's labels into one string so they can be compared at once.
 */
package com.dramemex.chunfeng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the launcher's splash screen routes a new user to login, a logged-in user home or to unlock. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Walks depth-first in child order and appends each TextView's text plus one space, so
     * expected strings end with a trailing space; views that are neither a TextView nor a group
     * add nothing.
     */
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
    public void newUserIsLedToLoginWithBothTabs() throws Exception {
        Activity activity = LoginSteps.start();
        assertTrue(activity instanceof LoginActivity);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("普通登录 快速登录 ", texts(activity.findViewById(R.id.slidingTabLayout)));
    }

    @Test
    public void storedLoginLeadsHomeWithItsTabs() throws Exception {
        // No user in the store matches these values; the test checks only which screen opens and
        // the labels of its tabs.
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", "t");
        SPUtils.getInstance().put("userid", "1");
        Activity activity = LoginSteps.start();
        assertTrue(activity instanceof HomeActivity);
        assertEquals("首页 消息 联系人 动态 我的 ", texts(activity.findViewById(R.id.commonTabLayout)));
    }

    @Test
    public void storedGestureAsksToUnlockFirst() throws Exception {
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("has_gesture", true);
        SPUtils.getInstance().put("gesture", "0124");
        Activity activity = LoginSteps.start();
        assertTrue(activity instanceof GestureLoginActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forgetGestureBtn).getVisibility());
    }

    @Test
    public void storedFingerprintOnADeviceWithoutOneFallsBackToLogin() throws Exception {
        SPUtils.getInstance().put("isloign", true);
        // On the test device the stored fingerprint choice does not keep the user from the login
        // screen.
        SPUtils.getInstance().put("has_fingerprint", true);
        assertTrue(LoginSteps.start() instanceof LoginActivity);
    }

    /** Launches without storage granted; the splash asks for it and the user taps "立即开启". */
    private static Activity launchAndAgreeToAsk() throws Exception {
        // Called only for its effect on the backend; unlike HomeStart.launch, no storage
        // permission is granted, so the splash finds it missing.
        TestBackend.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of looper time let the splash's delayed work run and show the permission
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("存储权限不可用", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        LoginSteps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return splash;
    }

    @Test
    public void asksForStorageBeforeLeaving() throws Exception {
        Activity splash = launchAndAgreeToAsk();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // WRITE_EXTERNAL_STORAGE must be the first permission asked for.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not answer the request by itself: the grant is applied to the app and
        // the result is delivered by hand, with the same request code in both tests.
        splash.onRequestPermissionsResult(17, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(LoginSteps.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void deniedStorageIsAskedForInTheAppSettings() throws Exception {
        Activity splash = launchAndAgreeToAsk();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Denying both permissions brings a second dialog whose positive button starts the app's
        // system settings page.
        splash.onRequestPermissionsResult(17, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LoginSteps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Coming back from settings with RESULT_CANCELED still leads on once the permissions are
        // granted: the splash toasts success and starts the login screen.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("权限获取成功", LoginSteps.toast());
        assertTrue(LoginSteps.follow(splash) instanceof LoginActivity);
    }
}
