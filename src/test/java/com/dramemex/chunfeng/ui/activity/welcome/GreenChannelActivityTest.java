/*
 * Tests the green channel application, which has a family-data step, a required proof photo and a
 * family-member step, and then shows the application read back. input and pick click a row on the
 * step on screen and then fill it using Welcome's helpers. Reopening the screen in the other mode
 * shows the submitted data from the server.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new student applies for the green channel with the family's data, a proof photo and a member, and sees it. */
@RunWith(RobolectricTestRunner.class)
public class GreenChannelActivityTest {

    /**
     * Looks the row up inside the view that Welcome.shown returns for the screen, then types the
     * text with Welcome.input.
     */
    private static void input(Activity screen, int row, String text) throws Exception {
        click(shown(screen).findViewById(row));
        Welcome.input(screen, text);
    }

    private static void pick(Activity screen, int row) throws Exception {
        click(shown(screen).findViewById(row));
        Welcome.pick(screen);
    }

    @Test
    public void studentAppliesWithFamilyProofAndMemberAndSeesApplication() throws Exception {
        WelcomeHomeActivity home = Welcome.start();
        Activity green = Welcome.open(home, "greenchannel", "0");
        // Pressing next with nothing filled in brings the prompt toast asking for the information.
        click(shown(green).findViewById(R.id.btNestStep));
        click(shown(green).findViewById(R.id.btNestStep));
        assertEquals("请选择填写相关信息!", ShadowToast.getTextOfLatestToast());
        pick(green, R.id.rlRegisterType);
        pick(green, R.id.rlHomeType);
        pick(green, R.id.rlPopulation);
        input(green, R.id.rlIncome, "3000");
        input(green, R.id.rlPerIncome, "750");
        ((EditText) shown(green).findViewById(R.id.etExplain)).setText("父亲务农");
        // The family data alone is refused until a proof photo exists; rlProve and
        // Welcome.takePhoto supply it, and the next press submits the step.
        click(shown(green).findViewById(R.id.btNestStep));
        assertEquals("请选择贫困证明照片!", ShadowToast.getTextOfLatestToast());
        click(shown(green).findViewById(R.id.rlProve));
        Welcome.takePhoto(green);
        click(shown(green).findViewById(R.id.btNestStep));
        assertEquals("数据提交成功!", ShadowToast.getTextOfLatestToast());

        pick(green, R.id.rlAppellation);
        pick(green, R.id.rlPolitical);
        input(green, R.id.rlParentsName, "李大山");
        input(green, R.id.rlOccupation, "农民");
        input(green, R.id.rlCompany, "李家村");
        input(green, R.id.rlPosition, "村民");
        // Submitting the member step shows a dialog, and closing it finishes the screen.
        click(shown(green).findViewById(R.id.btNestStep));
        LoginSteps.click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertTrue(green.isFinishing());

        // Opened with "1", the screen reads the saved application back; Welcome.settle lets it
        // load first.
        Activity shownGreen = Welcome.open(home, "greenchannel", "1");
        Welcome.settle();
        View display = shown(shownGreen);
        assertEquals("城镇户口", ((TextView) display.findViewById(R.id.tvRegisterType)).getText().toString());
        assertEquals("低保家庭", ((TextView) display.findViewById(R.id.tvHomeType)).getText().toString());
        assertEquals("3000", ((TextView) display.findViewById(R.id.tvIncome)).getText().toString());
        // The member row joins its fields with spaces in the order shown, which is not the order
        // they were entered in.
        assertEquals("父亲 李大山 中共党员 李家村 农民 村民",
                ((TextView) ((ViewGroup) display.findViewById(R.id.llMembers)).getChildAt(0)).getText().toString());
    }
}
