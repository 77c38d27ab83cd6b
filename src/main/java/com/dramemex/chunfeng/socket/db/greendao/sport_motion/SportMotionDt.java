/*
 * Stores timed motion records per user in the greenDAO SportMotionRecord table through the
 * DBMnager singleton. A row counts as a duplicate when another row has the same start time and
 * master. The insert guard and the delete guard both test this through the private start-time
 * lookup. Reads filter by master alone, by master and date tag, or by exact start and end time.
 * Deletes work on a single entity, on one user's rows one by one, or on the whole table.
 */
package com.dramemex.chunfeng.socket.db.greendao.sport_motion;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;
import com.dramemex.chunfeng.socket.db.greendao.mamager.SportMotionRecordDao;

import java.util.List;

/**
 * <group>本地运动任务与时间<group/>
 * <item>本地运动任务与时间<item/>
 */
public class SportMotionDt {

    public void addRecord(SportMotionRecord record) throws Exception {
        // Uses the record's own getMaster value for the duplicate test. A new record with the
        // start time of an existing row for that user is dropped without any signal.
        if (findRecordByStartTime$MasterId(record.getStartTime(), record.getMaster()) == null) {
            DBMnager.getInstance().getSportMotionRecordDao().insert(record);
        }
    }

    /**
     * <group>根据开始时间和用户查找数据<group/>
     * <item>根据开始时间和用户查找数据<item/>
     */
    private SportMotionRecord findRecordByStartTime$MasterId(long startTime, int master) throws Exception {
        List<SportMotionRecord> list = DBMnager.getInstance().getSportMotionRecordDao().queryBuilder().
                where(SportMotionRecordDao.Properties.StartTime.eq(startTime))
                .where(SportMotionRecordDao.Properties.Master.eq(master))
                .list();
        // Returns the first row found, or null when none match.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * <group>通过开始与结束时间获取对象<group/>
     * <item>通过开始与结束时间获取对象<item/>
     */
    public SportMotionRecord findRecordByTime$MasterId(long startTime, long endTime, int master) throws Exception {
        // Both times must match exactly, so a record whose end time has been updated is no longer
        // found with the old value.
        List<SportMotionRecord> list = DBMnager.getInstance().getSportMotionRecordDao().queryBuilder().
                where(SportMotionRecordDao.Properties.StartTime.eq(startTime))
                .where(SportMotionRecordDao.Properties.EndTime.eq(endTime))
                .where(SportMotionRecordDao.Properties.Master.eq(master))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * <group>获取所有运动任务与时间<group/>
     * <item>获取所有运动任务与时间<item/>
     */
    public List<SportMotionRecord> getAllByMaster(int master) throws Exception {
        return DBMnager.getInstance().getSportMotionRecordDao().queryBuilder().where(SportMotionRecordDao
                .Properties.Master.eq(master)).list();
    }

    /**
     * <group>按日期标签获取运动任务与时间<group/>
     * <item>按日期标签获取运动任务与时间<item/>
     */
    public List<SportMotionRecord> getAllByMaster$DateTag(int master, String dateTags) throws Exception {
        // The date tag is compared as an exact string match.
        return DBMnager.getInstance().getSportMotionRecordDao().queryBuilder().where(SportMotionRecordDao
                .Properties.Master.eq(master)).where(SportMotionRecordDao.Properties.DateTag.eq(dateTags)).list();
    }

    /**
     * <group>删除数据<group/>
     * <item>删除数据<item/>
     */
    public void deleteContactRecord(int master, SportMotionRecord contacts) throws Exception {
        // The guard looks up by the given master and the entity's start time. When such a row
        // exists, the passed entity itself is deleted by its key.
        if (findRecordByStartTime$MasterId(contacts.getStartTime(), master) != null) {
            DBMnager.getInstance().getSportMotionRecordDao().delete(contacts);
        }
    }

    /**
     * <group>更新数据<group/>
     * <item>更新数据<item/>
     */
    public void updateContact(SportMotionRecord contacts) throws Exception {
        if (contacts != null) {
            DBMnager.getInstance().getSportMotionRecordDao().update(contacts);
        }
    }

    /**
     * <group>查询所有数据<group/>
     * <item>查询所有数据<item/>
     */
    public List<SportMotionRecord> selectRecord() throws Exception {
        List<SportMotionRecord> listUsers = DBMnager.getInstance().getSportMotionRecordDao().
                queryBuilder().list();
        return listUsers;
    }

    /**
     * <group>删除该用户的所有数据<group/>
     * <item>删除该用户的所有数据<item/>
     */
    public void deleteSportMotionRecordByMaster(int master) throws Exception {
        // Loads all of the user's rows first, then issues one delete per row.
        List<SportMotionRecord> list = getAllByMaster(master);
        if (list != null) {
            for (SportMotionRecord recor : list) {
                DBMnager.getInstance().getSportMotionRecordDao().delete(recor);
            }
        }
    }
    /**
     * <group>删除所有数据<group/>
     * <item>删除所有数据<item/>
     */
    public void deleteAllRecord() throws Exception {
        // Empties the table for all users.
        DBMnager.getInstance().getSportMotionRecordDao().deleteAll();
    }
}
