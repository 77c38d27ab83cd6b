package com.dramemex.chunfeng.socket.db.greendao.group;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMsgReviewDao;

import java.util.List;

public class GroupMsgReviewDt {
    public void addGroupRecord(int myMaster,GroupMsgReview groupMsgReview)throws Exception{
        // Room id and master form the key, so a second add for the same room is ignored.
        GroupMsgReview mUser=findGroupByRoomId$Master(myMaster, groupMsgReview.getRoomId());
        if(mUser==null){
            DBMnager.getInstance().getGroupMsgReviewDao().insert(groupMsgReview);
        }
    }

    /**
     * Returns the first row for this room and master, or null.
     */
    public GroupMsgReview findGroupByRoomId$Master(int myMaster,String roomId) throws Exception{
        List<GroupMsgReview> list = DBMnager.getInstance().getGroupMsgReviewDao().
                queryBuilder().where(GroupMsgReviewDao.Properties.RoomId.eq(roomId))
                .where(GroupMsgReviewDao.Properties.Master.eq(myMaster)).list();
        return (list.size()>0)?list.get(0):null;
    }

    public List<GroupMsgReview> getAllByMaster(int masterId) {
        return DBMnager.getInstance().getGroupMsgReviewDao().queryBuilder().where(GroupMsgReviewDao.Properties.Master.eq(masterId)).list();
    }

    /**
     * Found by room and master, but the passed groupMsgReview is the object deleted.
     */
    public void deleteGroupRecord(int myMaster,GroupMsgReview groupMsgReview)throws Exception{
        GroupMsgReview mUser=findGroupByRoomId$Master(myMaster, groupMsgReview.getRoomId());
        if(mUser!=null){
            DBMnager.getInstance().getGroupMsgReviewDao().delete(groupMsgReview);
        }
    }

    public void deleteGroupRecordByRomId(int myMaster,String roomId)throws Exception{
        GroupMsgReview mUser=findGroupByRoomId$Master(myMaster, roomId);
        if(mUser!=null){
            DBMnager.getInstance().getGroupMsgReviewDao().delete(mUser);
        }
    }


    /**
     * No null check; the argument goes straight to the DAO.
     */
    public void updateGroupRecord(GroupMsgReview groupMsgReview)throws Exception{
        DBMnager.getInstance().getGroupMsgReviewDao().update(groupMsgReview);
    }
    public List<GroupMsgReview> selectGroupRecord()throws Exception{
        List<GroupMsgReview> list = DBMnager.getInstance().getGroupMsgReviewDao().
                queryBuilder().list();
        return list;
    }


    //删除所有群聊记录
    public void deleteAllGroupRecord() throws Exception {
        // Removes review rows for all masters.
        DBMnager.getInstance().getGroupMsgReviewDao().deleteAll();
    }

    //获取所有群聊消息未读数
    public int getAllUnreadNum() throws Exception {
        int unreadMsgNum = 0;
        // The master id is read under the key "socket_userid", so only that user's rows are
        // counted.
        List<GroupMsgReview> list = getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));

        // Sums the message counts of all rooms; an empty list gives 0.
        for (GroupMsgReview r : list)
            unreadMsgNum += r.getMessagesCount();
        return unreadMsgNum;
    }


}
