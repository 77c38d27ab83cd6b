/*
 * Tests the new-student login that starts from the welcome page, using an ID number and an SMS
 * code against the stub server. The happy path goes through Welcome.start, and the test then
 * checks the preferences it saved, the link it made in the store between the student record and
 * the user, and the page URL. The refusal test types bad input step by step on EnterActivity and
 * reads the toast after each one.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The new student logs in with the ID number and an SMS code from the welcome page. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Test
    public void newStudentLogsInFromLoginScreenAndPageShowsTheirRecord() throws Exception {
        // The saved student id, school id and phone number, and both login flags, must all be set
        // after Welcome.start.
        WelcomeHomeActivity home = Welcome.start();
        assertEquals("20190001", SPUtils.getInstance().getString("welcome_stuid"));
        assertEquals("1001", SPUtils.getInstance().getString("welcome_schoolid"));
        assertEquals(Welcome.PHONE, SPUtils.getInstance().getString("phone"));
        assertTrue(SPUtils.getInstance().getBoolean("welcome_login", false) && SPUtils.getInstance().getBoolean("isloign", false));
        // The store's student record must point to the user found by the login phone number.
        assertEquals(Welcome.server().store.findUser(Welcome.PHONE).id, Welcome.server().store.students.get("20190001").userId);
        // The welcome page URL is built from the saved school id and student id.
        assertEquals("http://app.example/welcome/1001/index.html?stuid=20190001",
                shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void unknownIdNumberWrongCodeAndBadIdNumberAreRefused() throws Exception {
        EnterActivity enter = (EnterActivity) Welcome.open(Welcome.home(), "0", "");
        Welcome.login(enter, "110101199003070011");
        // An ID number unknown to the store shows tvTip and a toast; the wait covers the server
        // lookup.
        TestBackend.idleUntil(() -> enter.findViewById(R.id.tvTip).getVisibility() == View.VISIBLE);
        assertEquals("未查询到新生信息,请核对身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.etVerification)).setText("000000");
        // A wrong code is checked after only idling the main looper, so no server wait is expected
        // before the toast.
        LoginSteps.click(enter.findViewById(R.id.bt_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.etAccount)).setText("410102200103151234");
        // After the ID number is changed, login is refused with the ID-number toast, again after
        // only idling the main looper.
        LoginSteps.click(enter.findViewById(R.id.bt_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    }
}
