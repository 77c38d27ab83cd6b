/*
 * Wraps the greenDAO InerMessages table and fetches the DAO from the DBMnager singleton on every
 * call, so the class holds no state of its own. Lookups chain where clauses, which greenDAO joins
 * with AND, and return the first matching row or null. Inserts and single deletes both run a
 * lookup first. An insert happens only when the four-field lookup finds nothing, and a delete only
 * when the three-field lookup finds a row. Room-level reads and deletes filter by both master id
 * and room id, so other users' rows in the same room are left alone.
 */
package com.dramemex.chunfeng.socket.db.greendao.message;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.mamager.InerMessagesDao;

import java.util.List;

/**
 * <group>聊天内部消息表<group/>
 * <item>聊天内部消息表<item/>
 */
public class InerMessageDt {

    /**
     * Skips the insert when a row with the same master id, send time, room id and message id
     * already exists, so two calls with equal values store one row. A row that differs only in
     * send time is still inserted.
     */
    public void addInerMessage(InerMessages inerMessages) throws Exception {
        if (findInerMessageByMasterId$SendTime$RoomId$MsgId(inerMessages.getMasterId(),
                inerMessages.getSendtime(), inerMessages.getRoomId(), inerMessages.getMesseageId()) == null) {
            DBMnager.getInstance().getInerMessagesDao().insert(inerMessages);
        }
    }

    /**
     * <group>根据用户id、消息发送时间、房间id和消息id查找数据<group/>
     */
    public InerMessages findInerMessageByMasterId$SendTime$RoomId$MsgId(int masterId,
                                                                        long sendTime,
                                                                        String roomId, String msgId)
            throws Exception {
        List<InerMessages> list = DBMnager.getInstance().getInerMessagesDao().queryBuilder().
                where(InerMessagesDao.Properties.MasterId.eq(masterId))
                .where(InerMessagesDao.Properties.Sendtime.eq(sendTime))
                .where(InerMessagesDao.Properties.RoomId.eq(roomId))
                .where(InerMessagesDao.Properties.MesseageId.eq(msgId))
                .list();
        // Several rows may match; only the first in query order is returned, and an empty result
        // gives null.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * <group>根据消息 id 和房间id查找数据<group/>
     */
    public InerMessages findInerMessageByMasterId$RoomId$MsgId(int masterId,
                                                               String roomId, String msgId)
            throws Exception {
        List<InerMessages> list = DBMnager.getInstance().getInerMessagesDao().queryBuilder().
                where(InerMessagesDao.Properties.MasterId.eq(masterId))
                .where(InerMessagesDao.Properties.RoomId.eq(roomId))
                .where(InerMessagesDao.Properties.MesseageId.eq(msgId))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 根据消息 id删除数据
     */
    public void deleteInerMessageByMasterId$RoomId$MsgId(int masterId, String roomId, String msgId)
            throws Exception {
        // The match ignores send time, so a row with this master, room and message id is removed
        // whatever its send time. Only the first row found is deleted, and any second matching row
        // stays.
        InerMessages inerMessages = findInerMessageByMasterId$RoomId$MsgId(masterId, roomId, msgId);
        if (inerMessages != null) {
            DBMnager.getInstance().getInerMessagesDao().delete(inerMessages);
        }
    }

    /**
     * 根据房间Id删除数据
     */
    public void deleteInerMessageByRomId(int masterId, String roomId) throws Exception {
        // Issues one delete per row inside the loop, covering every message of this master in the
        // room.
        List<InerMessages> list = findInerMessagesByRoomId(masterId, roomId);
        if (list != null) {
            for (InerMessages messages : list) {
                DBMnager.getInstance().getInerMessagesDao().delete(messages);
            }
        }
    }

    /**
     * 根据房间Id查找数据
     */
    public List<InerMessages> findInerMessagesByRoomId(int masterId, String roomId)
            throws Exception {
        return DBMnager.getInstance().getInerMessagesDao().queryBuilder().where(InerMessagesDao
                .Properties.RoomId.eq(roomId)).where(InerMessagesDao.Properties.MasterId.eq(masterId)).list();
    }

    /**
     * <group>获取用户在该房间的所有消息<group/>
     * <item>获取用户在该房间的所有消息<item/>
     */
    public List<InerMessages> getAllByMaster$RoomId(int master, String roomID, int beginNum) {
        // Returns every row for this master and room, in whatever order the query yields them.
        return DBMnager.getInstance().getInerMessagesDao().queryBuilder().
                where(InerMessagesDao.Properties.MasterId.eq(master)).where(InerMessagesDao.Properties.RoomId
                .eq(roomID)).list();
    }

    /**
     * 删除数据
     */
    public void deleteInerMessages(InerMessages inerMessages) throws Exception {
        if (inerMessages != null) {
            DBMnager.getInstance().getInerMessagesDao().delete(inerMessages);
        }
    }

    /**
     * 更新数据
     */
    public void updateContact(InerMessages inerMessages) throws Exception {
        // Update writes the entity back by its key; a null argument is ignored and not passed on.
        if (inerMessages != null) {
            DBMnager.getInstance().getInerMessagesDao().update(inerMessages);
        }
    }




    /**
     * <group>查询所有消息<group/>
     * <item>查询所有消息<item/>
     */
    public List<InerMessages> selectInerMessages() throws Exception {
        List<InerMessages> listUsers = DBMnager.getInstance().getInerMessagesDao().
                queryBuilder().list();
        return listUsers;
    }

    /**
     * <group>删除所有数据<group/>
     * <item>删除所有数据<item/>
     */
    public void deleteAllInerMessages() throws Exception {
        // Clears the whole table for every user, unlike the room deletes above, which filter by
        // master id.
        DBMnager.getInstance().getInerMessagesDao().deleteAll();
    }
}
