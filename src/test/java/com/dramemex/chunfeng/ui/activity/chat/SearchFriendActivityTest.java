/*
 * Robolectric tests for adding friends against the stub store: searching by phone number and
 * asking, an existing friend shown as added, and a refusal to add oneself. The last test reads the
 * phone's contacts. It registers PhoneBook under the contacts authority, and the add screen splits
 * the contacts into registered users on the pager's first page and the rest on its second page.
 * The second page is filtered by pinyin, and its invite button must start an SMS intent.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static com.dramemex.chunfeng.ui.fragment.AppUser.texts;
import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.fragment.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Finding a friend by phone number or in the phone's contacts, asking to add them, inviting the rest by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    /** the phone's contact book: name and number rows */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so that the test can fill it before the provider is registered. Each row must
         * have one value per projected column, because MatrixCursor.addRow throws
         * IllegalArgumentException on a length mismatch.
         */
        static String[][] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are the caller's projection, so row values are positional; the
            // uri, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods write nothing, so the contact book stays exactly as rows sets
            // it.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aUserFoundByPhoneNumberIsAskedToBeAFriend() throws Exception {
        Store store = AppUser.store();
        Store.User me = store.addUser("dora", "pw", "13700000201", "");
        store.addUser("eve", "pw", "13700000202", "");
        SearchFriendActivity search = AppUser.search(me, "13700000202");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The found user shows at position 1, after the list's first row: name, "春风:" with the
        // number, then the button's label.
        waitFor(() -> AppUser.row(list, 1).get().equals("eve 春风:13700000202 添加"));
        LoginSteps.click(list.getChildAt(1).findViewById(R.id.button));
        // Once the request reaches the server, the button's label changes to the sent word.
        waitFor(() -> AppUser.row(list, 1).get().endsWith("已发送"));
        assertEquals("好友申请已发送,等待对方同意!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendShowsAddedAndOneselfCannotBeAdded() throws Exception {
        Store store = AppUser.store();
        Store.User me = store.addUser("hal", "pw", "13700000401", "");
        store.addFriends(me.id, store.addUser("ian", "pw", "13700000402", "").id);
        SearchFriendActivity search = AppUser.search(me, "13700000402");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> AppUser.row(list, 1).get().equals("ian 春风:13700000402 已添加"));
        // An existing friend's button is disabled as well as labelled.
        assertTrue(!list.getChildAt(1).findViewById(R.id.button).isEnabled());

        EditText input = search.findViewById(R.id.search_input);
        input.setText("13700000401");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppUser.row(list, 1).get().startsWith("hal"));
        LoginSteps.click(list.getChildAt(1).findViewById(R.id.button));
        // showedToast matches any toast shown, not only the latest one.
        waitFor(() -> ShadowToast.showedToast("不可以添加自己为好友!"));
    }

    @Test
    public void phoneContactsAreMatchedToUsersAndTheOthersInvitedBySms() throws Exception {
        Store store = AppUser.store();
        Store.User me = store.addUser("fay", "pw", "13700000301", "");
        store.addUser("gus", "pw", "13700000302", "");
        // Each number is written differently: with spaces, with +86, and bare. Gus must still
        // match gus's stored number, and 姑妈 is later shown without the +86.
        PhoneBook.rows = new String[][]{{"Gus", "137 0000 0302"}, {"姑妈", "+8613700000399"}, {"舅舅", "13700000398"}};
        // "com.android.contacts" is the ContactsContract authority, so the app's contact queries
        // reach this PhoneBook.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new PhoneBook());
        SearchFriendActivity search = (SearchFriendActivity) AppUser.contactsMenu(AppUser.home(me), 1);
        LoginSteps.click(((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.llNewFriend));
        // The click starts the add screen asynchronously, so the test waits until an intent is
        // queued.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        AddFriendsActivity add = (AddFriendsActivity) AppUser.start(search);
        ViewPager pager = add.findViewById(R.id.vp_pager);
        ListView users = pager.getChildAt(0).findViewById(R.id.listView);
        // Only gus is registered, so he is the first page's only expected row, with the index
        // letter G last.
        assertEquals("gus 春风:13700000302 添加 G", AppUser.rows(users).get(0));
        waitFor(() -> users.getChildCount() > 0);
        LoginSteps.click(users.getChildAt(0).findViewById(R.id.button));
        waitFor(() -> AppUser.rows(users).get(0).contains("已发送"));

        pager.setCurrentItem(1);
        ListView others = pager.getChildAt(1).findViewById(R.id.listView);
        // Only the two contacts without an account remain; Gus is left out.
        assertEquals(2, AppUser.rows(others).size());
        assertTrue(AppUser.rows(others).get(0).startsWith("姑妈 13700000399"));
        // 按拼音搜到的那一位收到邀请
        ((EditText) pager.getChildAt(1).findViewById(R.id.search_input)).setText("jiu");
        // The filter applies as soon as the text is set, leaving only 舅舅, whose pinyin starts with
        // "jiu".
        assertEquals(1, AppUser.rows(others).size());
        waitFor(() -> others.getChildCount() > 0 && texts(others.getChildAt(0)).startsWith("舅舅"));
        LoginSteps.click(others.getChildAt(0).findViewById(R.id.button));
        // Inviting starts an ACTION_SENDTO intent with an smsto: URI for the bare number and the
        // message in "sms_body".
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000398", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("我邀请你加入使用春风信"));
    }
}
