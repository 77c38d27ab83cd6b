package com.dramemex.chunfeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.activity.LoginActivity;
import com.dramemex.chunfeng.ui.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Steps a user takes from the app's start: launch, type, tap, follow the screen opened, log in. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** Installs the app with storage granted, starts the launcher's splash and the screen it opens. */
    public static Activity start() throws Exception {
        return follow(launch());
    }

    /** Installs the app with storage granted and starts the launcher's splash, letting its countdown run. */
    public static Activity launch() throws Exception {
        // Started before the splash is built so the chunfeng.server property already points the
        // app at this server.
        TestBackend.server();
        // Runs before the splash so state left by an earlier test in this JVM does not reach the
        // new screen.
        newProcess();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its set-up already sees storage granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launcher's own intent, so the splash starts exactly as it does from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock two seconds, so posts delayed up to that long run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** As in a new process: no IM socket, its address not fetched yet and no screen on the bus (tests before may have left them). */
    public static void newProcess() throws Exception {
        // Clearing these three brings the app back to its state in a new process before anything
        // starts.
        NettyClient.getInstance().disconnect();
        Constant.BaseUrl = "";
        Constant.BasePort = -1;
        // Clearing the default instance drops every subscriber from earlier tests; the next
        // EventBus.getDefault() builds an empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits until the activity starts another screen, then starts that screen as the system would. */
    public static Activity follow(Activity from) throws Exception {
        // The next screen may start only after a network callback, so this polls rather than
        // checking once.
        TestBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Throws if the started component is not an Activity.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        // Lets what the new screen posted during set-up run before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the result of a finished screen to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity parent) {
        // A result only exists once the child has called finish().
        assertTrue(child.isFinishing());
        // The child's own intent stands for the request intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a view as a finger does: it is shown, has a width and a height, and takes the click. */
    public static void click(View view) {
        tappable(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger reaches only a view that is shown and has a width and a height. */
    public static void tappable(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a finger comes after the next frame
        // A view that is gone, or has a hidden parent, fails here instead of taking a click no
        // user could make.
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The last toast shown, once the main looper has run. */
    public static String toast() {
        // Toasts are shown through the main looper, so it has to run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the SMS code the stand-in server issued to the phone. */
    public static String smsCode(String phone) throws Exception {
        // The code is issued when the app's request reaches the server, which comes later than the
        // tap.
        TestBackend.idleUntil(() -> TestBackend.server().store.smsCodes.containsKey(phone));
        return TestBackend.server().store.smsCodes.get(phone);
    }

    /** From the start, logs in on the password tab and returns the screen the login opens (home). */
    public static Activity logIn(String account, String password) throws Exception {
        Activity login = start();
        // Fails if a login from an earlier test left the app going straight past this screen.
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btLogin);
        return follow(login);
    }
}
