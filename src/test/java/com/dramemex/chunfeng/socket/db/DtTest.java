/*
 * Exercises the local store's helpers for contacts, conversation records, one-to-one messages and
 * group messages. Every row carries a master id, the logged-in user it belongs to, and the tests
 * check that adding the same key twice keeps one row. They also check that lookups, updates and
 * deletes touch only the given master's rows. Fresh helper instances read what others wrote, so
 * the data lives in the shared store, not in the helper.
 */
package com.dramemex.chunfeng.socket.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;
import com.dramemex.chunfeng.socket.db.greendao.group.GroupMsgDt;
import com.dramemex.chunfeng.socket.db.greendao.message.InerMessageDt;
import com.dramemex.chunfeng.socket.db.greendao.message.MessageRecordDt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's local store (opened by MyApplication), through the *Dt helpers the screens call. */
@RunWith(RobolectricTestRunner.class)
public class DtTest {

    /**
     * Builds a contact for userId owned by masterId; the remark is "r" plus the id.
     */
    private static ContactsList contact(int userId, String name, int masterId) {
        return new ContactsList(null, userId, name, "", "r" + userId, 0, null, masterId);
    }

    @Test
    public void contactsAreKeptPerMasterAndAddedOnce() throws Exception {
        ContactsDt dt = new ContactsDt();
        // The lookup takes userId then masterId, and gives null, not an error, when nothing
        // matches.
        assertNull(dt.findGroupByUserId$MasterId(2, 1));
        dt.addContacts(contact(2, "bob", 1));
        // A second add for the same user and master is ignored, so the name stays "bob". The add
        // for master 7 makes its own row.
        dt.addContacts(contact(2, "bob again", 1));
        dt.addContacts(contact(2, "bob", 7));
        dt.addContacts(contact(3, "carol", 1));

        assertEquals(2, dt.getAllByMaster(1).size());
        assertEquals("bob", dt.findGroupByUserId$MasterId(2, 1).getUsername());

        ContactsList bob = dt.findGroupByUserId$MasterId(2, 1);
        bob.setRemarkstate(1);
        bob.setRemarkname("Bobby");
        dt.updateContact(bob);
        // A new helper instance sees the update, so the change was written to the store and not
        // just kept in memory.
        assertEquals("Bobby", new ContactsDt().findGroupByUserId$MasterId(2, 1).getRemarkname());
        assertEquals("bob", dt.findGroupByUserId$MasterId(2, 7).getUsername());

        // the row is only deleted when it belongs to the given master
        dt.deleteContactRecord(9, bob);
        assertNotNull(dt.findGroupByUserId$MasterId(2, 1));
        dt.deleteContactRecord(1, bob);
        assertNull(dt.findGroupByUserId$MasterId(2, 1));

        // Clearing master 1 leaves master 7's copy of bob, the only row in the whole table.
        dt.deleteContactsListByMaster(1);
        assertTrue(dt.getAllByMaster(1).isEmpty());
        assertEquals(1, dt.selectContacts().size());
    }

    @Test
    public void messageRecordsCountUnreadForTheLoggedInUser() throws Exception {
        MessageRecordDt dt = new MessageRecordDt();
        // The third argument is the unread count, as the sums below show.
        dt.addMessageRecor(new MessageRecord(null, "room1", 3, 2, "bob", "", "", 1));
        // Same room and master as the line above, so this record with 9 unread is not stored.
        dt.addMessageRecor(new MessageRecord(null, "room1", 9, 2, "bob", "", "", 1));
        dt.addMessageRecor(new MessageRecord(null, "room2", 5, 3, "carol", "", "", 1));
        dt.addMessageRecor(new MessageRecord(null, "room1", 4, 1, "ann", "", "", 2));

        SPUtils.getInstance().put("socket_userid", 1);
        // Unread counts are summed only for the master saved under "socket_userid": 3 + 5 = 8 for
        // user 1 (the 9 was never stored), and 4 for user 2.
        assertEquals(8, dt.getAllUnreadNum());
        SPUtils.getInstance().put("socket_userid", 2);
        assertEquals(4, dt.getAllUnreadNum());

        // Two lookups with different argument orders: this one takes master then room, and the one
        // on 472 takes room then master.
        MessageRecord room1 = dt.findMessageRecordByRoomId$Master(1, "room1");
        room1.setMessagesCount(0);
        room1.setDraft("half a sentence");
        dt.updateMessageRecord(room1);
        assertEquals("half a sentence", dt.findMessageRecorByRoomId$MasterId("room1", 1).getDraft());

        // Deleting room1 for master 1 leaves master 2's room1 record and master 1's room2.
        dt.deleteMessageRecordByRomId(1, "room1");
        assertNull(dt.findMessageRecorByRoomId$MasterId("room1", 1));
        assertNotNull(dt.findMessageRecorByRoomId$MasterId("room1", 2));
        assertEquals(1, dt.getAllByMaster(1).size());
    }

    private static InerMessages message(String id, long sendtime, String room, int master) {
        // Builds a one-to-one message with id, sendtime, room and master. Its content "hi " + id
        // shows which row a lookup found.
        return new InerMessages(null, id, 2, 1, 1, 1, sendtime, "hi " + id, null, null, null, room, master);
    }

    @Test
    public void roomMessagesAreStoredOnceAndDeletedByMessageId() throws Exception {
        InerMessageDt dt = new InerMessageDt();
        dt.addInerMessage(message("m1", 100L, "room1", 1));
        // The same id, room and master as the line above is stored only once, while the same id
        // under master 2 is kept separately.
        dt.addInerMessage(message("m1", 100L, "room1", 1));
        dt.addInerMessage(message("m2", 200L, "room1", 1));
        dt.addInerMessage(message("m1", 100L, "room1", 2));

        List<InerMessages> room = dt.findInerMessagesByRoomId(1, "room1");
        assertEquals(2, room.size());
        assertEquals("hi m2", dt.findInerMessageByMasterId$RoomId$MsgId(1, "room1", "m2").getContent());

        // Index 1 is m2, so the room's list is expected in m1, m2 order.
        InerMessages m2 = room.get(1);
        m2.setState(0);
        dt.updateContact(m2);
        // The stricter lookup adds the send time (200) and finds the row just updated.
        assertEquals(0, dt.findInerMessageByMasterId$SendTime$RoomId$MsgId(1, 200L, "room1", "m2").getState());

        // The delete is scoped by master, so master 2's m1 survives.
        dt.deleteInerMessageByMasterId$RoomId$MsgId(1, "room1", "m1");
        assertNull(dt.findInerMessageByMasterId$RoomId$MsgId(1, "room1", "m1"));
        assertNotNull(dt.findInerMessageByMasterId$RoomId$MsgId(2, "room1", "m1"));

        dt.deleteInerMessageByRomId(1, "room1");
        assertTrue(dt.findInerMessagesByRoomId(1, "room1").isEmpty());
        // After master 1's room is cleared, only master 2's m1 remains in the whole table.
        assertEquals(1, dt.selectInerMessages().size());
    }

    private static GroupMessages groupMessage(String id, long sendtime, String room, int master) {
        // Builds a group message with id, room, sendtime and master. The content "hello " + id
        // shows which row was found.
        return new GroupMessages(null, id, 1, room, "hello " + id, sendtime, 2, 0, "chat", 0, 0, 0,
                0, 0L, 0, 1, 1, null, null, null, master);
    }

    @Test
    public void groupMessagesAreStoredOncePerMaster() throws Exception {
        GroupMsgDt dt = new GroupMsgDt();
        // An empty room gives an empty list, not null.
        assertTrue(dt.findGroupMsgByRoomId(1, "g1").isEmpty());
        // A null message is accepted without failing and adds no row, as the count of 2 below
        // shows.
        dt.addGroupMsgRecord(1, null);
        dt.addGroupMsgRecord(1, groupMessage("g1-1", 100L, "g1", 1));
        // Duplicates of the same id for the same master are dropped. The master 2 copy on 523 is a
        // separate row.
        dt.addGroupMsgRecord(1, groupMessage("g1-1", 100L, "g1", 1));
        dt.addGroupMsgRecord(1, groupMessage("g1-2", 200L, "g1", 1));
        dt.addGroupMsgRecord(2, groupMessage("g1-1", 100L, "g1", 2));
        assertEquals(2, dt.findGroupMsgByRoomId(1, "g1").size());

        // a withdrawn message is rewritten in place
        GroupMessages first = dt.findGroupMsgByMessageId$RoomId(1, "g1-1", "g1");
        first.setChatType(7);
        dt.updateGroupMsgRecord(first);
        // The rewrite is visible through the lookup that also matches the send time.
        assertEquals(7, dt.findGroupMsgBySendtime$MessageId$RoomId(1, 100L, "g1-1", "g1").getChatType());

        dt.deleteGroupMsgRecordByMessageId$RoomId(1, "g1-2", "g1");
        assertEquals(1, dt.getAllByRoomId(1, "g1").size());
        dt.deleteGroupMsgRecordByRomId(1, "g1");
        assertTrue(dt.findGroupMsgByRoomId(1, "g1").isEmpty());
        // Both deletes were scoped to master 1, so master 2's copy of g1-1 is still there.
        assertEquals(1, dt.findGroupMsgByRoomId(2, "g1").size());
    }
}
