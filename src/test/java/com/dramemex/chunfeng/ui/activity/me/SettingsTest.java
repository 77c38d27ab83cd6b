/*
 * Tests the privacy, notification and tab-order settings reached from the me tab under
 * Robolectric. Switches are toggled through HomeStart.tap and row clicks, and their SPUtils
 * preferences are checked. Notification settings are sent to the stub server when the screen
 * pauses, so those tests keep an ActivityController in order to pause it. The tab test swipes list
 * rows open and clicks the revealed menu button, then restarts home to see the saved order
 * applied.
 */
package com.dramemex.chunfeng.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Privacy, notification and tab settings reached from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void privacySwitchesAndRows() throws Exception {
        HomeStart.login("小明", false);
        PrivacyActivity privacy = (PrivacyActivity) HomeStart.meRow(HomeStart.launch(), R.id.rlPrivacy);
        SwitchButton motion = privacy.findViewById(R.id.switch_button_motion);
        SwitchButton ranking = privacy.findViewById(R.id.switch_button_sport_raning);
        // Both preferences are read with a default of true, so false means turning the motion
        // switch off also wrote ranking off; ranking then refuses to turn on while motion stays
        // off.
        HomeStart.tap(motion);
        assertFalse(SPUtils.getInstance().getBoolean("step", true));
        assertFalse(SPUtils.getInstance().getBoolean("sport_raning", true));
        assertFalse(ranking.isChecked());
        HomeStart.tap(ranking);
        assertEquals("请先打开健康追踪!", ShadowToast.getTextOfLatestToast());
        assertFalse(ranking.isChecked());

        SwitchButton add = privacy.findViewById(R.id.switch_button_add);
        boolean was = add.isChecked();
        // Clicking the whole rl_add row flips its switch, whichever state it started in.
        HomeStart.click(privacy.findViewById(R.id.rl_add));
        assertNotEquals(was, add.isChecked());
        HomeStart.click(privacy.findViewById(R.id.rl_blacklist));
        assertEquals(BlackListActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationSettingsAreSentToTheServer() throws Exception {
        Store.User user = HomeStart.login("小明", false);
        SetActivity set = (SetActivity) HomeStart.meRow(HomeStart.launch(), R.id.rlSet);
        HomeStart.click(set.findViewById(R.id.rlMsgNof));
        // The controller is kept because the settings are sent on pause: the local preference
        // changes on tap, but the server value is only awaited after nof.pause().
        ActivityController<?> nof = HomeStart.followController(set);
        HomeStart.tap(nof.get().findViewById(R.id.switch_button_show));
        assertFalse(SPUtils.getInstance().getBoolean("noticedetails", true));
        nof.pause();
        TestBackend.idleUntil(() -> "0".equals(user.settings.get("show_msgDetail")));
        // Only show_msgDetail changed, so message_notif reaches the server as "1".
        assertEquals("1", user.settings.get("message_notif"));
    }

    @Test
    public void notificationSettingsComeBackWhenTheServerRefuses() throws Exception {
        Store.User user = HomeStart.login("小明", false);
        SetActivity set = (SetActivity) HomeStart.meRow(HomeStart.launch(), R.id.rlSet);
        HomeStart.click(set.findViewById(R.id.rlMsgNof));
        ActivityController<?> nof = HomeStart.followController(set);
        HomeStart.tap(nof.get().findViewById(R.id.switch_button_newmsg));
        assertFalse(SPUtils.getInstance().getBoolean("isnotice", true));
        // Removing the user from the store makes the pause-time upload fail, and the local
        // isnotice preference is then put back to true.
        TestBackend.server().store.users.remove(user.id);
        nof.pause();
        TestBackend.idleUntil(() -> SPUtils.getInstance().getBoolean("isnotice", false));
    }

    /** A finger swipes the row to the left, which slides out its menu button, and returns that button. */
    private static View swiped(View row) {
        View swipe = row.findViewById(R.id.layout_swipe);
        long t = SystemClock.uptimeMillis();
        // Starts 10 px in from the right edge at mid-height, moves 20, 40 and then 200 px left,
        // and lifts at 200 px, so the row scrolls far enough to open fully.
        float y = swipe.getHeight() / 2f;
        float x = swipe.getWidth() - 10;
        for (float dx : new float[]{0, 20, 40, 200}) {
            int action = dx == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x - dx, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 200, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View menu = row.findViewById(R.id.right);
        // A fully opened row has scrollX equal to the menu's width, so this checks that the swipe
        // opened it all the way.
        assertEquals(menu.getWidth(), swipe.getScrollX());
        return menu;
    }

    @Test
    public void removedAndAddedTabsReorderHome() throws Exception {
        HomeStart.login("小明", false);
        HomeActivity home = HomeStart.launch();
        SetActivity set = (SetActivity) HomeStart.meRow(home, R.id.rlSet);
        RecyclerView tabs = set.findViewById(R.id.recyclerView);
        // Removes row 1 before row 0, and the removed list shows them in that order after the
        // switch labels are stripped.
        HomeStart.click(swiped(tabs.getChildAt(1)));
        HomeStart.click(swiped(tabs.getChildAt(0)));
        RecyclerView removed = set.findViewById(R.id.recyclerViewDel);
        assertEquals("消息 首页 ", HomeStart.texts(removed).replace("切换 ", ""));
        // Restoring the second removed item stores the resulting tab order in home_style as a JSON
        // array of names.
        HomeStart.click(swiped(removed.getChildAt(1)));
        assertEquals("[\"CONTACTS\",\"ME\",\"HOME\"]", SPUtils.getInstance().getString("home_style"));

        // Restarting home makes it rebuild its tab bar from the saved order.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        assertEquals("联系人 动态 我的 首页 ", HomeStart.texts((ViewGroup) home.findViewById(R.id.commonTabLayout)));
    }
}
