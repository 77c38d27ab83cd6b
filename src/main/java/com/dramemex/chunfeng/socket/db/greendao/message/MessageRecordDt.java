/*
 * Keeps records per room and user in the greenDAO MessageRecord table, reaching it through the
 * DBMnager singleton on each call. Inserts are guarded by a room-and-master lookup, so a second
 * record for the same pair is not added. Reads return the first match or null. The unread total
 * reads the current user id from SharedPreferences through SPUtils and sums the message counts of
 * that user's records.
 */
package com.dramemex.chunfeng.socket.db.greendao.message;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.mamager.MessageRecordDao;

import java.util.List;

/**
 * <group>房间消息记录<group/>
 * <item>房间消息记录<item/>
 */
public class MessageRecordDt {

    public void addMessageRecor(MessageRecord messageRecor) throws Exception {
        // The insert happens only when no record exists for this room id and master id. Otherwise
        // the call does nothing, and the passed record's values are not written.
        if (findMessageRecorByRoomId$MasterId(messageRecor.getRoomId(), messageRecor.getMasterId()) == null) {
            DBMnager.getInstance().getMessageRecordDao().insert(messageRecor);
        }
    }

    /**
     * <group>根据房间id和用户id查找数据<group/>
     */
    public MessageRecord findMessageRecorByRoomId$MasterId(String RoomId, int masterId) throws
            Exception {
        List<MessageRecord> list = DBMnager.getInstance().getMessageRecordDao().queryBuilder().
                where(MessageRecordDao.Properties.RoomId.eq(RoomId))
                .where(MessageRecordDao.Properties.MasterId.eq(masterId))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * <group>获取用户的所有消息记录<group/>
     * <item>获取用户的所有消息记录<item/>
     */
    public List<MessageRecord> getAllByMaster(int master) throws Exception {
        return DBMnager.getInstance().getMessageRecordDao().queryBuilder().where(MessageRecordDao
                .Properties.MasterId.eq(master)).list();
    }

    /**
     * 删除数据
     */
    public void deleteMessageRecord(MessageRecord messages) throws Exception {
        if (messages != null) {
            DBMnager.getInstance().getMessageRecordDao().delete(messages);
        }
    }

    /**
     * 根据房间Id删除数据
     */
    public void deleteMessageRecordByRomId(int master, String roomId) throws Exception {
        // Removes only the first record for this master and room. The lookup takes the master id
        // first, the reverse of the argument order in findMessageRecorByRoomId$MasterId.
        MessageRecord messageRecord = findMessageRecordByRoomId$Master(master, roomId);
        if (messageRecord != null) {
            DBMnager.getInstance().getMessageRecordDao().delete(messageRecord);
        }
    }

    /**
     * 根据房间Id查找数据
     */
    public MessageRecord findMessageRecordByRoomId$Master(int masterId, String roomId)
            throws Exception {
        List<MessageRecord> list = DBMnager.getInstance().getMessageRecordDao().queryBuilder().
                where(MessageRecordDao.Properties.RoomId.eq(roomId))
                .where(MessageRecordDao.Properties.MasterId.eq(masterId))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * 更新数据
     */
    public void updateMessageRecord(MessageRecord messages) throws Exception {
        if (messages != null) {
            DBMnager.getInstance().getMessageRecordDao().update(messages);
        }
    }

    /**
     * <group>查询所有消息记录<group/>
     * <item>查询所有消息记录<item/>
     */
    public List<MessageRecord> selectMessageRecord() throws Exception {
        List<MessageRecord> listUsers = DBMnager.getInstance().getMessageRecordDao().
                queryBuilder().list();
        return listUsers;
    }

    /**
     * <group>删除所有数据<group/>
     * <item>删除所有数据<item/>
     */
    public void deleteAllContacts() throws Exception {
        // Clears records for every user, not only the current one.
        DBMnager.getInstance().getMessageRecordDao().deleteAll();
    }
    /**
     * 获取当前用户所有的未读消息数
     */
    public int getAllUnreadNum() throws Exception {
        // The user id is read under the key socket_userid, so the total follows whichever user id
        // is currently stored.
        List<MessageRecord> list = getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
        int num=0;
        for (MessageRecord mr:list){
            // Sums the per-room counts; for example, records with counts 2, 0 and 5 give 7, and no
            // records give 0.
            num+=mr.getMessagesCount();
        }
        return num;
    }

}
