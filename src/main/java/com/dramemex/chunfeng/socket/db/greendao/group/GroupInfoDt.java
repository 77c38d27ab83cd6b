/*
 * Keeps GroupInfo rows per room id and master through the DAO from the DBMnager singleton.
 * addGroupInfoRecord checks findGroupInfoByRoomId first and inserts only when nothing matches, and
 * the deletes use the same lookup to decide whether to act.
 */
package com.dramemex.chunfeng.socket.db.greendao.group;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupInfoDao;

import java.util.List;

public class GroupInfoDt {

    // 添加群信息记录
    public void addGroupInfoRecord(int myMaster, GroupInfo groupInfo)throws Exception{
        // The myMaster argument, not a field of the record, scopes this duplicate check.
        GroupInfo mUser=findGroupInfoByRoomId(myMaster, groupInfo.getRoomId());
        if(mUser==null){
            DBMnager.getInstance().getGroupInfoDao().insert(groupInfo);
        }
    }

    // 根据房间ID查找
    public GroupInfo findGroupInfoByRoomId(int myMaster, String roomId)throws Exception{
        List<GroupInfo> groupInfo = DBMnager.getInstance().getGroupInfoDao().
                queryBuilder().where(GroupInfoDao.Properties.RoomId.eq(roomId))
                .where(GroupInfoDao.Properties.Master.eq(myMaster)).list();
        // Returns null when the master has no row for the room.
        return (groupInfo.size()>0)?groupInfo.get(0):null;
    }

    // 删除群信息记录
    public void deleteGroupInfoRecord(int myMaster, GroupInfo groupInfo)throws Exception{
        // The lookup only decides whether to delete; the passed groupInfo is the entity deleted,
        // matched by its key.
        GroupInfo mUser=findGroupInfoByRoomId(myMaster, groupInfo.getRoomId());
        if(mUser!=null){
            DBMnager.getInstance().getGroupInfoDao().delete(groupInfo);
        }
    }

    // 根据房间ID删除群信息
    public void deleteGroupInfoRecordByRomId(int myMaster, String roomId)throws Exception{
        GroupInfo mUser=findGroupInfoByRoomId(myMaster, roomId);
        if(mUser!=null){
            // Deletes the stored row that the lookup found, so the caller needs only the room id.
            DBMnager.getInstance().getGroupInfoDao().delete(mUser);
        }
    }

    // 更新群信息记录
    public void updateGroupInfoRecord(GroupInfo groupInfo)throws Exception{
        if (groupInfo != null){
            DBMnager.getInstance().getGroupInfoDao().update(groupInfo);
        }
    }

    // 查找所有群信息记录
    public List<GroupInfo> selectGroupInfoRecord()throws Exception{
        List<GroupInfo> groupInfo = DBMnager.getInstance().getGroupInfoDao().queryBuilder().list();
        return groupInfo;
    }

    //删除所有群信息记录
    public void deleteAllGroupInfoRecord() throws Exception {
        // Clears group info for every master.
        DBMnager.getInstance().getGroupInfoDao().deleteAll();
    }
}
