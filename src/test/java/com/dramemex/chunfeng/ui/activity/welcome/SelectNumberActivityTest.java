/*
 * Drives the "phone" action's step screens: state "0" for choosing, state "1" for showing the
 * choice. Each step is a fragment, and shown() returns the view of the visible one. The flow
 * checks the search-key length rule, the required number and the required hand-held ID photo. It
 * then checks the confirmation dialog, the number stored on the stub server and the reopened view.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new student searches and picks a campus phone number, hands in the ID photo and sees the choice. */
@RunWith(RobolectricTestRunner.class)
public class SelectNumberActivityTest {

    @Test
    public void studentPicksSearchedNumberForPickupAndSeesIt() throws Exception {
        WelcomeHomeActivity home = Welcome.start();
        Activity select = Welcome.open(home, "phone", "0");
        // The first tap moves past the opening step; the second stops because no number is chosen.
        click(shown(select).findViewById(R.id.btNestStep));
        click(shown(select).findViewById(R.id.btNestStep));
        assertEquals("请先选择电话号码!", ShadowToast.getTextOfLatestToast());
        EditText key = shown(select).findViewById(R.id.et_key);
        key.setText("10");
        click(shown(select).findViewById(R.id.bt_search));
        // "10" has two digits, one short of the three the search needs.
        assertEquals("请输入至少三位数的关键字!", ShadowToast.getTextOfLatestToast());
        key.setText("1074");
        click(shown(select).findViewById(R.id.bt_search));
        // Taps the first result of the "1074" search, the number checked on the next step.
        Welcome.row(shown(select).findViewById(R.id.recyclerView), 0);
        click(shown(select).findViewById(R.id.btNestStep));

        assertEquals("15603711074", ((TextView) shown(select).findViewById(R.id.tvPhone)).getText().toString());
        ((CheckBox) shown(select).findViewById(R.id.cb_sc)).setChecked(true);
        ((CheckBox) shown(select).findViewById(R.id.cb_agree)).setChecked(true);
        // Both checkboxes are ticked, so the remaining missing item is the hand-held ID photo.
        click(shown(select).findViewById(R.id.btNestStep));
        assertEquals("请先上传手持身份证照片!", ShadowToast.getTextOfLatestToast());
        click(shown(select).findViewById(R.id.rl_handCard));
        Welcome.takePhoto(select);
        click(shown(select).findViewById(R.id.btNestStep));
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog joins the chosen number and the pickup mode into one sentence.
        assertEquals("您选择的号码：15603711074，领取方式：到校领取", ((TextView) done.findViewById(R.id.tips)).getText().toString());
        LoginSteps.click(done.findViewById(R.id.close));
        assertTrue(select.isFinishing());
        assertEquals("15603711074", Welcome.server().store.students.get("20190001").phone.get("phone"));

        Activity chosen = Welcome.open(home, "phone", "1");
        Welcome.settle();
        // State "1" reads the stored choice back into the tvPhone and tvType labels.
        assertEquals("15603711074", ((TextView) shown(chosen).findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("到校领取", ((TextView) shown(chosen).findViewById(R.id.tvType)).getText().toString());
    }
}
