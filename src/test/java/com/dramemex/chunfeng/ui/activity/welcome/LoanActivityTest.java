/*
 * Tests the student loan receipt: it is submitted with a number, a proof text and a photo, then
 * read back. The loan screen first loads its state text from the server, then opens the receipt
 * form. The form refuses to submit until the fields and then the photo are present. After
 * submitting, the test checks the store's saved record and reopens the loan screen in display
 * mode.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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

import java.util.Map;

/** The new student hands in the student loan receipt and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    @Test
    public void receiptWithNumberProofAndPhotoIsSavedAndShown() throws Exception {
        WelcomeHomeActivity home = Welcome.start();
        Activity loan = Welcome.open(home, "loan", "0");
        TextView state = loan.findViewById(R.id.tvState);
        // The state text comes from the server, so the test waits until it is not empty.
        TestBackend.idleUntil(() -> state.getText().length() > 0);
        assertEquals("请办理生源地助学贷款后提交回执单", state.getText().toString());
        click(loan.findViewById(R.id.btReceipt));
        Activity receipt = Welcome.follow(loan);
        // The first commit with nothing filled in asks for the fields; after the number and proof
        // are entered, the next commit asks for the photo.
        click(receipt.findViewById(R.id.btCommit));
        assertEquals("请填写相关信息!", ShadowToast.getTextOfLatestToast());
        click(receipt.findViewById(R.id.rl_numbers));
        Welcome.input(receipt, "201901");
        ((EditText) receipt.findViewById(R.id.etProve)).setText("已办理生源地贷款");
        click(receipt.findViewById(R.id.btCommit));
        assertEquals("请选择回执单照片!", ShadowToast.getTextOfLatestToast());
        click(receipt.findViewById(R.id.rl_receipt));
        Welcome.takePhoto(receipt);
        click(receipt.findViewById(R.id.btCommit));
        // The result dialog appears after the upload, so the test waits for its close button
        // before clicking it.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        LoginSteps.click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertTrue(receipt.isFinishing());
        // Going back from the receipt form also finishes the loan screen.
        Welcome.back(loan, receipt);
        assertTrue(loan.isFinishing());
        Map<String, String> saved = Welcome.server().store.students.get("20190001").loan;
        assertEquals("201901", saved.get("receipt_num"));
        // The receipt photo is saved as a URL under the stub server's /files/ path.
        assertTrue(saved.get("receipt_uri").startsWith(Welcome.server().url() + "/files/"));

        // Opened with "1", the screen shows the submitted state and number and hides the receipt
        // button.
        Activity shown = Welcome.open(home, "loan", "1");
        TestBackend.idleUntil(() -> "回执单已提交".contentEquals(((TextView) shown.findViewById(R.id.tvState)).getText()));
        assertEquals("201901", ((TextView) shown.findViewById(R.id.tvNumbers)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btReceipt).getVisibility());
    }
}
