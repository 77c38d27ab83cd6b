/*
 * Covers the "schoolcard" action in both states. State "0" reads the card number, then walks the
 * password step, whose mismatch check is seen as a toast. A matching pair is stored on the stub
 * server and finishes the screen. State "1" shows the stored card and balance, and answers a
 * top-up choice with a toast.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The new student sets the campus card's password; the campus card screen (once set) shows the new student's card and answers a top-up choice. */
@RunWith(RobolectricTestRunner.class)
public class SmartCampusCardExhibitionActivityTest {

    @Test
    public void newStudentSetsCardPasswordFromWelcomePage() throws Exception {
        Activity card = Welcome.open(Welcome.start(), "schoolcard", "0");
        TextView cardNum = card.findViewById(R.id.cardNum);
        // The number arrives from the server asynchronously, so this polls until it is filled in.
        TestBackend.idleUntil(() -> cardNum.getText().length() > 0);
        assertEquals("880020190001", cardNum.getText().toString());
        LoginSteps.click(card.findViewById(R.id.btNext));
        // Runs a second of clock so any delayed switch to the password step happens before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) card.findViewById(R.id.etPsd)).setText("123456");
        ((EditText) card.findViewById(R.id.etCheckPsd)).setText("123465");
        // "123456" against "123465" differs in the last two digits, so the pair is refused.
        LoginSteps.click(card.findViewById(R.id.btNext));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.etCheckPsd)).setText("123456");
        LoginSteps.click(card.findViewById(R.id.btNext));
        // A matching pair submits and the screen finishes once the server answers.
        TestBackend.idleUntil(card::isFinishing);
        assertEquals("123456", Welcome.server().store.students.get("20190001").cardPassword);
    }

    @Test
    public void showsCardOfStoredStudentAndTopUpChoiceAnswersNotYetOpen() throws Exception {
        Activity page = Welcome.open(Welcome.start(), "schoolcard", "1");
        TextView account = page.findViewById(R.id.tvAccount);
        TestBackend.idleUntil(() -> account.getText().length() > 0);
        assertEquals("880020190001", account.getText().toString());
        // The seeded student's card starts with a zero balance.
        assertEquals("0", ((TextView) page.findViewById(R.id.tvBalance)).getText().toString());

        LoginSteps.click(page.findViewById(R.id.btSubmit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoginSteps.click(dialog.findViewById(R.id.ctAlipay));
        LoginSteps.click(dialog.findViewById(R.id.confirm));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Alipay and confirming gives the "功能开发中..." toast.
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
    }
}
