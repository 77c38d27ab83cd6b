/*
 * Robolectric tests drive a friend request from the asked user's side against the stub store.
 * openRequest adds two fresh users and sends the request through AppUser, then opens home as the
 * asked user and checks that the unread badge reads "1". It then opens the request list and the
 * manage screen for its first row. Each test taps agree or refuse, and answer hands each finished
 * screen's result back by hand. openRequest fills the shared fields, so every test calls it first.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static com.dramemex.chunfeng.ui.fragment.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.fragment.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** A friend request as the asked user sees it: the count on 新朋友, the request list, accept or refuse. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {
    /**
     * Set by openRequest from AppUser.store(); a later test's assertions read friendships straight
     * from it.
     */
    Store store;
    Store.User asker, asked;
    HomeActivity home;
    NewFriendActivity requests;

    /** the asker sends a request by the app; the asked user then runs the app and opens 新朋友 */
    private ManageFriendActivity openRequest(String name) throws Exception {
        store = AppUser.store();
        // The phone is "1370000" plus a four-digit number, for example nextId() 5 → "13700001005".
        // nextId is called once per user, so the two users get different numbers whenever it
        // advances.
        asker = store.addUser(name, "pw", "1370000" + (1000 + store.nextId()), "");
        asked = store.addUser(name + "_kim", "pw", "1370000" + (1000 + store.nextId()), "");
        AppUser.ask(asker, asked);
        home = AppUser.home(asked);
        AppUser.contacts(home);
        TextView unread = home.findViewById(R.id.tvNewFriendUnread);
        // The badge shows only after the request list loads, so waitFor polls for it before the
        // count is read.
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
        LoginSteps.click(home.findViewById(R.id.llNewFriend));
        requests = (NewFriendActivity) AppUser.start(home);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        // Before any answer, the first row's text is the asker's name alone.
        assertEquals(name, AppUser.row(list, 0).get());
        LoginSteps.click(list.getChildAt(0));
        ManageFriendActivity manage = (ManageFriendActivity) AppUser.start(requests);
        assertEquals(name, ((TextView) manage.findViewById(R.id.userName)).getText().toString());
        return manage;
    }

    /** hands the finished screen's result back to the one that started it */
    private static void answer(Activity done, Activity to) throws Exception {
        // Waiting for finish guarantees the result code and data are final. Then the intent that
        // 'to' started for a result is paired with them, so 'to' runs its onActivityResult as it
        // would on a device.
        waitFor(done::isFinishing);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void anAcceptedRequestMakesBothFriends() throws Exception {
        ManageFriendActivity manage = openRequest("jo");
        LoginSteps.click(manage.findViewById(R.id.agreeBt));
        answer(manage, requests);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        // After agreeing, the row becomes the status word, two spaces, then the name.
        waitFor(() -> AppUser.row(list, 0).get().equals("已同意  jo"));
        requests.onBackPressed();
        // Backing out of the list also finishes with a result that home must receive before its
        // contacts are read.
        answer(requests, home);
        ListView contacts = AppUser.contacts(home);
        // A contact row reads as the name followed by its index letter.
        waitFor(() -> AppUser.rows(contacts).contains("jo J"));
        assertTrue(home.findViewById(R.id.tvNewFriendUnread).getVisibility() != View.VISIBLE);

        // The asker opens its own home to show that the friendship exists on both sides.
        HomeActivity askers = AppUser.home(asker);
        ListView theirs = AppUser.contacts(askers);
        waitFor(() -> AppUser.rows(theirs).contains("jo_kim J"));
    }

    @Test
    public void aRefusedRequestIsMarkedAndCannotBeAnsweredAgain() throws Exception {
        ManageFriendActivity manage = openRequest("lu");
        LoginSteps.click(manage.findViewById(R.id.refuseBt));
        answer(manage, requests);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        waitFor(() -> AppUser.row(list, 0).get().equals("已拒绝  lu"));
        // A refusal leaves no friendship in the store.
        assertTrue(store.friendsOf(asked.id).isEmpty());
        LoginSteps.click(list.getChildAt(0));
        // An answered row no longer opens the manage screen, so nothing is started.
        assertEquals(null, shadowOf(requests).getNextStartedActivity());
    }
}
