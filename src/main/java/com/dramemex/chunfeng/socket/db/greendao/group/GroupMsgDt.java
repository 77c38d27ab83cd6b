/*
 * Persists group chat messages through the GroupMessages DAO from the DBMnager singleton, and
 * every query is scoped to a master and usually to a room as well. A message counts as a duplicate
 * when room id, message id, master and send time all match, and addGroupMsgRecord inserts only
 * when no such row exists. Deletion by message id uses a looser lookup without send time.
 * Room-wide deletion lists the room's messages and deletes them one by one. The class keeps no
 * state.
 */
package com.dramemex.chunfeng.socket.db.greendao.group;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMessagesDao;

import java.util.List;

public class GroupMsgDt {

    // 添加群聊信息
    public void addGroupMsgRecord(int myMaster,GroupMessages groupMessages)throws Exception{
        // A null message returns early, before any of its getters are called.
        if (groupMessages == null) {
            return;
        }
        // Send time is part of the key here, so a message with the same id but a different send
        // time is inserted as a new row.
        GroupMessages mUser=findGroupMsgBySendtime$MessageId$RoomId(myMaster, groupMessages.getSendtime(), groupMessages.getMessageId(), groupMessages.getRoomId());
        if(mUser==null){
            DBMnager.getInstance().getGroupMessagesDao().insert(groupMessages);
        }
    }

    //  根据服务器时间群消息ID房间ID查找
    public GroupMessages findGroupMsgBySendtime$MessageId$RoomId(int myMaster,long sendTime,
            String msgId,String roomId) throws Exception{
        // The four conditions are combined with AND; the first match is returned, or null when
        // none match.
        List<GroupMessages> list = DBMnager.getInstance().getGroupMessagesDao().queryBuilder()
                .where(GroupMessagesDao.Properties.RoomId.eq(roomId))
                .where(GroupMessagesDao.Properties.MessageId.eq(msgId))
                .where(GroupMessagesDao.Properties.Master.eq(myMaster))
                .where(GroupMessagesDao.Properties.Sendtime.eq(sendTime)).list();
        return (list.size()>0)?list.get(0):null;
    }

    // 根据群消息ID房间ID查找
    public GroupMessages findGroupMsgByMessageId$RoomId(int myMaster,String msgId,
                                                         String roomId) throws Exception{
        // Without send time several rows can match; only the first in the list is returned, so
        // deleteGroupMsgRecordByMessageId$RoomId deletes only that one.
        List<GroupMessages> list = DBMnager.getInstance().getGroupMessagesDao().queryBuilder()
                .where(GroupMessagesDao.Properties.RoomId.eq(roomId))
                .where(GroupMessagesDao.Properties.MessageId.eq(msgId))
                .where(GroupMessagesDao.Properties.Master.eq(myMaster)).list();
        return (list.size()>0)?list.get(0):null;
    }

    /**
     * Both filters are combined with AND, so this returns the same rows as getAllByMaster and
     * findGroupMsgByRoomId; the order of the clauses has no effect.
     */
    public List<GroupMessages> getAllByRoomId(int masterId, String roomId) {
        return DBMnager.getInstance().getGroupMessagesDao().queryBuilder().where(GroupMessagesDao.Properties.RoomId.eq(roomId)).where(GroupMessagesDao.Properties.Master.eq(masterId)).list();
    }


    public List<GroupMessages> getAllByMaster(int masterId, String roomId) {
        return DBMnager.getInstance().getGroupMessagesDao().queryBuilder().where(GroupMessagesDao.Properties.Master.eq(masterId)).where(GroupMessagesDao.Properties.RoomId.eq(roomId)).list();
    }


    // 根据群消息ID删除群聊消息信息
    public void deleteGroupMsgRecordByMessageId$RoomId(int myMaster,String msgId,
                                                         String roomId) throws Exception{
        GroupMessages mUser=findGroupMsgByMessageId$RoomId(myMaster,msgId, roomId);
        if(mUser!=null){
            DBMnager.getInstance().getGroupMessagesDao().delete(mUser);
        }
    }

    // 根据房间ID删除群聊信息
    public void deleteGroupMsgRecordByRomId(int myMaster,String roomId)throws Exception{
        // Each row is deleted in its own DAO call; when the room has no messages, the loop body
        // never runs.
        List<GroupMessages> list=findGroupMsgByRoomId(myMaster, roomId);
        if(list!=null){
            for(GroupMessages i : list)
                DBMnager.getInstance().getGroupMessagesDao().delete(i);
        }
    }

    // 根据房间ID查找群聊信息
    public List<GroupMessages> findGroupMsgByRoomId(int myMaster,String roomId) throws Exception{
        List<GroupMessages> list = DBMnager.getInstance().getGroupMessagesDao().
                queryBuilder().where(GroupMessagesDao.Properties.RoomId.eq(roomId))
                .where(GroupMessagesDao.Properties.Master.eq(myMaster)).list();
        return list;
    }

    // 删除群聊信息
    public void deleteGroupMsgRecord(GroupMessages groupMsg)throws Exception{
        if (groupMsg != null)
            DBMnager.getInstance().getGroupMessagesDao().delete(groupMsg);
    }


    // 更新群聊信息
    public void updateGroupMsgRecord(GroupMessages groupMsg)throws Exception{
        // The entity goes straight to greenDAO's update, which finds the row by the entity's key.
        DBMnager.getInstance().getGroupMessagesDao().update(groupMsg);

    }

    // 查找所有群聊记录
    public List<GroupMessages> selectGroupMsgRecord()throws Exception{
        List<GroupMessages> groupMsg = DBMnager.getInstance().getGroupMessagesDao().queryBuilder().list();
        return groupMsg;
    }


    //删除所有群聊记录
    public void deleteAllGroupMsgRecord() throws Exception {
        // Removes the messages of every master and room.
        DBMnager.getInstance().getGroupMessagesDao().deleteAll();
    }
}
