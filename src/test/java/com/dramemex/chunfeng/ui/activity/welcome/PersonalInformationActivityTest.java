/*
 * Drives the student-information flow of the welcome page's "stuInfo" action. State "0" opens the
 * fill-in form and state "1" opens the read-only view. Required-field toasts are checked one by
 * one as each field is filled, then the stub server's stored record is checked. The test then
 * works through the parents screen that a successful commit opens, and finally reopens the view to
 * see the saved data. The helpers all work on the parents screen, and each tap fetches row 0 again
 * instead of keeping one view.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import static com.dramemex.chunfeng.ui.activity.welcome.Welcome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

/** The new student fills in the mailing address from the area pickers, the contact, the household photos and the parents, then views them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    /**
     * Casts the view to TextView, so an id naming another view type fails the test with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Welcome.item idles 50 ms for layout and fails the test if row 0 is not laid out yet.
     */
    private static View parentRow(Activity parents) {
        return Welcome.item(parents.findViewById(R.id.recyclerView), 0);
    }

    /**
     * Fills the first parent row: relationship through a wheel that takes its first entry, then
     * name, work unit and position through text screens, then contact through the phone screen.
     */
    private static void fillParent(Activity parents, String name) throws Exception {
        click(parentRow(parents).findViewById(R.id.rl_relationship));
        Welcome.pick(parents);
        // Of the three fields, only rl_name gets the given name; the work unit and the position
        // both get the same fixed text.
        for (int id : new int[]{R.id.rl_name, R.id.rl_workUnit, R.id.rl_position}) {
            click(parentRow(parents).findViewById(id));
            Welcome.input(parents, id == R.id.rl_name ? name : "郑州机械厂");
        }
        click(parentRow(parents).findViewById(R.id.rl_contact));
        Welcome.input(parents, "13900000002");
    }

    @Test
    public void studentFillsInAddressContactHouseholdAndParentsThenViewsThem() throws Exception {
        // Welcome.start runs launcher, login, guide pages and the SMS login of the seeded student.
        WelcomeHomeActivity home = Welcome.start();
        Activity info = Welcome.open(home, "stuInfo", "0");
        // settle waits until no CustomProgressDialog shows, so tv_name already holds the server's
        // name.
        Welcome.settle();
        assertEquals("李春风", text(info, R.id.tv_name));
        // With nothing filled, the first check the commit makes is the mailing address.
        click(info.findViewById(R.id.commit));
        assertEquals("请填写邮寄地址!", ShadowToast.getTextOfLatestToast());

        click(info.findViewById(R.id.rl_mail));
        Activity mail = Welcome.follow(info);
        Welcome.settle();
        click(mail.findViewById(R.id.rl_area));
        // Three picks take the first entry of province, city and district; the label joins them,
        // while the store later keeps only the district.
        Welcome.pick(mail);
        Welcome.pick(mail);
        Welcome.pick(mail);
        assertEquals("河南省郑州市中原区", text(mail, R.id.tv_area));
        ((EditText) mail.findViewById(R.id.et_adress)).setText("大学路1号");
        click(mail.findViewById(R.id.re_tv_right));
        // Hands the mail screen's result back to the form so the form records the address.
        Welcome.back(info, mail);
        click(info.findViewById(R.id.commit));
        // The address is now set, so the next missing field reported is the emergency phone.
        assertEquals("请填写紧急联系人电话!", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.rl_urgentContact));
        Welcome.input(info, "13900000001");

        click(info.findViewById(R.id.rl_household));
        Activity household = Welcome.follow(info);
        // Confirming with no photos stops at the front side.
        click(household.findViewById(R.id.re_tv_right));
        assertEquals("请选择正面照!", ShadowToast.getTextOfLatestToast());
        for (int side : new int[]{R.id.rl_positive, R.id.rl_opposite}) {
            click(household.findViewById(side));
            Welcome.takePhoto(household);
        }
        click(household.findViewById(R.id.re_tv_right));
        Welcome.back(info, household);
        // All required fields are set, so the commit finishes the form and starts the parents
        // screen.
        click(info.findViewById(R.id.commit));
        assertTrue(info.isFinishing());
        Map<String, String> stored = Welcome.server().store.students.get("20190001").info;
        assertEquals("中原区", stored.get("area"));
        assertEquals("13900000001", stored.get("emergent_phone"));
        // The household photo is uploaded and stored as a URL under the server's /files/ path.
        assertTrue(stored.get("residenceImgUri").startsWith(Welcome.server().url() + "/files/"));

        Activity parents = Welcome.follow(info);
        Welcome.settle();
        fillParent(parents, "李大山");
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        click(parentRow(parents).findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        click(parents.findViewById(R.id.commit));
        // After the only parent is deleted, committing an empty list is refused.
        assertEquals("请先添加家长信息!", ShadowToast.getTextOfLatestToast());
        // re_im_right adds a new empty row, which fillParent then fills.
        click(parents.findViewById(R.id.re_im_right));
        fillParent(parents, "王秀英");
        click(parentRow(parents).findViewById(R.id.rl_name));
        Welcome.input(parents, "王秀兰");
        // Editing a field of an existing row answers with the modify toast, not the add toast.
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        click(parents.findViewById(R.id.commit));
        LoginSteps.click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertTrue(parents.isFinishing());

        Activity shown = Welcome.open(home, "stuInfo", "1");
        // Polls until the mail label shows area and street joined: "河南省郑州市中原区" plus "大学路1号".
        TestBackend.idleUntil(() -> "河南省郑州市中原区大学路1号".equals(text(shown, R.id.tv_mail)));
        RecyclerView list = shown.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1); // the parents come by a second request
        // Only the renamed parent is listed; the deleted one is gone.
        assertEquals("王秀兰", ((TextView) Welcome.item(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
