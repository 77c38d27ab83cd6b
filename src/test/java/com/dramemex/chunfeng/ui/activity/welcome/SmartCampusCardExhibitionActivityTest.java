package com.dramemex.chunfeng.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.c_2;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The campus card screen shows the new student's card and answers a top-up choice. */
@RunWith(RobolectricTestRunner.class)
public class SmartCampusCardExhibitionActivityTest {

    @Test
    public void showsCardOfStoredStudentAndTopUpChoiceAnswersNotYetOpen() throws Exception {
        TestBackend.server();
        c_2.a().a("welcome_stuid", "20190001");
        c_2.a().a("welcome_schoolid", "1001");
        SmartCampusCardExhibitionActivity page = Robolectric.buildActivity(SmartCampusCardExhibitionActivity.class).setup().get();
        TextView account = page.findViewById(R.id.tvAccount);
        TestBackend.idleUntil(() -> account.getText().length() > 0);
        assertEquals("880020190001", account.getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tvBalance)).getText().toString());

        page.findViewById(R.id.btSubmit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ctAlipay).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
    }
}
