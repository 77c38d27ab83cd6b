/*
 * Covers RegistActivity, opened from the login screen's btReg. fill writes all four form fields on
 * every call, so each attempt replaces the earlier input. The phone path requests an SMS code and
 * waits for the page to finish. The mail path is chosen with iBSwitch and waits for the page's
 * confirmation state. Both paths end by logging in with the new account. The third test walks the
 * form rules one at a time and ends with the server refusing a name that is already taken.
 */
package com.dramemex.chunfeng.ui.activity;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.LoginSteps.smsCode;
import static com.dramemex.chunfeng.LoginSteps.toast;
import static com.dramemex.chunfeng.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering from the login screen, by phone with an SMS code or by e-mail; the new account then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    private static Activity openRegist() throws Exception {
        Activity login = LoginSteps.start();
        click(login, R.id.btReg);
        return follow(login);
    }

    private static void fill(Activity regist, String name, String account, String psd, String check) {
        type(regist, R.id.et_userName, name);
        type(regist, R.id.et_account, account);
        type(regist, R.id.et_psd, psd);
        type(regist, R.id.et_checkPsd, check);
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        Activity regist = openRegist();
        fill(regist, "pia", "15800000201", "secret1", "secret1");
        click(regist, R.id.chronometer);
        type(regist, R.id.et_code, smsCode("15800000201"));
        // The form is submitted only after the code request has reported success.
        TestBackend.idleUntil(() -> "验证获取成功!".equals(toast()));
        click(regist, R.id.bt_regist);
        // A successful phone registration finishes the page; the toast is read only after that.
        TestBackend.idleUntil(regist::isFinishing);
        assertEquals("恭喜您,注册成功...", toast());
        // The phone number itself serves as the login account here.
        assertTrue(LoginSteps.logIn("15800000201", "secret1") instanceof HomeActivity);
    }

    @Test
    public void registerByMailThenLogIn() throws Exception {
        Activity regist = openRegist();
        click(regist, R.id.iBSwitch);
        fill(regist, "quin", "quin@mail.example", "secret1", "secret1");
        click(regist, R.id.bt_regist);
        // After mail registration the page stays open; the tv_title text changing is the sign that
        // the server answered, and toEmail is then visible.
        TestBackend.idleUntil(() -> "返回登录".contentEquals(((TextView) regist.findViewById(R.id.tv_title)).getText()));
        assertEquals(View.VISIBLE, regist.findViewById(R.id.toEmail).getVisibility());
        assertTrue(LoginSteps.logIn("quin", "secret1") instanceof HomeActivity);
    }

    @Test
    public void formRulesAndATakenNameAreRefused() throws Exception {
        TestBackend.server().store.addUser("rosa", "secret1", "", "");
        Activity regist = openRegist();
        click(regist, R.id.iBSwitch);
        // Each fill fixes one fault at a time: an address without a domain suffix, a
        // five-character password, a mismatched repeat, and finally a valid form whose name
        // belongs to the seeded user.
        fill(regist, "rosa", "rosa@mail", "secret1", "secret1");
        click(regist, R.id.bt_regist);
        assertEquals("请输入正确的邮箱地址!", toast());
        fill(regist, "rosa", "rosa@mail.example", "12345", "12345");
        click(regist, R.id.bt_regist);
        assertEquals("请输入大于六位数的密码!", toast());
        fill(regist, "rosa", "rosa@mail.example", "secret1", "secret2");
        click(regist, R.id.bt_regist);
        assertEquals("两次密码输入不一致，请检验!", toast());
        fill(regist, "rosa", "rosa@mail.example", "secret1", "secret1");
        click(regist, R.id.bt_regist);
        // The taken name is reported by the server, so it is awaited, and im_error must then be
        // visible.
        TestBackend.idleUntil(() -> "用户名已存在".equals(toast()));
        assertEquals(View.VISIBLE, regist.findViewById(R.id.im_error).getVisibility());
    }
}
