/*
 * Robolectric tests of the home tab's lists, which load from the server once the home screen
 * launches. The first test waits for the school and hot news lists and checks their text, then
 * opens a hot item's details page and a service entry's welcome page by the URL each web view
 * loaded. The second test points the client at an address that refuses connections and checks that
 * a failure toast shows and the school list stays empty.
 */
package com.dramemex.chunfeng.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.activity.home.NewsDetailsActivity;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab: school and hot news from qryNewsList, a news item opening its details page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void newsListsShowAndAnItemOpensItsPage() throws Exception {
        // The student number set on the login result is what ends up in the welcome page's URL.
        HomeStart.login("小明", false).stuid = "20190001"; // a new student the welcome pages know
        HomeActivity home = HomeStart.launch();
        RecyclerView school = home.findViewById(R.id.recyclerViewSchool);
        RecyclerView hot = home.findViewById(R.id.recyclerViewHot);
        // Both lists fill asynchronously, so the test polls until each adapter has items.
        TestBackend.idleUntil(() -> school.getAdapter().getItemCount() > 0 && hot.getAdapter().getItemCount() > 0);
        assertTrue(HomeStart.texts(school).startsWith("2019级新生报到须知 新生请于9月1日"));
        assertTrue(HomeStart.texts(hot).startsWith("校园运动会开始报名"));

        // Check-more opens no screen yet; it only shows a toast.
        HomeStart.click(home.findViewById(R.id.schoolCheckMore));
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());

        // Tapping the first hot item loads its details page, whose URL carries that item's news_id
        // of 2.
        LoginSteps.click(hot.getChildAt(0));
        NewsDetailsActivity details = (NewsDetailsActivity) HomeStart.follow(home);
        WebView webView = details.findViewById(R.id.webView);
        assertEquals("http://app.example/general/news/news_show.html?news_id=2", shadowOf(webView).getLastLoadedUrl());

        RecyclerView services = home.findViewById(R.id.recyclerViewService);
        // The service entries load separately, so the test polls until 掌上迎新 appears before tapping
        // it.
        TestBackend.idleUntil(() -> HomeStart.texts(services).contains("掌上迎新"));
        LoginSteps.click(services.getChildAt(0));
        // Opening the welcome page is asynchronous, so the test polls for a queued activity start.
        TestBackend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        WelcomeHomeActivity welcome = (WelcomeHomeActivity) HomeStart.follow(home);
        // The loaded URL ends with the student number set at login as its stuid.
        assertEquals("http://app.example/welcome/1001/index.html?stuid=20190001",
                shadowOf((WebView) welcome.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void unreachableServerShowsTheFailure() throws Exception {
        HomeStart.login("小红", false);
        // Nothing listens on port 1 of localhost, so every request fails; it is set after login
        // and before launch, so only the home screen's requests meet it.
        System.setProperty("chunfeng.server", "http://127.0.0.1:1");
        HomeActivity home = HomeStart.launch();
        TestBackend.idleUntil(() -> ShadowToast.showedToast("网络连接失败,请重试!"));
        // After a failed load the school list stays empty.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerViewSchool)).getAdapter().getItemCount());
    }
}
