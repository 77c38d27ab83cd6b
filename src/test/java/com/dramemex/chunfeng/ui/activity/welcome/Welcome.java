package com.dramemex.chunfeng.ui.activity.welcome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;

import org.robolectric.shadows.ShadowJsPromptResult;

/** The new student's way in: the login screen's new-student entry, the welcome page's js:// bridge, the SMS login. */
final class Welcome {
    static final String ID = "410102200103151233", PHONE = "13700000013";

    private Welcome() {
    }

    /** launcher → login → 新生入口 */
    static WelcomeHomeActivity home() throws Exception {
        Activity login = LoginSteps.start();
        login.findViewById(R.id.btNs).performClick();
        return (WelcomeHomeActivity) follow(login);
    }

    /** the welcome page with the seeded student logged in through its login action */
    static WelcomeHomeActivity start() throws Exception {
        WelcomeHomeActivity home = home();
        EnterActivity enter = (EnterActivity) open(home, "0", "");
        login(enter, ID);
        TestBackend.idleUntil(enter::isFinishing);
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
        return home;
    }

    static Activity follow(Activity from) throws Exception {
        return LoginSteps.follow(from);
    }

    /** the page calls the app through its prompt bridge */
    static void prompt(Activity home, String message) {
        WebView web = home.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", ShadowJsPromptResult.newInstance());
    }

    /** the page's button for an action: the screen it opens */
    static Activity open(Activity home, String action, String state) throws Exception {
        prompt(home, "js://webview?{\"action\":\"" + action + "\",\"state\":\"" + state + "\"}");
        return follow(home);
    }

    /** types the ID number and phone, asks for the SMS code and logs in with it */
    static void login(EnterActivity enter, String id) throws Exception {
        ((EditText) enter.findViewById(R.id.etAccount)).setText(id);
        ((EditText) enter.findViewById(R.id.etPhone)).setText(PHONE);
        enter.findViewById(R.id.chronometer).performClick();
        TestBackend.idleUntil(() -> !enter.findViewById(R.id.chronometer).isEnabled());
        ((EditText) enter.findViewById(R.id.etVerification)).setText(TestBackend.server().store.smsCodes.get(PHONE));
        enter.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
