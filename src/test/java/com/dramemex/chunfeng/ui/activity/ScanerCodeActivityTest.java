/*
 * Tests the scan screen opened from the contacts menu, fed through its album button. scan encodes
 * text with CodeUtils into a PNG in the cache dir and answers the album request with that file. It
 * then hands the scan screen's result to home, which acts on the decoded JSON. The friend test
 * follows the request through both users: oli sends it, pia accepts it from her new-friend list,
 * and oli's contacts then list pia. The second test checks how a sign-in code builds its page URL
 * and the toast for text that is no known action.
 */
package com.dramemex.chunfeng.ui.activity;

import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.scancode.CodeUtils;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.fragment.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

/** Scanning a QR code from the contacts menu: a user's card leads to asking them to be friends, a sign-in code to its page. */
@RunWith(RobolectricTestRunner.class)
public class ScanerCodeActivityTest {
    /**
     * Kept across scan calls within one test, so a second scan reuses the same home instead of
     * starting the app again; each test instance begins with null.
     */
    HomeActivity home;

    /** the user runs the app, opens 扫一扫 and picks a picture of the code (the camera's stand-in) */
    private void scan(Store.User me, String text) throws Exception {
        home = home == null ? AppUser.home(me) : home;
        Activity scan = AppUser.contactsMenu(home, 2);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture is written to a file because the album result is handed back as that
            // file's Uri.
            CodeUtils.createImage(text, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoginSteps.click(scan.findViewById(R.id.btAlbum));
        // Answers the activity the album button started with RESULT_OK and the picture's Uri, as a
        // gallery would.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The scan screen finishes once it has read the picture, and its result must be forwarded
        // to home by hand, since Robolectric does not pass results between activities built
        // separately.
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void aScannedCardSendsItsUserAFriendRequestWhoseAcceptanceListsThemInContacts() throws Exception {
        Store store = AppUser.store();
        Store.User me = store.addUser("oli", "pw", "", "");
        Store.User pia = store.addUser("pia", "pw", "", "");
        // The card is JSON with action addFriend and the target's id in its content.
        scan(me, "{\"action\":\"addFriend\",\"content\":{\"userId\":\"" + pia.id + "\"}}");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        QryuserinfoActivity info = (QryuserinfoActivity) AppUser.start(home);
        assertEquals("pia", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        LoginSteps.click(info.findViewById(R.id.btAdd));
        waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("好友申请已发送,等待对方同意!"));
        // Sending the request alone does not make them friends.
        assertFalse(store.friendsOf(me.id).contains(pia.id));

        HomeActivity pias = AppUser.home(pia); // pia runs the app, opens 新朋友 and accepts
        AppUser.contacts(pias);
        // The unread badge on pia's contacts shows once her app has learned of the request.
        waitFor(() -> pias.findViewById(R.id.tvNewFriendUnread).getVisibility() == View.VISIBLE);
        LoginSteps.click(pias.findViewById(R.id.llNewFriend));
        Activity requests = AppUser.start(pias);
        RecyclerView asked = requests.findViewById(R.id.recyclerView);
        // The first row is polled until it reads oli, since the list fills after a server answer.
        waitFor(() -> AppUser.row(asked, 0).get().equals("oli"));
        LoginSteps.click(asked.getChildAt(0));
        Activity manage = AppUser.start(requests);
        LoginSteps.click(manage.findViewById(R.id.agreeBt));
        waitFor(manage::isFinishing);

        ListView contacts = AppUser.contacts(AppUser.home(me));
        // oli's contacts are loaded again from a fresh home, and a row must read "pia P" as the
        // rows helper renders it.
        waitFor(() -> AppUser.rows(contacts).contains("pia P"));
    }

    @Test
    public void aSignInCodeOpensItsPageAndOtherCodesAreNotRecognised() throws Exception {
        Store.User me = AppUser.store().addUser("quin", "pw", "", "");
        scan(me, "{\"action\":\"signin\",\"content\":{\"url\":\"http://portal.example/sign\",\"params\":{\"meeting\":\"7\"}}}");
        Intent page = shadowOf(home).getNextStartedActivity();
        // The page URL is the code's url with its params added as a query and the scanning user's
        // id appended as user_id, e.g. meeting=7 and id 5 give ?meeting=7&user_id=5.
        assertEquals("http://portal.example/sign?meeting=7&user_id=" + me.id, page.getStringExtra("WEB_URL"));

        // The same home is reused; plain text carries no action, so only the toast follows.
        scan(me, "hello");
        waitFor(() -> ShadowToast.showedToast("无法识别扫描信息!"));
    }
}
