/*
 * Drives LoginActivity through the LoginSteps helpers against the stub server's store. Each test
 * seeds users with addUser, works the screen by view ids and judges the outcome by toasts, the
 * next started activity and the keys read back through SPUtils. The SMS tab is the second child of
 * slidingTabLayout, and the issued code is fetched with smsCode for the typed number. Third-party
 * sign-in is scripted with UMShareAPI.answerNext before the click that starts it.
 */
package com.dramemex.chunfeng.ui.activity;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.LoginSteps.smsCode;
import static com.dramemex.chunfeng.LoginSteps.toast;
import static com.dramemex.chunfeng.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.Store;

/** Logging in from the login screen: password, phone with SMS code, and a third-party sign-in bound to a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Server answers arrive later on the main looper, so a plain toast() read could still return
     * an earlier toast such as the missing-password one; waiting for the exact text avoids that.
     */
    private static void waitForToast(String text) throws Exception {
        TestBackend.idleUntil(() -> text.equals(toast()));
    }

    @Test
    public void passwordLoginStoresTheUserAndLeadsHome() throws Exception {
        Store.User u = TestBackend.server().store.addUser("lina", "secret1", "15800000101", "");
        Activity home = LoginSteps.logIn("lina", "secret1");
        assertTrue(home instanceof HomeActivity);
        assertEquals("恭喜您,登录成功...", toast());
        assertTrue(SPUtils.getInstance().getBoolean("isloign"));
        assertEquals(String.valueOf(u.id), SPUtils.getInstance().getString("userid"));
        assertEquals("15800000101", SPUtils.getInstance().getString("phone"));
        // The stored token must map back to this same user in the store, which shows the app saved
        // the token the server issued.
        assertEquals(u, TestBackend.server().store.userByToken(SPUtils.getInstance().getString("token")));
    }

    @Test
    public void wrongOrMissingPasswordStaysOnLogin() throws Exception {
        TestBackend.server().store.addUser("mona", "secret1", "15800000102", "");
        Activity login = LoginSteps.start();
        type(login, R.id.et_account, "mona");
        click(login, R.id.btLogin);
        // An account without a password is refused on the click itself, before any request, as the
        // immediate read of the toast shows.
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btLogin);
        waitForToast("用户名或密码错误");
        // No next activity and a still-enabled login button show that a failed login leaves the
        // screen usable for another try.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.btLogin).isEnabled());
    }

    @Test
    public void smsLoginWithTheIssuedCodeLeadsHome() throws Exception {
        TestBackend.server().store.addUser("nora", "secret1", "15800000103", "");
        Activity login = LoginSteps.start();
        // Child 1 of the tab strip is the second tab, the page holding et_phone, chronometer and
        // et_code.
        click(((ViewGroup) login.findViewById(R.id.slidingTabLayout)).getChildAt(1));
        type(login, R.id.et_phone, "15800000103");
        // Clicking the chronometer asks for a code for the typed number; the success toast is
        // awaited before btLogin so the request has completed first.
        click(login, R.id.chronometer);
        type(login, R.id.et_code, smsCode("15800000103"));
        waitForToast("验证获取成功!");
        click(login, R.id.btLogin);
        assertTrue(follow(login) instanceof HomeActivity);
        assertEquals("nora", SPUtils.getInstance().getString("username"));
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() throws Exception {
        Activity login = LoginSteps.start();
        click(((ViewGroup) login.findViewById(R.id.slidingTabLayout)).getChildAt(1));
        type(login, R.id.et_phone, "15800000104");
        click(login, R.id.chronometer);
        String code = smsCode("15800000104");
        waitForToast("验证获取成功!");
        // Prefixing x makes the code differ from the issued one; the refusal is read at once, so
        // it is decided locally.
        type(login, R.id.et_code, "x" + code);
        click(login, R.id.btLogin);
        assertEquals("请输入正确的验证码!", toast());
        type(login, R.id.et_code, code);
        click(login, R.id.btLogin);
        // The correct code for a number with no account gets past the local check and is refused
        // by the server.
        waitForToast("该手机号未注册");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void qqSignInBindsAPhoneAndLeadsHome() throws Exception {
        Activity login = LoginSteps.start();
        // Queues the map the next authorization returns, here only a uid; it has to be queued
        // before the click that starts authorization.
        UMShareAPI.answerNext(Collections.singletonMap("uid", "qq-7"));
        click(login, R.id.qqLogin);
        Activity bind = follow(login);
        assertTrue(bind instanceof BindAccountActivity);
        type(bind, R.id.et_username, "15800000105");
        click(bind, R.id.chronometer);
        type(bind, R.id.et_code, smsCode("15800000105"));
        waitForToast("验证获取成功!");
        click(bind, R.id.bt_login);
        assertTrue(follow(bind) instanceof HomeActivity);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The bound account is looked up by the phone, and its thirdIds must hold the uid from the
        // queued answer under key "2".
        assertEquals("qq-7", TestBackend.server().store.findUser("15800000105").thirdIds.get("2"));
    }

    @Test
    public void signInWithoutThePlatformAppStaysOnLogin() throws Exception {
        Activity login = LoginSteps.start();
        // Nothing is queued here, so each platform button ends in its toast and no activity
        // starts.
        click(login, R.id.wcLogin);
        assertEquals("请先安装或更新微信客户端....", toast());
        click(login, R.id.qqLogin);
        assertEquals("QQ登录取消!", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
