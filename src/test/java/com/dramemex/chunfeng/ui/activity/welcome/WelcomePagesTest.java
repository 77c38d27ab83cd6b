/*
 * Opens three welcome-page actions in turn and checks where each one goes. "knowledge" loads the
 * address given as its state, and "map" opens the campus map once location permissions are
 * granted. "cfx" opens HomeActivity and finishes the welcome page, and that screen's ll_cfs opens
 * a portal page carrying the student number.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome page's campus pages: safety knowledge, the campus map, and the home screen's campus pages. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePagesTest {

    /**
     * Reads the shadow WebView's last loaded URL, which is the address as passed to loadUrl.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void campusPagesOpenAtTheirAddresses() throws Exception {
        WelcomeHomeActivity home = Welcome.start();
        // For this action the state field carries the page address itself.
        Activity knowledge = Welcome.open(home, "knowledge", "http://app.example/welcome/1001/knowledge.html");
        assertEquals("安全知识", ((TextView) knowledge.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.example/welcome/1001/knowledge.html", loaded(knowledge));

        // Grants location permissions first, as the map screen needs them.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity map = Welcome.open(home, "map", "");
        assertEquals("校园导航", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());

        Activity main = Welcome.open(home, "cfx", "");
        // The welcome page finishes as HomeActivity opens.
        assertTrue(main instanceof HomeActivity && home.isFinishing());
        LoginSteps.click(main.findViewById(R.id.ll_cfs));
        shadowOf(Looper.getMainLooper()).idle();
        // The portal address ends with the student number 20190001 as stuid.
        assertEquals("http://portal.example/welcome/cfs.html?stuid=20190001", loaded(Welcome.follow(main)));
    }
}
