/*
 * Stores and queries EmotionNetDetails rows through the DAO from the DBMnager singleton, filtering
 * by master id and category, with title as an extra key. Insertion goes through a lookup on master
 * id, category and title, and a row is inserted only when no row with those three values exists.
 * Category-wide deletion fetches the matching rows with findEmotionNetDetailsByCategor and deletes
 * each one in turn. The class has no fields, so every method reads and writes the shared database
 * directly.
 */
package com.dramemex.chunfeng.socket.db.greendao.emotion_net;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmotionNetDetailsDao;

import java.util.List;

public class EmotionNetDetailsDt {

    public void addEmotionNetDetails(EmotionNetDetails emotionNetDetails)throws Exception{
        // The lookup also includes the title, so two entries with the same master and category but
        // different titles are both kept.
        EmotionNetDetails mUser=findEmotionNetDetailsByMasterId$Category(emotionNetDetails.getMasterId(),emotionNetDetails.getCategory(),
                emotionNetDetails.getTitle());
        if(mUser==null){
            DBMnager.getInstance().getEmotionNetDetailsDao().insert(emotionNetDetails);
        }
    }
    public EmotionNetDetails findEmotionNetDetailsByMasterId$Category(int masterId,String category,String title) throws Exception{
        List<EmotionNetDetails> emotionNetList = DBMnager.getInstance().getEmotionNetDetailsDao().
                queryBuilder().where(EmotionNetDetailsDao.Properties.MasterId.eq(masterId))
                .where(EmotionNetDetailsDao.Properties.Category.eq(category)).where(EmotionNetDetailsDao.Properties.Title.eq(title)).list();
        // Returns the first row matching all three conditions, or null when none match.
        return (emotionNetList.size()>0)?emotionNetList.get(0):null;
    }

    /**
     * Deletes each entry for the master and category one at a time; with no matches the loop body
     * never runs.
     */
    public void deleteEmotionNetDetailsByCategory(int masterId,String category) throws Exception {
        List<EmotionNetDetails> list = findEmotionNetDetailsByCategor(masterId,category);
        if (list !=null){
            for (EmotionNetDetails i:list){
                DBMnager.getInstance().getEmotionNetDetailsDao().delete(i);
            }
        }
    }

    /**
     * Uses the same filter as getAllByMaster$Categor with the where clauses in the other order;
     * because they are combined with AND, the order does not change the result.
     */
    public List<EmotionNetDetails> findEmotionNetDetailsByCategor(int masterId,String category) throws Exception {
        List<EmotionNetDetails> emotionNetList = DBMnager.getInstance().getEmotionNetDetailsDao().
                queryBuilder().where(EmotionNetDetailsDao.Properties.Category.eq(category)).where(EmotionNetDetailsDao.Properties.MasterId.eq(masterId)).list();
        return emotionNetList;
    }

    /**
     * Unlike the other methods, this one declares no checked exception, so callers need no try
     * block for it.
     */
    public List<EmotionNetDetails> getAllByMaster$Categor(int masterId,String category){
        return DBMnager.getInstance().getEmotionNetDetailsDao().queryBuilder().where(EmotionNetDetailsDao.Properties.MasterId.eq(masterId))
                .where(EmotionNetDetailsDao.Properties.Category.eq(category)).list();
    }

    /**
     * A null argument is ignored; otherwise greenDAO deletes the row by the entity's key.
     */
    public void deleteEmotionNetDetails(EmotionNetDetails emotionNetList)throws Exception{
        if (emotionNetList != null){
            DBMnager.getInstance().getEmotionNetDetailsDao().delete(emotionNetList);
        }
    }

    public void updateEmotionNetDetails(EmotionNetDetails emotionNetList)throws Exception{
        if(emotionNetList!=null){
            DBMnager.getInstance().getEmotionNetDetailsDao().update(emotionNetList);
        }
    }

    public List<EmotionNetDetails> selectEmotionNetDetails()throws Exception{
        List<EmotionNetDetails> emotionNetList = DBMnager.getInstance().getEmotionNetDetailsDao().queryBuilder().list();
        return emotionNetList;
    }

    /**
     * Removes the rows of every master, not just one.
     */
    public void deleteAllEmotionNetDetails()throws Exception{
        DBMnager.getInstance().getEmotionNetDetailsDao().deleteAll();
    }
}
