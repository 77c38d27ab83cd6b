package com.dramemex.chunfeng.ui.activity.welcome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.weight.CustomProgressDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.time.Duration;

import stubserver.ImServer;
import stubserver.StubServer;

/** The new student's way in: the login screen's new-student entry, the welcome page's js:// bridge, the SMS login. */
final class Welcome {
    /**
     * the seeded student's ID number and phone; the SMS code is looked up in the store under
     * PHONE.
     */
    static final String ID = "410102200103151233", PHONE = "13700000013";

    private static StubServer server;

    private Welcome() {
    }

    /** the welcome tests' own stand-in backend: the seeded student's record is not shared with other tests in the JVM */
    static StubServer server() throws Exception {
        // started once per JVM and kept, with the IM server on the same store, so every welcome
        // test sees the same seeded student.
        if (server == null) {
            server = StubServer.start();
            ImServer.start(server.store);
        }
        // set on every call, not only at start: other tests point chunfeng.server elsewhere (one
        // at an unreachable port), and this puts the app back on this server.
        System.setProperty("chunfeng.server", server.url());
        return server;
    }

    /** launcher → login → 新生入口 → the first visit's guide pages, tapped through to the welcome page */
    static WelcomeHomeActivity home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        Activity login = LoginSteps.start();
        // called before the new-student entry is tapped, so that screen's requests reach this
        // server.
        server();
        LoginSteps.click(login.findViewById(R.id.btNs));
        WelcomeHomeActivity home = (WelcomeHomeActivity) follow(login);
        View next = home.findViewById(R.id.btNext);
        // at most five taps; stops as soon as the button hides, which also covers visits where no
        // guide pages show.
        for (int page = 0; page < 5 && next.isShown(); page++) {
            LoginSteps.click(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the last page fades out
        }
        return home;
    }

    /** the welcome page with the seeded student logged in through its login action */
    static WelcomeHomeActivity start() throws Exception {
        WelcomeHomeActivity home = home();
        // action "0" is the page's login button, which opens EnterActivity.
        EnterActivity enter = (EnterActivity) open(home, "0", "");
        login(enter, ID);
        TestBackend.idleUntil(enter::isFinishing);
        // the welcome page learns of the login only from EnterActivity's result, which has to be
        // handed back by hand.
        back(home, enter);
        return home;
    }

    static Activity follow(Activity from) throws Exception {
        return LoginSteps.follow(from);
    }

    /** the page calls the app through its prompt bridge, as a tap on the page does: the page shows, no guide over it */
    static void prompt(Activity home, String message) {
        WebView web = home.findViewById(R.id.webView);
        // lets the page and guide settle so the visibility check below sees their current state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("the welcome page is not shown", web.isShown() && !home.findViewById(R.id.rlGuide).isShown());
        // called on the chrome client directly, with a fresh result, as WebView would for the
        // page's prompt().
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
        LoginSteps.click(enter.findViewById(R.id.chronometer));
        // the chronometer is disabled once the countdown runs, after the code request, so by then
        // the store holds the code for PHONE.
        TestBackend.idleUntil(() -> !enter.findViewById(R.id.chronometer).isEnabled());
        ((EditText) enter.findViewById(R.id.etVerification)).setText(server().store.smsCodes.get(PHONE));
        LoginSteps.click(enter.findViewById(R.id.bt_login));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the screen gets what the screen it started hands back */
    static void back(Activity screen, Activity child) throws Exception {
        // the child's own start intent stands for the request the screen made; its result code and
        // data go back as the child set them.
        shadowOf(screen).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** types into the text or phone screen the screen opened and confirms */
    static void input(Activity screen, String text) throws Exception {
        Activity input = follow(screen);
        ((EditText) input.findViewById(input instanceof InputPhoneActivity ? R.id.et_phone : R.id.et_input)).setText(text);
        LoginSteps.click(input.findViewById(R.id.re_tv_right));
        shadowOf(Looper.getMainLooper()).idle();
        back(screen, input);
    }

    /** takes a photo in the picture dialog the screen opened */
    static void takePhoto(Activity screen) throws Exception {
        LoginSteps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // the camera hands back a 40×40 bitmap under "data", the thumbnail form of a capture
        // result.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, photo);
        settle();
    }

    /** waits until no loading view shows */
    static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // polls until no CustomProgressDialog is showing; dialogs of other kinds do not hold the
        // wait.
        TestBackend.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** taps a view and lets the screen answer */
    static void click(View view) throws Exception {
        LoginSteps.click(view);
        settle();
    }

    /** the view of the step (fragment) the screen shows */
    static View shown(Activity screen) {
        // the last visible fragment wins; null when none is visible.
        View shown = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /** taps a row of a list */
    static void row(RecyclerView list, int position) throws Exception {
        click(item(list, position));
    }

    /** a row of a list as laid out on the screen */
    static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the list lays out its rows on the next frame
        // null until the row is laid out, hence the assertion rather than a later null pointer.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", row);
        return row.itemView;
    }

    /** takes the first entry of the wheel the screen opened */
    static void pick(Activity screen) throws Exception {
        Activity wheel = follow(screen);
        // confirms without scrolling, so the wheel's first entry is taken.
        click(wheel.findViewById(R.id.complete));
        back(screen, wheel);
    }
}
