/*
 * Signs up for training from the welcome page, starting as a visitor. The training action first
 * asks the visitor to log in, then opens the form once the SMS login finishes. ID card photos feed
 * the OCR reading that fills the name and ID fields. After option pickers and an email check, the
 * sign-up screen shows. Pressing training again opens SubmitSignupActivity, so the screen chosen
 * depends on the server's answer.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.signup.SubmitSignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new student signs up for training from the welcome page, the ID card read by OCR, and sees the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class SignUpInfoActivityTest {

    /**
     * Casts to TextView, so EditText fields read the same way.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the page's training button: the screen the app opens once the server answered */
    private static Activity training(Activity home) throws Exception {
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // follow below gets only what training starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what earlier screens started (the camera)
        }
        Welcome.prompt(home, "js://webview?{\"action\":\"training\",\"state\":\"\"}");
        // peek leaves the intent queued so that follow can still take it.
        TestBackend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Welcome.follow(home);
    }

    /** taps the field's picker and the option at position */
    private static void option(Activity form, int picker, int position) throws Exception {
        click(form.findViewById(picker));
        // The picker dialog's content holds the option ListView as its first child.
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Passes the position as the item id as well.
        options.performItemClick(null, position, position);
        Welcome.settle();
    }

    /** photographs each side on the card screen the form opened and confirms */
    private static void card(Activity form, int... sides) throws Exception {
        // card takes any number of sides: two for the ID card, one for the student card.
        Activity card = Welcome.follow(form);
        for (int side : sides) {
            click(card.findViewById(side));
            Welcome.takePhoto(card);
        }
        click(card.findViewById(R.id.re_tv_right));
        Welcome.back(form, card);
    }

    @Test
    public void studentSignsUpWithOcrReadIdCardAndSeesTheSignUp() throws Exception {
        WelcomeHomeActivity home = Welcome.home(); // a visitor: the page's training button asks to log in first
        Welcome.prompt(home, "js://webview?{\"action\":\"training\",\"state\":\"\"}");
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's texts must begin with "请先登录".
        assertTrue("no login prompt", ask != null && ask.isShowing() && HomeStart.texts(ask.getWindow().getDecorView()).startsWith("请先登录"));
        click(ask.findViewById(R.id.confirmTV));
        EnterActivity enter = (EnterActivity) Welcome.follow(home);
        Welcome.login(enter, Welcome.ID);
        // Waits until the SMS login finishes the login screen, then hands its result back to the
        // welcome page.
        TestBackend.idleUntil(enter::isFinishing);
        Welcome.back(home, enter);
        Activity form = training(home);

        // This reading is what fills the name and ID number fields checked after the photos.
        OCR.answerNext(new IDCardResult("李春风", Welcome.ID, "男", "20010315"));
        click(form.findViewById(R.id.idcard_img));
        card(form, R.id.rl_positive, R.id.rl_opposite);
        assertEquals("李春风", text(form, R.id.et_name));
        assertEquals(Welcome.ID, text(form, R.id.et_idcard));
        click(form.findViewById(R.id.sidcard_img));
        card(form, R.id.rl_positive);
        ((EditText) form.findViewById(R.id.et_sname)).setText("春风职业技术学院");
        ((EditText) form.findViewById(R.id.et_sidcard)).setText("20190001");

        option(form, R.id.course_id, 0);
        option(form, R.id.course_level_id, 0);
        // Level option 0 is refused with a toast, so option 1 is picked next.
        assertEquals("不可选择", ShadowToast.getTextOfLatestToast());
        option(form, R.id.course_level_id, 1);
        option(form, R.id.cate_id, 1);
        option(form, R.id.teaching_way_id, 0);
        ((EditText) form.findViewById(R.id.et_email)).setText("lichunfeng");
        click(form.findViewById(R.id.signup_btn));
        // "lichunfeng" has no @ part, so the sign-up is refused.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_email)).setText("lichunfeng@example.com");
        click(form.findViewById(R.id.signup_btn));

        Activity done = Welcome.follow(form);
        assertEquals("前发班信息", text(done, R.id.tv_title));
        // The shown course and level match options 0 and 1 picked above.
        assertEquals("Java 开发", text(done, R.id.et_name));
        assertEquals("中级", text(done, R.id.et_kind));
        assertEquals("王老师", text(done, R.id.et_teacher));

        Activity again = training(home);
        // With the sign-up stored, training now opens the submitted sign-up instead of the form.
        assertEquals(SubmitSignupActivity.class, again.getClass());
        assertEquals("中级", text(again, R.id.et_kind));
    }
}
