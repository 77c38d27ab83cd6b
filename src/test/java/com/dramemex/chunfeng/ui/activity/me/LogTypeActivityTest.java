/*
 * Tests gesture and fingerprint unlock, which are set on the login-type screen reached from Me and
 * then settings. openLogType adds a user to the stub store, logs in and navigates to
 * LogTypeActivity. draw sends touch events to the pattern view. LoginSteps.launch and
 * LoginSteps.start restart the app, and the test checks which screen the splash moves to.
 * Preferences last through the whole of each test, so a gesture set early changes the later
 * launches, and turning it off again is checked with a further start.
 */
package com.dramemex.chunfeng.ui.activity.me;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.LoginSteps.returnResult;
import static com.dramemex.chunfeng.LoginSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.GestureLoginActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Gesture and fingerprint unlock, set in Me → settings → login type and asked for when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class LogTypeActivityTest {

    /**
     * The user is added with password secret1 before logging in; asserting the type here makes a
     * navigation change fail at this point, not later.
     */
    private static Activity openLogType(String name) throws Exception {
        TestBackend.server().store.addUser(name, "secret1", "", "");
        Activity set = HomeStart.meRow((HomeActivity) LoginSteps.logIn(name, "secret1"), R.id.rlSet);
        click(set, R.id.rlLogType);
        Activity logType = follow(set);
        assertTrue(logType instanceof LogTypeActivity);
        return logType;
    }

    /** Draws the cells (0-8, row by row) on the screen's pattern view with one finger. */
    private static void draw(Activity activity, int... cells) {
        View v = activity.findViewById(R.id.lockPatternView);
        // The grid is taken as a square whose cell is a third of the shorter side, centred in the
        // view; for example a 900x1200 view gives size 300 and a vertical offset of 150.
        float size = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times, and Math.min makes the extra last pass repeat the final
        // cell as the UP event; for cells 0,1,2,5 this gives DOWN at 0, MOVE at 1, 2 and 5, then
        // UP at 5.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            // cell % 3 is the column and cell / 3 the row, with 0.5 added to aim at the cell's
            // centre; cell 5 is column 2, row 1.
            float x = (v.getWidth() - size * 3) / 2 + size * (cell % 3 + 0.5f);
            float y = (v.getHeight() - size * 3) / 2 + size * (cell / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // Runs the main looper's pending callbacks so the pattern view's result is on messageTv
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void setGestureUnlockWithItThenTurnItOff() throws Exception {
        Activity logType = openLogType("uma");
        click(logType, R.id.setGesture);
        Activity create = follow(logType);
        // The first draw only asks for the pattern again; the second, matching draw ends the
        // create screen, and its result goes back to the login-type screen.
        draw(create, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(create, R.id.messageTv));
        draw(create, 0, 1, 2, 5);
        returnResult(create, logType);
        assertEquals("关闭手势登录", text(logType, R.id.setGesture));

        Activity splash = LoginSteps.launch();
        Activity unlock = follow(splash);
        assertTrue(unlock instanceof GestureLoginActivity);
        // Ending on cell 4 instead of 5 gives the wrong pattern, which shows the error text and
        // leaves the unlock screen open.
        draw(unlock, 0, 1, 2, 4);
        assertEquals(unlock.getString(R.string.gesture_error), text(unlock, R.id.messageTv));
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 1, 2, 5);
        returnResult(unlock, splash);
        assertTrue(follow(splash) instanceof HomeActivity);

        // Turning the gesture off opens a check screen that needs the current pattern; afterwards
        // a fresh start goes straight to HomeActivity.
        click(logType, R.id.setGesture);
        Activity check = follow(logType);
        draw(check, 0, 1, 2, 5);
        returnResult(check, logType);
        assertEquals("设置手势登录", text(logType, R.id.setGesture));
        assertTrue(LoginSteps.start() instanceof HomeActivity);
    }

    @Test
    public void gestureNeedsFourCellsDrawnTheSameTwice() throws Exception {
        Activity logType = openLogType("vera");
        click(logType, R.id.setGesture);
        Activity create = follow(logType);
        // Three cells are below the four-cell minimum; the later pair differs by an extra cell 8,
        // so the confirmation fails and has_gesture is never saved.
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.messageTv));
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5, 8);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.messageTv));
        assertFalse(create.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("has_gesture"));
    }

    @Test
    public void setFingerprintThenUnlockWithIt() throws Exception {
        // Enables the fingerprint system feature and the detected hardware on Robolectric's
        // shadows; with no fingerprints enrolled, the first click only gives a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        Activity logType = openLogType("wren");
        click(logType, R.id.setFingerprint);
        assertEquals("您还没有录入指纹，请先在系统设置中录入指纹", toast());
        fingerprints.setDefaultFingerprints(1);
        click(logType, R.id.setFingerprint);
        // With one fingerprint enrolled, the click starts an authentication that this call
        // completes successfully.
        fingerprints.authenticationSucceeds();
        assertEquals("指纹认证成功", toast());
        assertEquals("关闭指纹登录", text(logType, R.id.setFingerprint));

        Activity splash = LoginSteps.launch();
        // With fingerprint unlock on, the splash starts nothing until authentication succeeds.
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
        fingerprints.authenticationSucceeds();
        assertTrue(follow(splash) instanceof HomeActivity);
    }
}
