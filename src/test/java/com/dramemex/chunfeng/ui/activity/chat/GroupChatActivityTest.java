/*
 * Robolectric tests drive GroupChatActivity as one logged-in user while the other group members
 * talk through Raw socket clients, all backed by the stub server's store. Each test seeds users
 * and groups, has members speak with say, then logs in and opens the conversation list or the
 * chat. Frames the app sends are checked by reading the members' sockets, and frames it receives
 * are checked through the activity's listData. The static helpers lay out RecyclerViews so rows
 * can be found by their text, long-press message bubbles and tap the popup menu item named.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static com.dramemex.chunfeng.TestBackend.idleUntil;
import static com.dramemex.chunfeng.ui.activity.chat.GroupInfoActivityTest.find;
import static com.dramemex.chunfeng.ui.activity.chat.GroupInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.NettyClientTest.Raw;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.Store;

/** Group chat: messages reach every member; own messages are forwarded, withdrawn, others' deleted. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void messagesReachEveryMemberAndAreForwardedWithdrawnAndDeleted() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("kate", "secret1", "15800001031", "");
        Store.User b = store.addUser("kirk", "secret1", "15800001032", "");
        Store.User c = store.addUser("kyle", "secret1", "15800001033", "");
        // kyle is in 饭友 only and kate in both groups, so a message to 球友 must never reach kyle's
        // socket.
        Store.Group g = store.addGroup("饭友", b.id, Arrays.asList(a.id, c.id));
        Store.Group other = store.addGroup("球友", b.id, Arrays.asList(a.id));
        SPUtils.getInstance().put("privatekey", TestBackend.im.key); // the plain sockets frame with the key serviceInfo hands out
        Raw rb = new Raw(b), rc = new Raw(c);
        say(rb, g, "今晚吃火锅");
        say(rb, other, "周六打球");
        // kirk's 球友 message was sent after the 饭友 one, so kyle's next chat frame being 今晚吃火锅 shows
        // he received the 饭友 message and nothing for 球友 came before it.
        assertEquals("今晚吃火锅", rc.next("chat").getJSONObject("result").getString("content"));

        // kate starts the app: both groups are in her conversation list, 饭友 opens
        FragmentActivity home = (FragmentActivity) LoginSteps.logIn("kate", "secret1");
        RecyclerView conversations = ImUsers.messageTab(home);
        // Both groups must have rows before 饭友 is tapped; the app receives kirk's two messages,
        // not just this screen's data.
        GroupInfoActivityTest.idleWithClockUntil(() -> row(conversations, "饭友") != null && row(conversations, "球友") != null);
        tap(row(conversations, "饭友"));
        GroupChatActivity chat = (GroupChatActivity) follow(home);
        assertEquals("今晚吃火锅", last(chat).getContent());

        LoginSteps.type(chat, R.id.etContent, "好啊");
        click(chat, R.id.btnSend);
        // The message shows locally first; both other members must then receive it over their
        // sockets.
        idleUntil(() -> "好啊".equals(last(chat).getContent()));
        assertEquals("好啊", rb.next("chat").getJSONObject("result").getString("content"));
        assertEquals("好啊", rc.next("chat").getJSONObject("result").getString("content"));
        // Kept so the withdraw notice kyle receives later can be matched to this exact message.
        String mine = last(chat).getMessageId();
        // After kirk's reply, 好啊 is no longer the last bubble, so the withdraw below is checked
        // one row up (size - 2).
        say(rb, g, "七点见");
        idleUntil(() -> "七点见".equals(last(chat).getContent()));

        // forward own message to 球友
        longPress(chat, "好啊", "转发");
        Activity sessions = follow(chat);
        RecyclerView list = sessions.findViewById(R.id.recyclerView);
        idleUntil(() -> row(list, "球友") != null);
        tap(row(list, "球友"));
        // Only kirk is read here, since kyle is not a member of 球友; the roomId check proves it
        // went to 球友 rather than 饭友.
        JSONObject forwarded = rb.next("chat").getJSONObject("result");
        assertEquals(String.valueOf(other.roomId), forwarded.getString("roomId"));
        assertEquals("好啊", forwarded.getString("content"));

        // withdraw it in 饭友: every side gets the notice
        longPress(chat, "好啊", "撤回");
        idleUntil(() -> "你撤回一条消息".equals(chat.listData.get(chat.listData.size() - 2).getContent()));
        // kyle's next callBackMsg frame must name the id saved above; he received no forwarded
        // chat because he is outside 球友.
        assertEquals(mine, rc.next("callBackMsg").getJSONObject("result").getString("callBackMsgId"));

        // delete kirk's message: no withdraw offered on another's message
        assertNotNull(chat.groupMsgDt.findGroupMsgByMessageId$RoomId(a.id, "k七点见", String.valueOf(g.roomId)));
        assertEquals(2, longPress(chat, "七点见", "删除").getChildCount());
        // Once 七点见 is deleted, the withdraw notice is the last row again.
        assertEquals("你撤回一条消息", last(chat).getContent());
        // Deleting removes the message from the local store, not only from the list.
        assertNull(chat.groupMsgDt.findGroupMsgByMessageId$RoomId(a.id, "k七点见", String.valueOf(g.roomId)));
    }

    @Test
    public void aPlaceAPhotoAVideoAndAStickerReachEveryMember() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("mira", "secret1", "15800001051", "");
        Store.User b = store.addUser("max", "secret1", "15800001052", "");
        Store.Group g = store.addGroup("邻居", a.id, Arrays.asList(b.id));
        Raw rb = GroupInfoActivityTest.member(b);
        // The list starts with one message, so each item sent below raises listData's size by one:
        // 2, 3, then 4.
        GroupChatActivity chat = GroupInfoActivityTest.openChat(GroupInfoActivityTest.logIn(a, g, rb), g); // max's greeting is the first message
        // Location permission plus an enabled GPS provider with a last known fix, so the location
        // screen has a place to offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(chat, R.id.ivMore);
        click(chat, R.id.rlLocation);
        Activity location = follow(chat);
        RecyclerView places = location.findViewById(R.id.poi_list);
        // Confirming is only useful once the nearby-place list has loaded at least one entry.
        GroupInfoActivityTest.idleWithClockUntil(() -> places.getAdapter().getItemCount() > 0);
        click(location, R.id.re_tv_right);
        idleUntil(location::isFinishing);
        // The finished location screen's result is handed to the chat, which sends the place.
        LoginSteps.returnResult(location, chat);
        JSONObject got = rb.next("chat").getJSONObject("result");
        assertEquals(4, got.getInt("chatType"));
        idleUntil(() -> chat.listData.size() == 2);
        assertEquals(4, last(chat).getChatType());
        // The content is itself a JSON string; its latitude must match the faked fix within 1e-6.
        assertEquals(30.2741, new JSONObject(got.getString("content")).getDouble("latitude"), 1e-6);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(chat, R.id.rlTakePhoto);
        Activity camera = follow(chat);
        // A tap on the shutter takes a photo; below, holding it records a video.
        tap(find(camera.findViewById(R.id.jcameraview), "●"));
        LoginSteps.returnResult(camera, chat);
        // The photo is uploaded before the message is sent, so the list grows only once the upload
        // is done.
        idleUntil(() -> chat.listData.size() == 3); // after the upload
        got = rb.next("chat").getJSONObject("result");
        assertEquals(2, got.getInt("chatType"));
        // An http preview uri shows that what was sent points to the uploaded file, not to a local
        // path.
        assertTrue(new JSONObject(got.getString("content")).getJSONObject("preview").getString("uri").startsWith("http"));

        click(chat, R.id.rlTakePhoto);
        camera = follow(chat);
        longPress(find(camera.findViewById(R.id.jcameraview), "●"));
        LoginSteps.returnResult(camera, chat);
        idleUntil(() -> chat.listData.size() == 4);
        got = rb.next("chat").getJSONObject("result");
        assertEquals(5, got.getInt("chatType"));
        assertTrue(new JSONObject(got.getString("content")).getString("videoUri").startsWith("http"));

        click(chat, R.id.ivEmo);
        View stickers = chat.findViewById(R.id.elEmotion);
        // Opens the sticker tab, found by its view tag, before a sticker is picked.
        tap(stickers.findViewWithTag("贴图"));
        ChatActivityTest.sticker(stickers, 1);
        got = rb.next("chat").getJSONObject("result");
        assertEquals(6, got.getInt("chatType"));
        // The sticker at index 1 is sent under the name sticker_02.
        assertEquals("sticker_02", new JSONObject(got.getString("content")).getString("emotionName"));
    }

    @Test
    public void aGroupMovingUpTheConversationListShowsItsOwnMembersAvatars() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("lena", "secret1", "15800001061", "");
        Store.User b = store.addUser("liam", "secret1", "15800001062", "");
        Store.User c = store.addUser("lola", "secret1", "15800001063", "");
        Store.Group three = store.addGroup("三人行", b.id, Arrays.asList(a.id, c.id));
        Store.Group two = store.addGroup("二人转", b.id, Arrays.asList(a.id));
        SPUtils.getInstance().put("privatekey", TestBackend.im.key);
        Raw rb = new Raw(b);
        // 三人行 gets its message first; the 5 ms pause keeps the sendtime of 二人转's message later, so
        // 二人转 takes the top row.
        say(rb, three, "一");
        Thread.sleep(5);
        say(rb, two, "二");
        RecyclerView conversations = ImUsers.messageTab(LoginSteps.logIn("lena", "secret1"));
        GroupInfoActivityTest.idleWithClockUntil(() -> row(conversations, "三人行") != null && row(conversations, "二人转") == conversations.getChildAt(0));
        say(rb, three, "三"); // 三人行 takes the first row
        // A new message moves 三人行 to the top; the row shown there must then be rebuilt for 三人行.
        GroupInfoActivityTest.idleWithClockUntil(() -> row(conversations, "三人行") == conversations.getChildAt(0));
        // Its avatar grid holds three views, one per member of 三人行, not the two of 二人转, which held
        // that row before.
        assertEquals(3, ((ViewGroup) row(conversations, "三人行").findViewById(R.id.ngiv)).getChildCount());
    }

    @Test
    public void withdrawForTwoMinutesOthersWithdrawsAndNoSendWithoutTextOrSocket() throws Exception {
        Store store = TestBackend.server().store;
        Store.User a = store.addUser("lily", "secret1", "15800001041", "");
        Store.User b = store.addUser("leo", "secret1", "15800001042", "");
        Store.Group g = store.addGroup("书友", a.id, Arrays.asList(b.id));
        Raw rb = GroupInfoActivityTest.member(b);
        GroupChatActivity chat = GroupInfoActivityTest.openChat(GroupInfoActivityTest.logIn(a, g, rb), g); // leo's greeting is the first message
        // Text of spaces only counts as empty, so the send button stays hidden.
        LoginSteps.type(chat, R.id.etContent, "   ");
        assertEquals(View.GONE, chat.findViewById(R.id.btnSend).getVisibility());

        LoginSteps.type(chat, R.id.etContent, "早");
        click(chat, R.id.btnSend);
        idleUntil(() -> chat.listData.size() == 2);
        // 121000 ms is 121 s, just past the two-minute limit measured from sendtime.
        last(chat).setSendtime(System.currentTimeMillis() - 121000); // sent over two minutes ago
        ViewGroup menu = longPress(chat, "早", "转发");
        assertEquals(2, menu.getChildCount()); // 转发, 删除: no 撤回

        say(rb, g, "晚安");
        idleUntil(() -> chat.listData.size() == 3);
        // leo withdraws his own 晚安, whose id say built as "k晚安"; chatType 7 goes with this notice.
        rb.send("action", "callBackMsg", "isGroup", 1, "content", "撤回一条消息", "callBackMsgId", "k晚安",
                "roomId", String.valueOf(g.roomId), "messageId", "k2", "chatType", 7);
        // The withdrawn message is replaced by a notice naming leo.
        idleUntil(() -> "leo撤回一条消息".equals(last(chat).getContent()));

        // The server drops lily's socket; the wait below makes sure the client has seen the
        // disconnect before sending.
        TestBackend.im.drop(a.id);
        idleUntil(() -> !NettyClient.getInstance().isConnect());
        LoginSteps.type(chat, R.id.etContent, "在吗");
        click(chat, R.id.btnSend);
        // With no connection, the send is refused with a toast and nothing is added to the list.
        assertEquals("发送失败...", LoginSteps.toast());
        assertEquals(3, chat.listData.size());
        idleUntil(() -> NettyClient.getInstance().isConnect()); // the send tried again: no reconnect left for the next test
    }

    /**
     * Sends a plain-text group message (chatType 1) stamped with the current time; its messageId
     * is "k" + text, which lets tests find the message by its text.
     */
    static void say(Raw raw, Store.Group g, String text) throws Exception {
        raw.send("action", "chat", "chatType", 1, "content", text, "isGroup", 1, "roomId", String.valueOf(g.roomId),
                "messageId", "k" + text, "sendtime", System.currentTimeMillis());
    }

    /**
     * The newest message; listData must not be empty.
     */
    static VFMessage.Result.GroupMessage.Messages last(GroupChatActivity chat) {
        return chat.listData.get(chat.listData.size() - 1);
    }

    /** The row of the list showing the text, or null. */
    static View row(RecyclerView list, String text) {
        // Measuring and laying the list out at a fixed 480 by 2000 makes the RecyclerView bind its
        // rows, since there is no real screen; only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger held on a view that is shown and has a size. */
    static void longPress(View view) {
        // The view must be shown and have a size, and performLongClick must report that a listener
        // consumed the press.
        LoginSteps.tappable(view);
        assertTrue(view.performLongClick());
    }

    /** Long-presses the bubble showing the text, then taps the menu item. */
    static ViewGroup longPress(GroupChatActivity chat, String text, String item) {
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        longPress(find(row(messages, text), text));
        // The menu is the content of the most recently shown popup window, opened by the long
        // press.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(find(menu, item));
        // Returned so callers can count which items the menu offered.
        return menu;
    }
}
