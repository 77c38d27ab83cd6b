/*
 * Robolectric tests post to the friend circle through each posting screen opened from
 * CircleActivity's camera-button menu, then check the post the stub store records. The two-friend
 * fixture and its teardown come from a CircleActivityTest instance held by this class. A test
 * opens a screen with post and start, fills it, taps publish on re_tv_right, and hands the
 * finished screen's result back to the feed with handBack. The stored post is then read with
 * newest, and its files with uploaded, both while holding the store's lock.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import static com.dramemex.chunfeng.TestBackend.idleUntil;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.find;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.inWindows;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.row;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.start;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.tap;
import static com.dramemex.chunfeng.ui.activity.dynamic.CircleActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** Posting to the friend circle: text, pictures, a shot picture or video, a video; files go through uploadPic first. */
@RunWith(RobolectricTestRunner.class)
public class CircleReleaseTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Held only to reuse its fixture setup and teardown for these tests.
     */
    private final CircleActivityTest circle = new CircleActivityTest();

    @Before
    public void twoFriends() throws Exception {
        circle.twoFriends();
    }

    @After
    public void closeIm() {
        circle.closeIm();
    }

    static Store.Post newest() {
        // The store is locked while it is read; index 0 is taken as the newest post, so this
        // throws if there are no posts.
        synchronized (CircleActivityTest.store) {
            return CircleActivityTest.store.posts.get(0);
        }
    }

    /** the started screen, run until it finishes, its result handed back to the caller */
    static void handBack(Activity caller, Intent request, Activity done) throws Exception {
        idleUntil(done::isFinishing);
        // Passes the finished screen's result code and intent to the caller as if it had returned,
        // then runs the main looper so the caller handles it.
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 提醒谁看: picks the friend among the stored contacts (as the contacts page stores them) */
    static void remind(Activity release, Store.User friend) throws Exception {
        // Stores the friend as a contact owned by the current user, set in preferences first, so
        // the picker lists the friend; the first row is then picked.
        SPUtils.getInstance().put("socket_userid", CircleActivityTest.me.id);
        ContactsList contact = new ContactsList();
        contact.setUserId(friend.id);
        contact.setUsername(friend.loginName);
        contact.setMasterId(CircleActivityTest.me.id);
        contact.setIcon("");
        contact.setRoomId("");
        contact.setRemarkname("");
        new ContactsDt().addContacts(contact);
        tap(release.findViewById(R.id.rl_mention));
        Intent request = shadowOf(release).getNextStartedActivity();
        Activity select = start(request);
        ListView contacts = select.findViewById(R.id.listView);
        contacts.performItemClick(null, 0, 0);
        tap(select.findViewById(R.id.re_tv_right));
        handBack(release, request, select);
    }

    /** the feed's camera button, then this item of its menu: the screen it asks for */
    static Intent post(CircleActivity feed, String item) throws Exception {
        tap(feed.findViewById(R.id.re_im_right));
        // Picks the menu item by its text from the open popup windows; the returned intent is for
        // a screen not yet started.
        tap(inWindows(item, 0));
        return shadowOf(feed).getNextStartedActivity();
    }

    /**
     * Each file holds its own name as its bytes, so uploaded content can be traced back to the
     * file it came from.
     */
    File file(String name) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    @Test
    public void textPostWithARemindedFriendShowsInTheFeed() throws Exception {
        CircleActivity feed = CircleActivityTest.openCircle();
        Intent request = post(feed, "发布文字");
        CircleReleaseTxtActivity txt = start(request);
        ((EditText) txt.findViewById(R.id.etContent)).setText("今天天气好");
        remind(txt, CircleActivityTest.friend);
        tap(txt.findViewById(R.id.re_tv_right));
        handBack(feed, request, txt);
        assertEquals("发布成功!", toast());
        idleUntil(() -> find(row(feed.findViewById(R.id.recycleview), 1), "今天天气好") != null);
        // The post records the reminded friend and no one else.
        assertEquals(Collections.singletonList(CircleActivityTest.friend.id), newest().remind);
    }

    /**
     * Builds a picked file with its path and MIME type, as the picture selector returns it.
     */
    static LocalMedia media(File f, String type) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setPictureType(type);
        return m;
    }

    static byte[] uploaded(String url) {
        synchronized (CircleActivityTest.store) {
            // Store keys run from "/files/" to the end of the URL, so the host is dropped; a URL
            // without "/files/" makes substring throw.
            return CircleActivityTest.store.files.get(url.substring(url.indexOf("/files/")));
        }
    }

    @Test
    public void picturesAreUploadedThenPosted() throws Exception {
        CircleActivity feed = CircleActivityTest.openCircle();
        Intent request = post(feed, "发布图片");
        CircleReleasePicActivity pic = start(request);
        // The picture screen opens the gallery at once; the test answers that request with the two
        // picked files.
        Intent gallery = shadowOf(pic).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media(file("a.jpg"), "image/jpeg"));
        picked.add(media(file("b.jpg"), "image/jpeg"));
        shadowOf(pic).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) pic.findViewById(R.id.etContent)).setText("两张照片");
        tap(pic.findViewById(R.id.re_tv_right));
        handBack(feed, request, pic);
        Store.Post post = newest();
        // A picture post is stored with type "1"; the video post below is stored with type "2".
        assertEquals("1", post.type);
        assertEquals("两张照片", post.text);
        String[] urls = post.images.split(",");
        assertEquals(2, urls.length);
        // Only the first URL is checked, and either file may come first here.
        assertTrue(new String(uploaded(urls[0])).matches("[ab].jpg"));
        idleUntil(() -> find(row(feed.findViewById(R.id.recycleview), 1), "两张照片") != null);
    }

    @Test
    public void picturesKeepThePickedOrderWhenPublishIsTappedAgainDuringTheUploads() throws Exception {
        CircleActivity feed = CircleActivityTest.openCircle();
        int posts = CircleActivityTest.store.posts.size();
        Intent request = post(feed, "发布图片");
        CircleReleasePicActivity pic = start(request);
        Intent gallery = shadowOf(pic).getNextStartedActivity();
        File big = file("a.jpg");
        // 4 << 20 is 4,194,304 bytes; the first five bytes still read "a.jpg", so the upload can
        // be identified.
        byte[] photo = new byte[4 << 20];
        System.arraycopy("a.jpg".getBytes(), 0, photo, 0, 5);
        Files.write(big.toPath(), photo); // a large photo first, so the small one is uploaded first
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media(big, "image/jpeg"));
        picked.add(media(file("b.jpg"), "image/jpeg"));
        shadowOf(pic).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        tap(pic.findViewById(R.id.re_tv_right));
        // A second tap while uploads run must neither add a second post nor change the order.
        tap(pic.findViewById(R.id.re_tv_right));
        handBack(feed, request, pic);
        String[] urls = newest().images.split(",");
        assertEquals(posts + 1, CircleActivityTest.store.posts.size());
        // The URLs must follow the order picked, a then b, even though b's upload finishes first.
        assertEquals("a.jpg b.jpg", new String(uploaded(urls[0]), 0, 5) + " " + new String(uploaded(urls[1]), 0, 5));
    }

    @Test
    public void aShotPictureOrARecordedVideoIsUploadedThenPosted() throws Exception {
        CircleActivity feed = CircleActivityTest.openCircle();
        // The shooting screen starts the camera screen straight away; a tap on the shutter takes a
        // picture.
        Activity shot = start(post(feed, "拍摄"));
        Intent camera = shadowOf(shot).getNextStartedActivity();
        Activity cameraScreen = start(camera);
        tap(inWindows("●", 0));
        handBack(shot, camera, cameraScreen);
        tap(shot.findViewById(R.id.re_tv_right));
        idleUntil(shot::isFinishing);
        assertEquals("1", newest().type);
        // A single shot leaves images holding one URL, which must point to a stored, non-empty
        // file.
        assertTrue(uploaded(newest().images).length > 0);

        Activity video = start(post(feed, "发布视频"));
        camera = shadowOf(video).getNextStartedActivity();
        cameraScreen = start(camera);
        // Holding the shutter records a video rather than taking a picture.
        inWindows("●", 0).performLongClick();
        handBack(video, camera, cameraScreen);
        ((EditText) video.findViewById(R.id.etContent)).setText("一段视频");
        tap(video.findViewById(R.id.re_tv_right));
        idleUntil(video::isFinishing);
        Store.Post post = newest();
        assertEquals("2 一段视频", post.type + " " + post.text);
        assertNotNull(uploaded(post.images));
        // The video post also uploads a thumbnail, stored in thumpic.
        assertTrue(uploaded(post.thumpic).length > 0);
    }

    @Test
    public void anEmptyPostIsRefusedOnTheScreenOrByTheServer() throws Exception {
        CircleActivity feed = CircleActivityTest.openCircle();
        int posts = CircleActivityTest.store.posts.size();
        Activity txt = start(post(feed, "发布文字"));
        tap(txt.findViewById(R.id.re_tv_right));
        // Empty text is refused on the screen, before any request.
        assertEquals("请填写发表内容!", toast());
        ((EditText) txt.findViewById(R.id.etContent)).setText("   ");
        tap(txt.findViewById(R.id.re_tv_right));
        // Spaces pass the screen's check but the server refuses them; that toast arrives later, so
        // the test waits for it.
        idleUntil(() -> ShadowToast.showedToast("发布内容不可以为空"));
        tap(start(post(feed, "发布图片")).findViewById(R.id.re_tv_right));
        assertEquals("请先选择图片!", toast());
        tap(start(post(feed, "拍摄")).findViewById(R.id.re_tv_right));
        assertEquals("请先拍摄视频或图片!", toast());
        tap(start(post(feed, "发布视频")).findViewById(R.id.re_tv_right));
        assertEquals("请先拍摄视频!", toast());
        // None of the refused attempts added a post.
        assertEquals(posts, CircleActivityTest.store.posts.size());
    }
}
