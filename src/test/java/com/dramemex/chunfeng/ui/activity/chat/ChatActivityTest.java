/*
 * Drives a one-to-one chat in which amy uses the app under Robolectric and bob is an ImUsers.Peer
 * speaking the socket protocol directly. open makes them friends and has bob send the first
 * message so the conversation appears in amy's message tab, then opens ChatActivity from it. The
 * tests read what amy sends with bob.next and check its JSON fields, the bubbles in rvMsg and the
 * local message database through stored. Media tests answer the camera, map, album and recorder by
 * hand and check each upload through the stub store's files map. The test device uses the h2000dp
 * qualifier.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.audio.AudioRecordManager;
import com.dramemex.chunfeng.commmon.emoji.EmotionLayout;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.HomeStart;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** One-to-one chat between amy, running the app, and bob on a plain socket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatActivityTest {
    /**
     * Set by open: a and b are the store users, bob is b's socket peer, and room is the
     * conversation key.
     */
    Store.User a, b;
    ImUsers.Peer bob;
    String room;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so the next test's open begins after ImUsers.stop.
        ImUsers.stop();
    }

    /** bob writes first; amy starts the app and opens the conversation from the message tab */
    ChatActivity open(String first) throws Exception {
        a = ImUsers.user("amy");
        b = ImUsers.user("bob");
        ImUsers.store().addFriends(a.id, b.id);
        // The room key is amy's id, an underscore and bob's id, e.g. ids 3 and 4 give 3_4; stored
        // queries by the same key.
        room = a.id + "_" + b.id;
        bob = new ImUsers.Peer(b);
        bob.chat(room, 0, 1, first);
        android.app.Activity home = ImUsers.start(a);
        RecyclerView list = ImUsers.messageTab(home);
        // The first row appears only once bob's message has reached amy.
        ImUsers.idle(() -> list.getChildCount() > 0);
        LoginSteps.click(list.getChildAt(0));
        ChatActivity chat = (ChatActivity) ImUsers.follow(home);
        // open returns only after the first message is drawn, so every test starts from that one
        // bubble.
        ImUsers.idle(() -> ImUsers.bubble(chat.findViewById(R.id.rvMsg), first) != null);
        return chat;
    }

    /**
     * Sets the input text directly; the blank test shows that btnSend's visibility follows this
     * text.
     */
    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
    }

    String stored() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each stored content is followed by a bar, so messages a, b and c in order give a|b|c|.
        for (InerMessages m : new InerMessageDt().getAllByMaster$RoomId(a.id, room, 1)) {
            sb.append(m.getContent()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void textsGoBothWaysAndAreStoredAndAStickerIsSent() throws Exception {
        ChatActivity chat = open("hi amy");
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        type(chat, "hi bob");
        LoginSteps.click(chat.findViewById(R.id.btnSend));
        // next("chat") takes bob's next frame of that type; its result carries the content and the
        // sender's userId.
        JSONObject got = bob.next("chat").getJSONObject("result");
        assertEquals("hi bob", got.getString("content"));
        assertEquals(a.id, got.getInt("userId"));
        ImUsers.idle(() -> ImUsers.bubble(messages, "hi bob") != null);

        bob.chat(room, 0, 1, "how are you");
        ImUsers.idle(() -> ImUsers.bubble(messages, "how are you") != null);
        // stored is polled until all three messages, bob's two included, are in the local database
        // in order.
        ImUsers.idle(() -> stored().equals("hi amy|hi bob|how are you|"));

        LoginSteps.click(chat.findViewById(R.id.ivEmo));
        EmotionLayout panel = chat.findViewById(R.id.elEmotion);
        // The sticker tab is found by its tag; sticker(panel, 1) then picks the grid's second
        // cell, which the sent content names sticker_02.
        LoginSteps.click(panel.findViewWithTag("贴图"));
        sticker(panel, 1);
        JSONObject sticker = bob.next("chat").getJSONObject("result");
        // The sticker goes out with chatType 6 and a JSON content that names the emotion.
        assertEquals(6, sticker.getInt("chatType"));
        assertEquals("sticker_02", new JSONObject(sticker.getString("content")).getString("emotionName"));
    }

    @Test
    public void ownMessageIsWithdrawnWithinTwoMinutesOnBothSides() throws Exception {
        ChatActivity chat = open("hi amy");
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        type(chat, "oops");
        LoginSteps.click(chat.findViewById(R.id.btnSend));
        String id = bob.next("chat").getJSONObject("result").getString("messageId");
        ImUsers.idle(() -> ImUsers.bubble(messages, "oops") != null);

        GroupChatActivityTest.longPress(ImUsers.bubble(messages, "hi amy")); // bob's: forward and delete only
        assertEquals(2, menu().getChildCount());
        GroupChatActivityTest.longPress(ImUsers.bubble(messages, "oops"));
        LoginSteps.click(menu().getChildAt(2)); // 撤回
        // The recall frame must name the id bob received with the original message, which ties the
        // withdrawal to that message.
        assertEquals(id, bob.next("callBackMsg").getJSONObject("result").getString("callBackMsgId"));
        ImUsers.idle(() -> ImUsers.texts(messages).contains("你撤回一条消息"));
        // The withdrawn text is gone from the local database as well as from the list.
        assertFalse(stored().contains("oops"));
    }

    /** Taps the sticker at the position in the emotion panel's grid. */
    static void sticker(View panel, int position) {
        // The panel's first child is the grid; the position doubles as the id argument of
        // performItemClick.
        GridView grid = (GridView) ((ViewGroup) panel).getChildAt(0);
        View cell = grid.getChildAt(position);
        LoginSteps.tappable(cell);
        // performItemClick returns true only when an item click listener was called, so the assert
        // fails if the grid has none.
        assertTrue(grid.performItemClick(cell, position, position));
    }

    static ViewGroup menu() {
        // This is the latest popup shown anywhere in the app; callers use it right after a long
        // press, so it is that bubble's menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) menu.getContentView();
    }

    @Test
    public void blankTextCannotBeSentAndASendWithoutConnectionFails() throws Exception {
        ChatActivity chat = open("hi amy");
        type(chat, "   ");
        // Whitespace alone hides btnSend, so blank text cannot be sent at all.
        assertEquals(View.GONE, chat.findViewById(R.id.btnSend).getVisibility());

        // With the client socket disconnected, the send must fail with a toast and no bubble for
        // the text may appear.
        NettyClient.getInstance().disconnect();
        type(chat, "lost");
        LoginSteps.click(chat.findViewById(R.id.btnSend));
        ImUsers.idle(() -> "发送失败...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ImUsers.bubble(chat.findViewById(R.id.rvMsg), "lost") == null);
    }

    @Test
    public void aLocationIsPickedOnTheMapAndSent() throws Exception {
        ChatActivity chat = open("where are you");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        // The GPS fix is fed to the system LocationManager before the map opens; its latitude of
        // 30.5 is what the sent content must echo.
        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        LoginSteps.click(chat.findViewById(R.id.ivMore));
        LoginSteps.click(chat.findViewById(R.id.rlLocation));
        // The controller is kept so both map screens can be torn down at the end of the test.
        ActivityController<? extends Activity> picker = HomeStart.followController(chat);
        Activity map = picker.get();
        RecyclerView places = map.findViewById(R.id.poi_list);
        // Waits for the nearby-place list to fill before confirming the choice with re_tv_right.
        ImUsers.idle(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        LoginSteps.click(map.findViewById(R.id.re_tv_right));
        ImUsers.idle(map::isFinishing);
        // The map's result is forwarded to the chat by hand, as with the camera and the album.
        shadowOf(chat).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        JSONObject sent = bob.next("chat").getJSONObject("result");
        assertEquals(4, sent.getInt("chatType"));
        assertEquals(30.5, new JSONObject(sent.getString("content")).getDouble("latitude"), 0.001);

        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        // Two children: bob's first message and the location just sent.
        ImUsers.idle(() -> messages.getChildCount() == 2);
        LoginSteps.click(messages.getChildAt(1).findViewById(R.id.ivLocation));
        ActivityController<? extends Activity> shown = HomeStart.followController(chat);
        Activity details = shown.get();
        assertTrue(details instanceof LocationDetailsActivity);
        // The details title shows the geolocation text carried in the sent content.
        assertEquals(new JSONObject(sent.getString("content")).getString("geolocation"), ImUsers.texts(details.findViewById(R.id.tvTitle)).trim());
        picker.pause().stop().destroy(); // both map screens close without a crash
        shown.pause().stop().destroy();
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedAndSent() throws Exception {
        ChatActivity chat = open("show me");
        camera(chat, false);
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        ImUsers.idle(() -> messages.getAdapter().getItemCount() == 2); // uploaded and sent
        JSONObject sent = bob.next("chat").getJSONObject("result");
        assertEquals(2, sent.getInt("chatType"));
        String uri = new JSONObject(sent.getString("content")).getJSONObject("preview").getString("uri");
        assertTrue(ImUsers.store().files.containsKey(uri.substring(uri.indexOf("/files/"))));
    }

    /** opens the more panel, takes a photo (tap) or a video (long press) with the camera screen and hands its result back */
    static void camera(ChatActivity chat, boolean video) throws Exception {
        LoginSteps.click(chat.findViewById(R.id.ivMore));
        LoginSteps.click(chat.findViewById(R.id.rlTakePhoto));
        Activity camera = ImUsers.follow(chat);
        View shutter = ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(0); // ●
        if (video) {
            GroupChatActivityTest.longPress(shutter);
        } else {
            LoginSteps.click(shutter);
        }
        // The camera screen finishes once the capture is done, and its result is then handed back
        // to the chat by hand.
        ImUsers.idle(camera::isFinishing);
        shadowOf(chat).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void aVideoRecordedWithTheCameraIsUploadedAndSent() throws Exception {
        ChatActivity chat = open("film it");
        camera(chat, true);
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        ImUsers.idle(() -> messages.getAdapter().getItemCount() == 2); // uploaded and sent
        JSONObject sent = bob.next("chat").getJSONObject("result");
        assertEquals(5, sent.getInt("chatType"));
        String uri = new JSONObject(sent.getString("content")).getString("videoUri");
        assertTrue(ImUsers.store().files.containsKey(uri.substring(uri.indexOf("/files/"))));
    }

    static byte[] uploaded(String uri) throws Exception {
        // The key is the uri's path from /files/ on, matching how the checks above look up the
        // store's files.
        return ImUsers.store().files.get(uri.substring(uri.indexOf("/files/")));
    }

    @Test
    public void aVoiceHeldOnTheButtonIsUploadedSentShownAndPlayed() throws Exception {
        ChatActivity chat = open("say it");
        LoginSteps.click(chat.findViewById(R.id.ivAudio));
        View hold = chat.findViewById(R.id.btnAudio);
        LoginSteps.tappable(hold);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // AudioRecordManager's private recorder field is read by reflection to find the shadow
        // MediaRecorder's output path, and that file is then filled with known bytes so the upload
        // can be compared.
        Field recorder = AudioRecordManager.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        String out = shadowOf((MediaRecorder) recorder.get(AudioRecordManager.getInstance(chat))).getOutputPath();
        Files.write(new File(out).toPath(), "amr voice".getBytes()); // what the microphone gave
        // 1500 ms pass on the main looper's clock, and the up event's time is 1500 to match, so
        // the hold lasts that long on both clocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        ImUsers.idle(() -> messages.getChildCount() == 2); // uploaded and sent
        JSONObject sent = bob.next("chat").getJSONObject("result");
        assertEquals(3, sent.getInt("chatType"));
        assertEquals("amr voice", new String(uploaded(new JSONObject(sent.getString("content")).getString("audioUri"))));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before bob's replay so every player the app creates is captured, each
        // reporting a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        bob.chat(room, 0, 3, sent.getString("content")); // bob plays it back to amy
        ImUsers.idle(() -> messages.getChildCount() == 3);
        assertTrue(ImUsers.texts(messages.getChildAt(2)).contains("1''"));
        LoginSteps.click(messages.getChildAt(2).findViewById(R.id.rlAudio));
        ImUsers.idle(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // Playing fetches the voice into the cache's voice folder; the fetched bytes and the
        // player's data source must both match that file.
        File[] fetched = new File(chat.getCacheDir(), "voice").listFiles();
        assertEquals("amr voice", new String(Files.readAllBytes(fetched[0].toPath())));
        assertEquals(DataSource.toDataSource(chat, Uri.fromFile(fetched[0])), players.get(0).getDataSource());
    }

    @Test
    public void aPicturePickedFromTheAlbumIsUploadedSentAndShown() throws Exception {
        ChatActivity chat = open("a picture?");
        LoginSteps.click(chat.findViewById(R.id.ivMore));
        LoginSteps.click(chat.findViewById(R.id.rlAlbum));
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        File jpg = new File(chat.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(jpg.getPath());
        // putIntentResult builds the result the picker returns, here for the single picked file.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked)));
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        ImUsers.idle(() -> messages.getChildCount() == 2 && messages.getChildAt(1).findViewById(R.id.bivPic) != null);
        JSONObject sent = bob.next("chat").getJSONObject("result");
        assertEquals(2, sent.getInt("chatType"));
        JSONObject content = new JSONObject(sent.getString("content"));
        // The uploaded bytes must equal the JPEG file byte for byte, and the thumb must record the
        // bitmap's 40 px width.
        assertArrayEquals(Files.readAllBytes(jpg.toPath()), uploaded(content.getJSONObject("preview").getString("uri")));
        assertEquals(40, content.getJSONObject("thumb").getInt("imageW"));
        // bob sends the same content back, and amy's list must show it as a picture bubble too.
        bob.chat(room, 0, 2, sent.getString("content")); // and as a picture amy receives
        ImUsers.idle(() -> messages.getChildCount() == 3 && messages.getChildAt(2).findViewById(R.id.bivPic) != null);
    }
}
