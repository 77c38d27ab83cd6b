package com.dramemex.chunfeng.ui.activity.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.flyco.tablayout.CommonTabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

/** The start of the sports jobs: a user of the stand-in Store logged in as the login code leaves it, and the launcher. */
public final class SportsStart {
    private SportsStart() {
    }

    /** a new user with a token, stored as LoginActivity.loginSuccess (and the IM login for socket_userid) writes it */
    public static Store.User login(Store store, String name) {
        // The name gets System.nanoTime() appended so users stay distinct when tests share the
        // store. The mobile is "138" plus an eight-digit number, for example nextId 5 gives
        // "13810000005". This holds while nextId stays below 90000000.
        Store.User user = store.addUser(name + System.nanoTime(), "123456", "138" + (10000000 + store.nextId()), "");
        // The key is spelled "isloign" as it stands, the same key HomeActivityTest reads after
        // logout.
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", store.newToken(user));
        SPUtils.getInstance().put("userid", String.valueOf(user.id));
        // This keeps user.id's own type, unlike the String stored under "userid". HomeActivityTest
        // reads this key with getInt.
        SPUtils.getInstance().put("socket_userid", user.id);
        SPUtils.getInstance().put("phone", user.mobile);
        return user;
    }

    /** after a test: home's chat connection closed without reconnecting, as a later test of the client expects */
    public static void leave() {
        // Reconnecting is turned off before the disconnect, so closing does not start a new
        // connection that outlives the test.
        NettyClient.getInstance().setDoReconnect(false);
        NettyClient.getInstance().disconnect();
        Constant.BaseUrl = ""; // 其地址的密钥随偏好设置一起清掉了
        Constant.BasePort = -1;
    }

    /** the launcher's splash screen, after its countdown, opens home */
    public static HomeActivity launchHome() {
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the splash is built, so its storage permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The package manager's launch intent starts the splash the way the home screen does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of main-looper time runs the countdown. With less time, follow finds no
        // started activity and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The cast throws ClassCastException if the splash opens anything but home, for example an
        // unlock screen.
        return (HomeActivity) follow(splash);
    }

    /** home's "我的" tab, then the row with this id: the screen it starts */
    public static Activity fromMe(int rowId) {
        HomeActivity home = launchHome();
        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        // This relies on "我的" being the last tab.
        LoginSteps.click(tabs.getChildAt(tabs.getChildCount() - 1));
        LoginSteps.click(home.findViewById(rowId));
        return follow(home);
    }

    /** builds the activity the given one started last */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns. A second follow on the same
        // activity gets the next one, or null, which fails at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Idling runs what setup posted to the main looper before the caller reads views.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that can't be found fails the test without a checked exception for callers.
            throw new AssertionError(e);
        }
    }

    /** a tap (down and up) at x, y of the view */
    public static void tap(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // 先完成布局
        // Down at 0 ms and up at 10 ms at the same point is far inside the long-press timeout, so
        // it is handled as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** a sport record of the user on the stand-in, as addSport keeps it */
    public static void record(Store store, Store.User user, String dateTag, double distance, long duration) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", store.nextId());
        r.put("master", user.id);
        r.put("distance", distance);
        // Calorie is distance / 20, for example 3000 gives 150.0.
        r.put("calorie", distance / 20);
        r.put("speed", 2.5);
        r.put("distribution", 6.0);
        r.put("duration", duration);
        r.put("startTime", 1560000000000L);
        // Duration is in seconds and the times are in milliseconds: 600 s gives an endTime 600000
        // after startTime.
        r.put("endTime", 1560000000000L + duration * 1000);
        r.put("pathLine", "");
        r.put("startPoint", "");
        r.put("endPoint", "");
        r.put("dateTag", dateTag);
        // Records are kept per user id, in the order they were added.
        store.sports.computeIfAbsent(user.id, k -> new ArrayList<>()).add(r);
    }

    /** the text of the TextView with this id inside the view */
    public static String text(View view, int id) {
        // This throws ClassCastException if the id is not a TextView, and NullPointerException if
        // the view has no such id.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** row i of the list as its adapter makes and binds it */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // This makes a fresh holder, not attached to the list. It has no layout, so use shownRow
        // for what is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** row i of the list as it is shown: the list scrolled to it as a finger would, after the next frame */
    public static View shownRow(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // 50 ms lets the scroll's layout pass run. findViewByPosition returns null if row i was
        // not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** rows the list's adapter holds (none before its reply set one) */
    public static int rows(RecyclerView list) {
        // Before an adapter is set this gives 0 instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
