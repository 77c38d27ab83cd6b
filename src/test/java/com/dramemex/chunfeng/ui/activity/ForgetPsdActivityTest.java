/*
 * Tests the forgot-password page reached from the login screen's tv_forget link. openForget starts
 * the login screen, clicks the link and follows the activity it launches. The first test seeds a
 * user in the stub store and submits that user's phone. It then reads the dialog's tip, takes the
 * last message in store.outbox and logs in with the password that message carries. The second test
 * checks the refusal of an empty account and a malformed phone, and the server's refusal of an
 * unknown address.
 */
package com.dramemex.chunfeng.ui.activity;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.LoginSteps.toast;
import static com.dramemex.chunfeng.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

/** Resetting the password from the password login page; the new password the server sends then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPsdActivityTest {

    private static Activity openForget() throws Exception {
        Activity login = LoginSteps.start();
        click(login, R.id.tv_forget);
        Activity forget = follow(login);
        // Fails at once if the link opens another screen, so later steps never type into ids of
        // the wrong page.
        assertTrue(forget instanceof ForgetPsdActivity);
        return forget;
    }

    @Test
    public void resetByPhoneThenLogInWithTheNewPassword() throws Exception {
        Store store = TestBackend.server().store;
        store.addUser("sara", "secret1", "15800000301", "");
        Activity forget = openForget();
        type(forget, R.id.et_account, "15800000301");
        click(forget, R.id.btSend);
        // The dialog appears only after the server answers, so the wait checks both that a dialog
        // exists and that its tips view is already there; reading the text any earlier would
        // dereference null.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tips) != null);
        assertEquals("操作成功，新密码已发至您的手机，请注意查收。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips)).getText().toString());
        // Three seconds of main-looper time let the page's delayed close run, and isFinishing then
        // shows that the page ended itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(forget.isFinishing());
        List<String[]> outbox = store.outbox;
        // The last outbox entry is taken as the reset message: element 0 must be the phone number,
        // and element 1 with its fixed prefix removed is the new password used to log in.
        String[] sms = outbox.get(outbox.size() - 1);
        assertEquals("15800000301", sms[0]);
        assertTrue(LoginSteps.logIn("sara", sms[1].replace("您的新密码：", "")) instanceof HomeActivity);
    }

    @Test
    public void badOrUnknownAccountIsRefused() throws Exception {
        Activity forget = openForget();
        // The empty-field and short-number refusals are asserted without any wait, so both checks
        // happen on the click itself.
        click(forget, R.id.btSend);
        assertEquals("请输入手机号码或邮箱地址!", toast());
        type(forget, R.id.et_account, "12345");
        click(forget, R.id.btSend);
        assertEquals("请输入正确的手机号码!", toast());
        type(forget, R.id.et_account, "nobody@mail.example");
        click(forget, R.id.btSend);
        // A mail address passes the local checks, so this refusal comes from the server and must
        // be awaited; the page has to stay open afterwards.
        TestBackend.idleUntil(() -> "账号不存在".equals(toast()));
        assertFalse(forget.isFinishing());
    }
}
