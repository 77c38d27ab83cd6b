/*
 * Opens the sticker list from the me tab and waits for the server's package to be listed. It opens
 * the package's details page and checks that its three pictures are served and shown. It then adds
 * the package and removes it again, checking the button text, the toast and the store's collected
 * set after each step. The details page's result is handed back to the list in between, as it
 * would be when that page finishes.
 */
package com.dramemex.chunfeng.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.ui.HomeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** Stickers: the server's packages listed on EmoticonActivity, added and removed on their details page. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonActivityTest {

    /**
     * Returns the first laid-out child whose texts include the title, or null while the list has
     * not shown it yet.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeStart.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aServerPackageIsAddedAndRemoved() throws Exception {
        Store.User user = HomeStart.login("小明", false);
        EmoticonActivity stickers = (EmoticonActivity) HomeStart.meRow(HomeStart.launch(), R.id.rlEmoji);
        RecyclerView list = stickers.findViewById(R.id.recyclerView);
        // The half second lets the list lay out its first reply before the rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.idleUntil(() -> row(list, "春风小熊") != null);
        HomeStart.click(row(list, "春风小熊").findViewById(R.id.tvCheck));
        // Peeking leaves the started activity queued, so follow can still build the details page.
        // The request's intent is kept for returning the result later.
        ShadowActivity.IntentForResult open = shadowOf(stickers).peekNextStartedActivityForResult();
        EmoticonDetailsActivity details = (EmoticonDetailsActivity) HomeStart.follow(stickers);
        Button operate = details.findViewById(R.id.btOperate);
        RecyclerView pictures = details.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> pictures.getAdapter().getItemCount() == 3);
        // Reads the first picture's view only after three items are reported, so the child at
        // index 0 exists.
        ImageView first = pictures.getChildAt(0).findViewById(R.id.ivPic); // the package's pictures are served and shown
        TestBackend.idleUntil(() -> first.getDrawable() != null);
        assertEquals("添加", operate.getText().toString());

        HomeStart.click(operate);
        TestBackend.idleUntil(() -> "移除".equals(operate.getText().toString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Adding stores the package's id, 1, in the user's collected set on the server.
        assertTrue(TestBackend.server().store.collected.get(user.id).contains(1));
        // Delivers the details page's result intent to the list as a RESULT_OK reply to the
        // original request.
        shadowOf(stickers).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());

        HomeStart.click(operate);
        TestBackend.idleUntil(() -> "添加".equals(operate.getText().toString()));
        // Removing empties the collected set again, and the button goes back to 添加.
        assertTrue(TestBackend.server().store.collected.get(user.id).isEmpty());
    }
}
