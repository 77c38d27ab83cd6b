/*
 * Tracks group members per room and master through the GroupUser DAO from the DBMnager singleton.
 * A member is keyed by user id, room id and master together. addGroupUserRecord writes only when
 * that lookup finds nothing, and deleteGroupUserRecordByUserId$RoomId removes the row that the
 * same lookup returns. Room-wide removal lists the room's members with findGroupMsgByRoomId and
 * deletes each one.
 */
package com.dramemex.chunfeng.socket.db.greendao.group;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupUserDao;

import java.util.List;

public class GroupUserDt {


    // 添加群成员信息
    public void addGroupUserRecord(int myMaster,GroupUser groupUser)throws Exception{
        // A null member returns early, before its getters run.
        if (groupUser == null)
            return;

        GroupUser mUser = findGroupUserByUserId$RoomId(myMaster,groupUser.getUserId(),groupUser.getRoomId());
        if(mUser==null){
            // insertOrReplace is reached only after the lookup found no row, so a stored member
            // with this user, room and master is left unchanged.
            DBMnager.getInstance().getGroupUserDao().insertOrReplace(groupUser);
        }
    }

    public GroupUser findGroupUserByUserId$RoomId(int myMaster,int userId,String roomId) throws Exception{
        List<GroupUser> list = DBMnager.getInstance().getGroupUserDao().
                queryBuilder().where(GroupUserDao.Properties.UserId.eq(userId))
                .where(GroupUserDao.Properties.RoomId.eq(roomId)).where(GroupUserDao.Properties.Master.eq(myMaster)).list();
        // Returns the first row matching all three conditions, or null when none match.
        return (list.size()>0)?list.get(0):null;
    }

    public List<GroupUser> getAllByRoomId(int masterId,String roomId) {
        return DBMnager.getInstance().getGroupUserDao().queryBuilder().where(GroupUserDao.Properties.RoomId.eq(roomId)).where(GroupUserDao.Properties.Master.eq(masterId)).list();
    }


    // 根据房间ID删除群成员信息
    public void deleteGroupUserRecordByRomId(int myMaster,String roomId)throws Exception{
        // findGroupMsgByRoomId returns this class's GroupUser rows for the room and master; each
        // is deleted in its own call.
        List<GroupUser> list=findGroupMsgByRoomId(myMaster, roomId);
        if(list!=null){
            for(GroupUser i : list){
                DBMnager.getInstance().getGroupUserDao().delete(i);
            }
        }
    }

    // 根据房间ID查找群成员信息
    public List<GroupUser> findGroupMsgByRoomId(int myMaster,String roomId) throws Exception{
        List<GroupUser> list = DBMnager.getInstance().getGroupUserDao().
                queryBuilder().where(GroupUserDao.Properties.RoomId.eq(roomId)).where(GroupUserDao.Properties.Master.eq(myMaster)).list();
        return list;
    }

    // 删除群成员信息
    public void deleteGroupUserRecord(GroupUser groupUser)throws Exception{
        if (groupUser != null)
            DBMnager.getInstance().getGroupUserDao().delete(groupUser);
    }

    // 根据用户ID和房间ID删除群成员信息
    public void deleteGroupUserRecordByUserId$RoomId(int myMaster,int userId,String roomId)throws Exception{
        // Deletes the stored row that the lookup found and does nothing when the member is absent.
        GroupUser mUser=findGroupUserByUserId$RoomId(myMaster,userId, roomId);
        if (mUser != null)
            DBMnager.getInstance().getGroupUserDao().delete(mUser);
    }


    // 更新群成员信息
    public void updateGroupUserRecord(GroupUser groupUser)throws Exception{
        DBMnager.getInstance().getGroupUserDao().update(groupUser);
    }

    // 查找所有群成员记录
    public List<GroupUser> selectGroupUserRecord()throws Exception{
        List<GroupUser> groupMsgs = DBMnager.getInstance().getGroupUserDao().queryBuilder().list();
        return groupMsgs;
    }


    //删除所有群成员记录
    public void deleteAllGroupUserRecord() throws Exception {
        // Removes the members of every master and room.
        DBMnager.getInstance().getGroupUserDao().deleteAll();
    }

}
