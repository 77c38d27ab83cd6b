/*
 * Robolectric tests that drive the home screen's contacts tab against a stub server store.
 * openContacts seeds a user named cora with friends, logs her in through AppUser and waits until
 * the list shows them, filling the instance fields every test reads, so it must run first. Each
 * test then reads, taps or long-presses rows and checks three places: the list, the store's
 * friendships and the ContactsDt records kept for cora. Loads and deletions finish asynchronously,
 * so each check that follows one polls with waitFor before asserting.
 */
package com.dramemex.chunfeng.ui.fragment;

import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.dramemex.chunfeng.ui.activity.chat.FriendInformationActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.Store;

/** The contact list: friends from the IM server, kept in contacts.db, sorted by pinyin, searched (a found row opens and deletes that friend; a cleared search shows the server's list again), deleted. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    /**
     * A fresh stub store comes from AppUser.store() on each openContacts call, so friendships
     * never carry over between tests.
     */
    Store store;
    /**
     * me is the logged-in user whose contacts are shown; zhang is the friend whose deletion both
     * tests check.
     */
    Store.User me, zhang;
    HomeActivity home;
    ListView list;

    /** a user with three friends runs the app and opens the contacts tab */
    private void openContacts(String... more) throws Exception {
        store = AppUser.store();
        me = store.addUser("cora", "pw", "", "");
        zhang = store.addUser("张伟", "pw", "", "");
        store.addFriends(me.id, zhang.id);
        store.addFriends(me.id, store.addUser("bob", "pw", "", "").id);
        store.addFriends(me.id, store.addUser("李娜", "pw", "", "").id);
        // Each extra name becomes one more friend, so the expected row count grows with it: the
        // search test passes eight names, giving 3 + 8 = 11 rows.
        for (String name : more) {
            store.addFriends(me.id, store.addUser(name, "pw", "", "").id);
        }
        home = AppUser.home(me);
        list = AppUser.contacts(home);
        // The friend list arrives asynchronously after the tab opens, so the rows are polled until
        // all friends are present.
        waitFor(() -> AppUser.rows(list).size() == 3 + more.length);
    }

    @Test
    public void friendsAreListedByPinyinAndALongPressDeletesOne() throws Exception {
        openContacts();
        // Each row reads as name plus index letter; 李娜 files under L and 张伟 under Z, so both sort
        // after bob's B.
        assertEquals(Arrays.asList("bob B", "李娜 L", "张伟 Z"), AppUser.rows(list));
        // Adapter positions 1 to 3 hold the friends (pressing 3 reaches 张伟, the last), so position
        // 4 is the footer that counts them.
        assertEquals("3位联系人", ((TextView) list.getAdapter().getView(4, null, list)).getText().toString());
        assertEquals(3, new ContactsDt().getAllByMaster(me.id).size());

        // Position 3 is 张伟, the third friend in pinyin order.
        AppUser.pressRow(list, 3);
        Dialog dialog = AppUser.dialogWith(R.id.tips);
        assertEquals("确定删除 张伟？", ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        LoginSteps.click(dialog.findViewById(R.id.confirmTV));
        // The row disappears only after the deletion round trip, so the list is polled down to two
        // rows.
        waitFor(() -> AppUser.rows(list).size() == 2);
        // The deletion must reach both the server's friendships and the local records.
        assertFalse(store.friendsOf(me.id).contains(zhang.id));
        for (ContactsList c : new ContactsDt().getAllByMaster(me.id)) {
            assertFalse(c.getUsername().equals("张伟"));
        }
    }

    @Test
    public void searchMatchesNameOrPinyinAndTheSideIndexJumpsToALetter() throws Exception {
        // The eight extra friends make the list longer than the screen, so jumping to C later
        // needs a real scroll.
        openContacts("cat", "dan", "eve", "fay", "gus", "hal", "ian", "jo");
        EditText search = home.findViewById(R.id.search_input);
        // Latin input matches a friend by the pinyin of the name.
        search.setText("li");
        assertEquals(Arrays.asList("李娜 L"), AppUser.rows(list));
        // A Chinese character matches by the name itself.
        search.setText("张");
        assertEquals(Arrays.asList("张伟 Z"), AppUser.rows(list));
        AppUser.tapRow(list, 1); // the found row, where the full list has bob
        // AppUser.start returns the activity the tap started, here the friend's profile.
        FriendInformationActivity info = (FriendInformationActivity) AppUser.start(home);
        assertEquals("张伟", ((TextView) info.findViewById(R.id.userName)).getText().toString());
        // While the search is still active, a long press on the found row targets the filtered
        // friend, not bob.
        AppUser.pressRow(list, 1);
        Dialog dialog = AppUser.dialogWith(R.id.tips);
        assertEquals("确定删除 张伟？", ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        // Cancelling keeps the friend, so the list still holds 张伟 when the search is cleared.
        LoginSteps.click(dialog.findViewById(R.id.cancelTV));
        search.setText("");
        // amy is added only on the server, so her row can appear only if the cleared list reloads
        // from it.
        store.addFriends(me.id, store.addUser("amy", "pw", "", "").id); // once cleared, the list follows the server again
        ((ContactsFragment) home.getSupportFragmentManager().findFragmentByTag("CONTACTS")).mRefreshLayout.autoRefresh();
        waitFor(() -> AppUser.rows(list).contains("amy A"));

        SideBar bar = home.findViewById(R.id.sidrbar);
        // Letters share the bar's height equally, so the middle of letter i lies at (i + 0.5) ×
        // height / count; e.g. index 3 of 27 letters on a 540-pixel bar gives 3.5 × 20 = 70.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("C") + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // The R.id.dialog text view echoes the touched letter.
        assertEquals("C", ((TextView) home.findViewById(R.id.dialog)).getText().toString());
        // The jump scrolls the list, which is polled until it has moved off the top.
        waitFor(() -> list.getFirstVisiblePosition() > 0);
        // cat is the only C friend, so it becomes the first visible row.
        assertEquals("cat C", AppUser.texts(list.getChildAt(0)).trim());
    }
}
