/*
 * Handles step rows in the greenDAO StepData table through the DBMnager singleton. The insert and
 * the per-entity delete are both guarded by a lookup on master id alone, so addStep gives a user
 * at most one row. Reads fetch rows by master, or by master and day string.
 */
package com.dramemex.chunfeng.socket.db.greendao.step;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.StepData;
import com.dramemex.chunfeng.socket.db.greendao.mamager.StepDataDao;

import java.util.List;

/**
 * <group>本地步数数据<group/>
 * <item>本地步数数据<item/>
 */
public class StepDt {
    public void addStep(StepData stepData) throws Exception {
        // Any existing row for this master blocks the insert, whatever its day. For example, a
        // stored row for one day stops addStep from storing another day's data for that user.
        if (findGroupByUserId$MasterId(stepData.getMasterId()) == null) {
            DBMnager.getInstance().getStepDataDao().insert(stepData);
        }
    }

    /**
     * 根据用户id查找数据
     */
    public StepData findGroupByUserId$MasterId(int masterId) throws Exception {
        List<StepData> list = DBMnager.getInstance().getStepDataDao().queryBuilder().
                where(StepDataDao.Properties.MasterId.eq(masterId)).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * <group>获取用户的所有步数数据<group/>
     * <item>获取用户的所有步数数据<item/>
     */
    public List<StepData> getAllByMaster(int master) throws Exception {
        return DBMnager.getInstance().getStepDataDao().queryBuilder().where(StepDataDao.Properties.
                MasterId.eq(master)).list();
    }

    /**
     * <group>获取用户的步数数据<group/>
     * <item>获取用户的步数数据<item/>
     */
    public List<StepData> getAllByMasterData(int master, String data) throws Exception {
        // Matches the Today column against the given string exactly.
        return DBMnager.getInstance().getStepDataDao().queryBuilder().where(StepDataDao.Properties.
                MasterId.eq(master)).where(StepDataDao.Properties.Today.eq(data)).list();
    }

    /**
     * 删除数据
     */
    public void deleteContactRecord(StepData contacts) throws Exception {
        // Proceeds when any row exists for the entity's master id, and the delete then targets the
        // passed entity by its key.
        if (findGroupByUserId$MasterId(contacts.getMasterId()) != null) {
            DBMnager.getInstance().getStepDataDao().delete(contacts);
        }
    }

    /**
     * 更新数据
     */
    public void updateContact(StepData contacts) throws Exception {
        if (contacts != null) {
            DBMnager.getInstance().getStepDataDao().update(contacts);
        }
    }

    /**
     * <group>查询所有历史步<group/>
     * <item>查询所有历史步<item/>
     */
    public List<StepData> selectContacts() throws Exception {
        List<StepData> listUsers = DBMnager.getInstance().getStepDataDao().queryBuilder().list();
        return listUsers;
    }

    /**
     * 删除该用户的所有数据
     */
    public void deleteContactsListByMaster(int master) throws Exception {
        // Loads the user's rows, then deletes them one at a time.
        List<StepData> list = getAllByMaster(master);
        if (list != null) {
            for (StepData contact : list) {
                DBMnager.getInstance().getStepDataDao().delete(contact);
            }
        }
    }

    /**
     * 删除所有数据
     */
    public void deleteAllContacts() throws Exception {
        // Removes step data for every user.
        DBMnager.getInstance().getStepDataDao().deleteAll();
    }
}
