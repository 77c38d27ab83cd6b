/*
 * Tests the me tab's audit list, web pages, collection row and avatar preview against the stub
 * backend under Robolectric. The audit tests change the store's users directly so that only chosen
 * users are waiting, then check the list rows and the regState values written back. The web page
 * test checks that the token saved after login and the user id reach each page, in the URL or as
 * cookies.
 */
package com.dramemex.chunfeng.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.PreviewActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The me tab's audit, web pages, collection and avatar preview. */
@RunWith(RobolectricTestRunner.class)
public class MeTabPagesTest {

    /**
     * Reads the last URL given to the page's webView through Robolectric's WebView shadow.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void anAuditorPassesAndFailsWaitingUsers() throws Exception {
        Store store = TestBackend.server().store;
        // Holds the store's lock while it marks every existing user as regState "1", so that only
        // the two users added next are waiting and the list shows exactly two rows.
        synchronized (store) {
            store.users.values().forEach(u -> u.regState = "1");
        }
        Store.User first = store.addUser("待审甲", "", "13700000001", "");
        Store.User second = store.addUser("待审乙", "", "", "yi@example.com");
        // The logged-in auditor is also set to "1", so the auditor is not listed among the waiting
        // users.
        HomeStart.login("审核员", true).regState = "1";
        HomeActivity home = HomeStart.launch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlToExamine).getVisibility());
        ToExamineActivity audit = (ToExamineActivity) HomeStart.meRow(home, R.id.rlToExamine);
        RecyclerView list = audit.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
        // The pass and refuse button labels are stripped from the row text, leaving the name and
        // the contact: a phone number for the first user, an email for the second.
        assertEquals("待审甲 13700000001 ", HomeStart.texts(list.getChildAt(0)).replaceAll("(通过|拒绝) ", ""));
        assertEquals("待审乙 yi@example.com ", HomeStart.texts(list.getChildAt(1)).replaceAll("(通过|拒绝) ", ""));

        // Passing the first user removes its row, so the second user moves to index 0 and the next
        // click at index 0 refuses that user, whose state becomes "2".
        HomeStart.click(list.getChildAt(0).findViewById(R.id.tv_examnie_ok));
        TestBackend.idleUntil(() -> "1".equals(first.regState) && "审核通过！".equals(ShadowToast.getTextOfLatestToast()));
        HomeStart.click(list.getChildAt(0).findViewById(R.id.tv_examnie_cancel));
        TestBackend.idleUntil(() -> "2".equals(second.regState) && "拒绝成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theAuditListIsRefusedToOthers() throws Exception {
        HomeStart.login("小明", false);
        assertEquals(View.GONE, HomeStart.launch().findViewById(R.id.rlToExamine).getVisibility());
        // Starting the audit screen directly as a user who isn't an auditor brings the permission
        // toast and leaves the adapter empty.
        ToExamineActivity audit = org.robolectric.Robolectric.setupActivity(ToExamineActivity.class);
        TestBackend.idleUntil(() -> ShadowToast.showedToast("没有审核权限"));
        assertEquals(0, ((RecyclerView) audit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void pagesCarryTheUsersTokenAndId() throws Exception {
        Store.User user = HomeStart.login("小明", false);
        String token = SPUtils.getInstance().getString("token");
        HomeActivity home = HomeStart.launch();
        // Both pages get the saved token and the user id as query parameters on the page URL.
        assertEquals("http://app.example/general/identity/sfrz.html?token=" + token + "&id=" + user.id,
                loaded(HomeStart.meRow(home, R.id.authentication)));
        assertEquals("http://app.example/general/circle/quanzi.html?token=" + token + "&id=" + user.id,
                loaded(HomeStart.meRow(home, R.id.rlAlbum)));
        Activity service = HomeStart.meRow(home, R.id.rlOnlineService);
        assertEquals("http://service.example/general/online/zaixiankefu.html", loaded(service));
        // The online service page loads a plain URL and gets the token, user id and phone number
        // as cookies for that URL.
        String cookies = CookieManager.getInstance().getCookie("http://service.example/general/online/zaixiankefu.html");
        assertTrue(cookies, cookies.contains("token=" + token) && cookies.contains("userId=" + user.id));
        assertTrue(cookies, cookies.contains("phone_no=" + user.mobile));

        HomeStart.click(home.findViewById(R.id.rlCollection));
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
        // A saved photo URL is set so that tapping the avatar opens PreviewActivity.
        SPUtils.getInstance().put("user_photo", "http://files.example/me.png");
        HomeStart.click(home.findViewById(R.id.userIcon));
        assertTrue(HomeStart.follow(home) instanceof PreviewActivity);
    }
}
