/*
 * Tests the profile screen opened from the me tab, running under Robolectric against a stub
 * backend. Each test logs a user into the stub store with HomeStart.login, launches HomeActivity
 * and opens InformationActivity through a me-tab row. Edits are made through dialogs fetched with
 * ShadowDialog.getLatestDialog, so each click that shows a dialog must come right before the code
 * that reads it. TestBackend.idleUntil waits for the asynchronous server round trip before the
 * store record or the screen is checked. The QR test reads the card's image back into text with
 * ZXing.
 */
package com.dramemex.chunfeng.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Profile: name, gender and avatar edited on InformationActivity and shown again on the me tab. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /**
     * Clicks the me-tab row rl_userInfo on the given home screen; the cast expects that row to
     * start InformationActivity.
     */
    private static InformationActivity open(HomeActivity home) {
        return (InformationActivity) HomeStart.meRow(home, R.id.rl_userInfo);
    }

    /**
     * Works on whichever dialog was shown last, so it must be called straight after the click that
     * opens the name dialog.
     */
    private static void typeName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        HomeStart.click(dialog.findViewById(R.id.confirmTV));
    }

    @Test
    public void editedNameGenderAndAvatarAreStoredAndShownOnTheMeTab() throws Exception {
        Store.User user = HomeStart.login("小明", false);
        HomeActivity home = HomeStart.launch();
        InformationActivity info = open(home);
        HomeStart.click(info.findViewById(R.id.rl_userName));
        typeName("王小明");
        // The save finishes off the main thread, so the test waits for both the stored login name
        // and the toast rather than asserting at once.
        TestBackend.idleUntil(() -> "王小明".equals(user.loginName) && "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小明", ((TextView) info.findViewById(R.id.userName)).getText().toString());

        HomeStart.click(info.findViewById(R.id.rl_sex));
        HomeStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fmal));
        // Gender is waited on twice, once in the store and once on the label, because the label
        // can update after the server record does.
        TestBackend.idleUntil(() -> "女".equals(user.gender));
        TestBackend.idleUntil(() -> "女".equals(((TextView) info.findViewById(R.id.gender)).getText().toString()));

        HomeStart.click(info.findViewById(R.id.rl_userHead));
        HomeStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        // The camera choice starts an activity for result, and its intent is kept so the fake
        // result below is matched back to that request.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The result carries a 400x300 ARGB bitmap under the "data" extra, which is the extra the
        // activity reads the photo from.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, photo);
        // The upload first stores a URL containing /files/ on the user, and then the same URL must
        // be cached locally under user_photo.
        TestBackend.idleUntil(() -> user.photo.contains("/files/"));
        TestBackend.idleUntil(() -> user.photo.equals(SPUtils.getInstance().getString("user_photo")));

        // Home opened the profile for a result; returning RESULT_OK with no data makes home
        // refresh, so its name label now shows the edited name.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("王小明", ((TextView) home.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void myQrCardEncodesTheUserForAddingAFriend() throws Exception {
        Store.User user = HomeStart.login("小芳", false);
        InformationActivity info = open(HomeStart.launch());
        HomeStart.click(info.findViewById(R.id.rl_qrcode));
        MyQrCodeActivity card = (MyQrCodeActivity) HomeStart.follow(info);
        assertEquals("小芳", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // Copies the bitmap into an int array row by row (the stride is the width), which is the
        // layout RGBLuminanceSource reads; HybridBinarizer then reduces it to black and white for
        // decoding.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded text must match this JSON exactly, with the user id as a quoted string.
        assertEquals("{\"action\":\"addFriend\",\"content\":{\"userId\":\"" + user.id + "\"}}",
                new QRCodeReader().decode(image).getText());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        Store.User user = HomeStart.login("小刚", false);
        InformationActivity info = open(HomeStart.launch());
        HomeStart.click(info.findViewById(R.id.rl_userName));
        // The checks run with no idling, so the empty name is expected to be refused as soon as
        // confirm is clicked: a prompt toast appears, the dialog stays open and the stored name is
        // unchanged.
        typeName("");
        assertEquals("请填写修改内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小刚", user.loginName);
    }
}
