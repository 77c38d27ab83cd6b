package com.dramemex.chunfeng.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.dramemex.chunfeng.ui.activity.chat.SearchFriendActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import stubserver.Store;

/** A stand-in user running the app from the launcher, logged in as the login screen leaves it. */
public final class AppUser {
    private AppUser() {
    }

    public static Store store() throws Exception {
        return TestBackend.server().store;
    }

    /** Stores the login as LoginActivity.loginSuccess does, starts the launcher and waits for the IM login. */
    public static HomeActivity home(Store.User u) throws Exception {
        // one token serves both the HTTP login and the socket login.
        String token = store().newToken(u);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        // keys as the app reads them, spelling included; a different key would leave the app
        // logged out.
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("socket_token", token);
        SPUtils.getInstance().put("userid", String.valueOf(u.id));
        // -1 so the wait below passes only once the IM login writes this user's id.
        SPUtils.getInstance().put("socket_userid", -1);
        NettyClient.getInstance().disconnect(); // a test run earlier in this JVM may have connected its user
        Constant.BaseUrl = ""; // as in a new process: serviceInfo gives the address and key
        Constant.BasePort = -1;
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // two seconds of clock for the splash screen's delayed move to the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = (HomeActivity) start(splash);
        waitFor(() -> SPUtils.getInstance().getInt("socket_userid") == u.id);
        return home;
    }

    /** Opens the contacts tab; gives the tab's view (other tabs hold views of the same ids). */
    public static View contactsTab(HomeActivity home) {
        // child 2 of the tab bar is the contacts tab.
        LoginSteps.click(((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(2));
        return home.getSupportFragmentManager().findFragmentByTag("CONTACTS").getView();
    }

    /** Opens the contacts tab; gives its list. */
    public static ListView contacts(HomeActivity home) {
        return contactsTab(home).findViewById(R.id.listView);
    }

    /** Opens the contacts tab's top menu, taps its item (0 发起群聊, 1 添加朋友, 2 扫一扫) and builds the screen that opens. */
    public static Activity contactsMenu(HomeActivity home, int item) throws Exception {
        LoginSteps.click(contactsTab(home).findViewById(R.id.re_im_right));
        // the popup's children in order are the menu items, so item indexes them directly.
        LoginSteps.click(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item));
        return start(home);
    }

    /** The user runs the app, opens 添加朋友 from the contacts menu and searches the phone number. */
    public static SearchFriendActivity search(Store.User me, String phone) throws Exception {
        SearchFriendActivity search = (SearchFriendActivity) contactsMenu(home(me), 1);
        EditText input = search.findViewById(R.id.search_input);
        input.setText(phone);
        // the search runs on the keyboard's search action, not on text change.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** A user asks another, found by phone number, to be friends. */
    public static void ask(Store.User me, Store.User friend) throws Exception {
        RecyclerView list = search(me, friend.mobile).findViewById(R.id.recyclerView);
        // row 1 holds the found user; its text ends in the button's label, which changes from 添加
        // to 已发送 once the request is sent.
        waitFor(() -> row(list, 1).get().endsWith("添加"));
        LoginSteps.click(list.getChildAt(1).findViewById(R.id.button));
        waitFor(() -> row(list, 1).get().endsWith("已发送"));
    }

    /** A finger's tap on the list's row at the position (headers count), as shown on screen. */
    public static void tapRow(ListView list, int position) {
        View row = shownRow(list, position);
        // performItemClick returns true only when an item click listener ran.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the list's row at the position (headers count), as shown on screen. */
    public static void pressRow(ListView list, int position) {
        assertTrue(shownRow(list, position).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the list lays out its rows
        // children are indexed from the first visible row: position 5 with first visible 3 is
        // child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is not on screen", row != null);
        LoginSteps.tappable(row);
        return row;
    }

    /** The text of a recycler's row once it is shown, else "". */
    public static Supplier<String> row(RecyclerView list, int i) {
        // gives "" until the row exists, so a waitFor condition can poll it.
        return () -> list.getChildCount() > i ? texts(list.getChildAt(i)).trim() : "";
    }

    /** The dialog last shown that holds the view (a loading dialog may show after it). */
    public static Dialog dialogWith(int id) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // the last matching dialog wins, so a later dialog holding the id replaces an earlier
            // one.
            dialog = shown.findViewById(id) != null ? shown : dialog;
        }
        return dialog;
    }

    /** Lets the clock run (the app posts delayed work) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // a 10 s real-time deadline; each round moves the looper clock 100 ms and sleeps 5 ms so
        // background threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Builds the activity the given one started last. */
    public static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // built from the started intent's component class and run through setup, so the screen is
        // resumed.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The list's rows between its header and footer, as their texts. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // getView with no recycled view builds every row fresh, so rows off screen count too.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    /** The texts shown in a view tree, space separated. */
    public static String texts(View view) {
        // a hidden view gives nothing, nor does anything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // each text ends with a space, so a row reads "bob B " and callers trim it.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
