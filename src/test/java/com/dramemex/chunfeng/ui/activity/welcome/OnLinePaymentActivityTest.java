/*
 * Tests fee selection and payment for a new student. choose opens a fee row, takes the first
 * option and returns, and the total on the fee list is checked after each choice. topUp submits
 * the payment dialog with a chosen payment option. Payment fails until the stub store confirms it,
 * so the same flow is run before and after Store.confirmPayment.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dramemex.chunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new student chooses the optional fees and pays the total by card top-up; unconfirmed payments fail. */
@RunWith(RobolectricTestRunner.class)
public class OnLinePaymentActivityTest {

    private static String total(Activity fees) {
        return ((TextView) fees.findViewById(R.id.tvTotal)).getText().toString();
    }

    /** taps a fee row, takes the first choice on the screen it opens and confirms it */
    private static void choose(Activity fees, int row) throws Exception {
        // Opens the fee row at this list position and follows to the choice screen, which
        // Welcome.settle lets load before its rl_type row is used.
        Welcome.row(fees.findViewById(R.id.recyclerView), row);
        Activity choice = Welcome.follow(fees);
        Welcome.settle();
        click(choice.findViewById(R.id.rl_type));
        Welcome.pick(choice);
        click(choice.findViewById(R.id.re_tv_right));
        // Going back after confirming returns the choice to the fee list, which recomputes
        // tvTotal.
        Welcome.back(fees, choice);
    }

    private static void topUp(Activity pay, int option) throws Exception {
        // Submit opens the payment dialog; the option must be clicked before confirm, or confirm
        // only gives a prompt toast.
        click(pay.findViewById(R.id.btSubmit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(option));
        click(dialog.findViewById(R.id.confirm));
    }

    @Test
    public void studentChoosesFeesAndPaysByCardTopUpOnceConfirmed() throws Exception {
        WelcomeHomeActivity home = Welcome.start();
        Activity fees = Welcome.open(home, "pay", "");
        Welcome.settle();
        // The base total of 5800 rises to 7000 after row 4's first option (+1200) and to 7200
        // after row 5's (+200).
        assertEquals("¥5800", total(fees));
        choose(fees, 4);
        assertEquals("¥7000", total(fees));
        choose(fees, 5);
        assertEquals("¥7200", total(fees));

        click(fees.findViewById(R.id.bt_payment));
        Activity pay = Welcome.follow(fees);
        Welcome.settle();
        // The pay screen shows the same 7200 with no currency sign, and an account number that
        // ends with the student id.
        assertEquals("7200", ((TextView) pay.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("880020190001", ((TextView) pay.findViewById(R.id.tvAccount)).getText().toString());
        click(pay.findViewById(R.id.btSubmit));
        // Confirming with no payment option selected gives the prompt toast; back closes that
        // dialog before the real attempts.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals("请选择支付方式!", ShadowToast.getTextOfLatestToast());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.back));
        topUp(pay, R.id.ctAlipay);
        // Until the store confirms the payment, a top-up fails with a toast and the pay screen
        // stays open.
        assertEquals("支付失败,请重试!", ShadowToast.getTextOfLatestToast());

        // Once the store confirms the payment, the next top-up finishes the pay screen, and going
        // back finishes the fee list, with the student marked as paid.
        Welcome.server().store.confirmPayment("20190001");
        topUp(pay, R.id.ctUnionPay);
        assertTrue(pay.isFinishing());
        Welcome.back(fees, pay);
        assertTrue(fees.isFinishing() && Welcome.server().store.students.get("20190001").paid);
        Activity again = Welcome.open(home, "pay", "");
        Welcome.settle();
        // Reopening the fee list shows the paid label on the payment button.
        assertEquals("已缴纳", ((TextView) again.findViewById(R.id.bt_payment)).getText().toString());
    }
}
