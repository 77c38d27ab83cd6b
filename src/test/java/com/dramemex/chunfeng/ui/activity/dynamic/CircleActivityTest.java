/*
 * Robolectric tests open the friend circle the way a user would: splash, home, the 动态 tab, then
 * the first row of that page, all against TestBackend's stub server. Before each test, two fresh
 * users become friends and a stored login is written into SPUtils. closeIm disconnects the IM
 * client and clears its server address after each test. Posts go straight into store.posts at
 * index 0, so the newest appear first. Helpers find views by text in a view tree or across all
 * windows, because popups and dialogs live in their own windows. The like-and-comment test
 * switches the stored login between the two users to check what each one sees.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import static com.dramemex.chunfeng.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.activity.ImageDetailsActivity;
import com.dramemex.chunfeng.ui.activity.SplashActivity;
import com.dramemex.chunfeng.ui.adapter.CircleAdapter;
import com.dramemex.chunfeng.ui.weight.circleView.CircleVideoView;
import com.dramemex.chunfeng.ui.weight.circleView.CommentListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

/** The friend circle from the dynamic page: two friends' feed, paged; likes, comments, replies and deletes. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    /**
     * Static so that the static helpers reach it; it is reassigned before every test.
     */
    static Store store;
    static Store.User me, friend;

    @Before
    public void twoFriends() throws Exception {
        store = TestBackend.server().store;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The suffix n keeps the names unique among tests that share one server store.
        int n = store.nextId();
        me = store.addUser("quan" + n, "pw", "", "");
        friend = store.addUser("you" + n, "pw", "", "");
        store.addFriends(me.id, friend.id);
        // This must come before openCircle, which starts from the splash screen and relies on this
        // stored login.
        logIn(me);
    }

    /** the IM client the home screen connected goes back to asking for its server, as after a logout */
    @After
    public void closeIm() {
        NettyClient.getInstance().disconnect();
        // Clearing the address and setting the port to -1 makes the next test's client ask for its
        // server again.
        Constant.BaseUrl = "";
        Constant.BasePort = -1;
    }

    /** the stored login LoginActivity writes */
    static void logIn(Store.User u) {
        // The keys are spelled exactly as the app stores them, "isloign" included.
        SPUtils.getInstance().put("isloign", true);
        SPUtils.getInstance().put("token", store.newToken(u));
        SPUtils.getInstance().put("userid", String.valueOf(u.id));
        SPUtils.getInstance().put("username", u.loginName);
    }

    static Store.Post post(Store.User author, String type, String text, String images, String thumpic) {
        Store.Post p = new Store.Post();
        // Ids come from the store's counter, as the users' ids do.
        p.circleId = String.valueOf(store.nextId());
        p.userId = author.id;
        p.type = type;
        p.text = text;
        p.images = images;
        p.thumpic = thumpic;
        p.createDate = Store.now();
        // Every access to store.posts in this class locks on store.
        synchronized (store) {
            // Index 0 puts each new post first, so a test's later posts show above its earlier
            // ones.
            store.posts.add(0, p);
        }
        return p;
    }

    static <T extends Activity> T start(Intent next) {
        try {
            // The class comes from the intent's component and the cast is unchecked; a missing
            // class fails the test as an AssertionError.
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup runs the activity through create, start and resume. Idling then runs the work
            // those steps posted.
            T activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** launcher → home → 动态 tab → 圈子, with the first page shown */
    static CircleActivity openCircle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Advancing the clock two seconds lets the splash screen's delayed work run before its
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FragmentActivity home = start(shadowOf(splash).getNextStartedActivity());
        LoginSteps.click(find(home.findViewById(R.id.commonTabLayout), "动态"));
        shadowOf(Looper.getMainLooper()).idle();
        // The dynamic page is the fragment tagged "DYNAMIC"; its first row leads to the circle.
        RecyclerView items = home.getSupportFragmentManager().findFragmentByTag("DYNAMIC").getView().findViewById(R.id.recyclerView);
        LoginSteps.click(row(items, 0));
        CircleActivity circle = start(shadowOf(home).getNextStartedActivity());
        // pageIndex passes 1 once the first page has loaded.
        idleUntil(() -> circle.pageIndex > 1);
        return circle;
    }

    /** the row at this position as it is shown, the list scrolled to it */
    static View row(RecyclerView list, int position) {
        return SportsStart.shownRow(list, position);
    }

    /** the view showing this text, in the given view or else in the topmost window showing it */
    static View find(View root, String text) {
        // The search is depth-first and returns the first match in child order; any TextView
        // subclass, such as a Button, also counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Windows are searched from last to first, so the topmost popup or dialog wins. A null text
     * means a lookup by id instead; failing either way ends the test with "not shown".
     */
    static View inWindows(String text, int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = text == null ? windows.get(i).findViewById(id) : find(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    static void tap(View v) throws Exception {
        LoginSteps.click(v);
    }

    static String toast() {
        // Idling first lets a pending toast be shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void friendsPostsShowPagedWithPicturesVideoAndLinks() throws Exception {
        // There are eleven posts in all. The counts below are one more than the posts shown,
        // because position 0 is not a post: 10 posts on the first page give 11, and all 11 after
        // paging give 12.
        for (int i = 1; i <= 8; i++) {
            post(friend, "0", "第" + i + "条", "", "");
        }
        // Type "3" with a link, by me, so its row at position 3 offers a delete button.
        post(me, "3", "看看 https://example.org", "", "");
        // Type "2" carries a video URL and a thumbnail, which row 2 shows as a visible video view.
        post(friend, "2", "", "http://v.example/a.mp4", "http://v.example/a.jpg");
        post(friend, "1", "两张图", "http://p.example/1.jpg,http://p.example/2.jpg", "");
        CircleActivity circle = openCircle();
        RecyclerView list = circle.findViewById(R.id.recycleview);
        CircleAdapter adapter = (CircleAdapter) list.getAdapter();
        assertEquals(11, adapter.getItemCount());

        // Row 1 is the newest post, the one with two pictures.
        View pictures = row(list, 1);
        assertEquals(friend.loginName, ((TextView) pictures.findViewById(R.id.nameTv)).getText().toString());
        assertNotNull(find(pictures, "两张图"));
        ViewGroup grid = (ViewGroup) ((ViewGroup) pictures.findViewById(R.id.multiImageView)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        // Tapping the second picture opens the details screen on it, numbered "2/2".
        LoginSteps.click(grid.getChildAt(1));
        Intent details = shadowOf(circle).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2/2", ((TextView) start(details).findViewById(R.id.tv_num)).getText().toString());
        CircleVideoView video = row(list, 2).findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        View link = row(list, 3);
        assertEquals(View.VISIBLE, link.findViewById(R.id.deleteBtn).getVisibility());

        // Loading more after one second of idling fetches the second page, which ends with the
        // oldest post at row 11.
        circle.mRefreshLayout.autoLoadmore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> adapter.getItemCount() == 12);
        assertNotNull(find(row(list, 11), "第1条"));
        post(friend, "0", "新的一条", "", "");
        circle.mRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refreshing goes back to page one: 12 posts, 10 shown plus row 0 gives 11, with the
        // newest at row 1.
        idleUntil(() -> adapter.getItemCount() == 11);
        assertNotNull(find(row(list, 1), "新的一条"));
    }

    /** the post row's like/comment menu, then the item with this text */
    static void menu(View row, String item) throws Exception {
        // snsBtn opens a popup in its own window, so the item is looked up across windows by text.
        tap(row.findViewById(R.id.snsBtn));
        tap(inWindows(item, 0));
    }

    static void send(CircleActivity circle, String text) throws Exception {
        ((EditText) circle.findViewById(R.id.circleEt)).setText(text);
        tap(circle.findViewById(R.id.sendIv));
    }

    static String comments(View row) {
        CommentListView list = row.findViewById(R.id.commentList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each comment line's text is followed by ';', so an empty list gives "".
            sb.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void likeCommentReplyAndDeleteAreSeenByTheOtherUser() throws Exception {
        // hike goes in first and mine second, so mine shows at row 1 and hike at row 2.
        Store.Post hike = post(friend, "0", "周末爬山", "", "");
        Store.Post mine = post(me, "0", "我的动态", "", "");
        CircleActivity circle = openCircle();
        RecyclerView list = circle.findViewById(R.id.recycleview);
        menu(row(list, 2), "赞");
        // A like shows as "♥ " followed by the liker's name.
        idleUntil(() -> find(row(list, 2), "♥ " + me.loginName) != null);
        menu(row(list, 2), "评论");
        send(circle, "好啊");
        idleUntil(() -> comments(row(list, 2)).equals(me.loginName + ": 好啊;"));

        // Switching the stored token lets a fresh circle load as the friend.
        logIn(friend);
        CircleActivity other = openCircle();
        RecyclerView otherList = other.findViewById(R.id.recycleview);
        // Two posts plus row 0.
        idleUntil(() -> otherList.getAdapter().getItemCount() == 3);
        assertNotNull(find(row(otherList, 2), "♥ " + me.loginName));
        // The friend gets no delete button on my post.
        assertEquals(View.GONE, row(otherList, 1).findViewById(R.id.deleteBtn).getVisibility());
        // Tapping a comment answers its author, which shows as "replier回复author: text".
        tap(((ViewGroup) row(otherList, 2).findViewById(R.id.commentList)).getChildAt(0));
        send(other, "八点");
        idleUntil(() -> comments(row(otherList, 2)).endsWith(friend.loginName + "回复" + me.loginName + ": 八点;"));

        // Back as me, the first circle refreshes to fetch the friend's reply.
        logIn(me);
        circle.mRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> comments(row(list, 2)).contains("八点"));
        // Tapping my own comment offers 删除 in a popup window.
        tap(((ViewGroup) row(list, 2).findViewById(R.id.commentList)).getChildAt(0));
        tap(inWindows("删除", 0));
        // The menu offers 取消 once the post is liked, and choosing it removes my like.
        menu(row(list, 2), "取消");
        tap(row(list, 1).findViewById(R.id.deleteBtn));
        // The confirm button is found by id, because text is null.
        tap(inWindows(null, R.id.confirmTV));
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功!", toast());
        synchronized (store) {
            // The store shows the outcome: only the friend's reply is left, the like is gone, and
            // my post is deleted.
            assertEquals(1, hike.replies.size());
            assertEquals(0, hike.praises.size());
            assertTrue(!store.posts.contains(mine));
        }
    }

    @Test
    public void emptyCommentsAndRefusalsShowTheirWords() throws Exception {
        Store.Post gone = post(friend, "0", "已删除", "", "");
        CircleActivity circle = openCircle();
        RecyclerView list = circle.findViewById(R.id.recycleview);
        menu(row(list, 1), "评论");
        // A blank comment is refused on the phone with a toast.
        send(circle, " ");
        assertEquals("评论内容不能为空...", toast());
        synchronized (store) {
            // Removing the post behind the app's back makes the next like fail with the server's
            // message.
            store.posts.remove(gone);
        }
        menu(row(list, 1), "赞");
        idleUntil(() -> "该动态不存在".equals(toast()));

        // A token the server does not accept makes the refresh fail with the relogin message, and
        // the two items already shown stay.
        SPUtils.getInstance().put("token", "expired");
        circle.mRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> "登录已失效,请重新登录".equals(toast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
