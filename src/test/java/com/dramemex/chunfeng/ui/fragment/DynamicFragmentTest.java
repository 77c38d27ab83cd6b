/*
 * A Robolectric test that logs in, opens the fourth bottom tab and checks that the four entries of
 * its grid open their own screens. The helper open clicks an entry and returns the activity the
 * home screen started. The scan entry is started for a result instead, and the test answers it
 * with a QR payload asking to add a friend, then waits for the profile screen that payload leads
 * to.
 */
package com.dramemex.chunfeng.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.ScanerCodeActivity;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.CircleActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.SportCalendarActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;

/** The dynamic tab: circle, service, scan and sports calendar entries, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    /**
     * HomeStart.follow returns the activity the click started, so each entry's target can be
     * checked by class.
     */
    private static Activity open(HomeActivity home, RecyclerView entries, int position) {
        HomeStart.click(entries.getChildAt(position));
        return HomeStart.follow(home);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        HomeStart.login("小明", false);
        // The friend's id goes into the scan result below, and the profile it opens should show
        // this name.
        Store.User friend = TestBackend.server().store.addUser("小红", "", "", "");
        // Camera permission is granted before launch, as the scan entry needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeStart.launch();
        // Child 3 of the tab bar is the dynamic tab, whose fragment is tagged DYNAMIC.
        HomeStart.click(((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(3));
        RecyclerView entries = home.getSupportFragmentManager().findFragmentByTag("DYNAMIC").getView().findViewById(R.id.recyclerView);
        // HomeStart.texts joins the entry labels, each followed by a space, hence the trailing
        // space.
        assertEquals("圈子 服务 扫一扫 运动日历 ", HomeStart.texts(entries));
        assertEquals(CircleActivity.class, open(home, entries, 0).getClass());
        assertEquals(ServiceActivity.class, open(home, entries, 1).getClass());
        // Position 2 is skipped here because the scan entry starts its screen for a result and is
        // checked separately.
        assertEquals(SportCalendarActivity.class, open(home, entries, 3).getClass());

        HomeStart.click(entries.getChildAt(2));
        // The pending request is kept so the result can be delivered against its intent.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanerCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The RESULT extra carries JSON with action addFriend and the friend's userId as content,
        // the form the scan result is read in.
        Intent read = new Intent().putExtra("RESULT", "{\"action\":\"addFriend\",\"content\":{\"userId\":\"" + friend.id + "\"}}");
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, read);
        // Looking up the user is asynchronous, so the test polls until the home screen has queued
        // the next activity start.
        TestBackend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        QryuserinfoActivity profile = (QryuserinfoActivity) HomeStart.follow(home);
        // The profile's view tree must show the scanned friend's name.
        assertTrue(HomeStart.texts(profile.getWindow().getDecorView()).contains("小红"));
    }
}
