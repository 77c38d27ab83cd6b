package com.dramemex.chunfeng.ui.activity;

import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

/** Scanning a QR code from the contacts menu: a user's card leads to adding them, a sign-in code to its page. */
@RunWith(RobolectricTestRunner.class)
public class ScanerCodeActivityTest {
    HomeActivity home;

    /** the user runs the app, opens 扫一扫 and picks a picture of the code (the camera's stand-in) */
    private void scan(Store.User me, String text) throws Exception {
        home = home == null ? AppUser.home(me) : home;
        Activity scan = AppUser.contactsMenu(home, 2);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createImage(text, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoginSteps.click(scan.findViewById(R.id.btAlbum));
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void aScannedCardLeadsToItsUserWhoIsAddedAtOnce() throws Exception {
        Store store = AppUser.store();
        Store.User me = store.addUser("oli", "pw", "", "");
        Store.User pia = store.addUser("pia", "pw", "", "");
        scan(me, "{\"action\":\"addFriend\",\"content\":{\"userId\":\"" + pia.id + "\"}}");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        QryuserinfoActivity info = (QryuserinfoActivity) AppUser.start(home);
        assertEquals("pia", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        LoginSteps.click(info.findViewById(R.id.btAdd));
        waitFor(info::isFinishing);
        assertTrue(store.friendsOf(me.id).contains(pia.id));
    }

    @Test
    public void aSignInCodeOpensItsPageAndOtherCodesAreNotRecognised() throws Exception {
        Store.User me = AppUser.store().addUser("quin", "pw", "", "");
        scan(me, "{\"action\":\"signin\",\"content\":{\"url\":\"http://portal.example/sign\",\"params\":{\"meeting\":\"7\"}}}");
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("http://portal.example/sign?meeting=7&user_id=" + me.id, page.getStringExtra("WEB_URL"));

        scan(me, "hello");
        waitFor(() -> ShadowToast.showedToast("无法识别扫描信息!"));
    }
}
