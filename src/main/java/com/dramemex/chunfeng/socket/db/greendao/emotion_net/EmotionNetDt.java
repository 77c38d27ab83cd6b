/*
 * Manages EmotionNetList rows through the DAO that the DBMnager singleton hands out. A row is
 * identified by its category, category id and master id together. addEmotion inserts only when
 * findEmotionByCategory$CategoryId$MasterId finds no row with that triple, and
 * deleteEmotionByCategory removes the row that the same lookup returns. The other methods list
 * rows for one master or for all, update or delete a given entity, or clear the table.
 */
package com.dramemex.chunfeng.socket.db.greendao.emotion_net;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmotionNetListDao;

import java.util.List;

public class EmotionNetDt {
    public void addEmotion(EmotionNetList emotionNetList)throws Exception{
        // Skips the insert when a row with this category, category id and master id is already
        // stored.
        EmotionNetList mUser=findEmotionByCategory$CategoryId$MasterId(emotionNetList.getCategory(),emotionNetList.getCategoryId(),emotionNetList.getMasterId());
        if(mUser==null){
            DBMnager.getInstance().getEmotionNetListDao().insert(emotionNetList);
        }
    }

    public EmotionNetList findEmotionByCategory$CategoryId$MasterId(String category,int categoryId,int masterId) throws Exception{
        List<EmotionNetList> emotionNetList = DBMnager.getInstance().getEmotionNetListDao().
                queryBuilder().where(EmotionNetListDao.Properties.Category.eq(category)).where(EmotionNetListDao.Properties.CategoryId.eq(categoryId))
                .where(EmotionNetListDao.Properties.MasterId.eq(masterId)).list();
        // Only the first matching row is returned, and null when none matches.
        return (emotionNetList.size()>0)?emotionNetList.get(0):null;
    }

    public List<EmotionNetList> getAllByMaster(int masterId) throws Exception {
        return DBMnager.getInstance().getEmotionNetListDao().queryBuilder().where(EmotionNetListDao.Properties.MasterId.eq(masterId)).list();
    }

    public void deleteEmotion(EmotionNetList emotionNetList)throws Exception{
        if (emotionNetList != null){
            DBMnager.getInstance().getEmotionNetListDao().delete(emotionNetList);
        }
    }
    /**
     * Takes its arguments as master, category id, category and passes them to the lookup in that
     * method's own order; the row found is the one deleted, so the caller needs only the three key
     * values.
     */
    public void deleteEmotionByCategory(int masterId,int categoryId,String category)throws Exception{
        EmotionNetList emotionNetList = findEmotionByCategory$CategoryId$MasterId(category,categoryId,masterId);
        if (emotionNetList != null){
            DBMnager.getInstance().getEmotionNetListDao().delete(emotionNetList);
        }
    }

    public void updateEmotion(EmotionNetList emotionNetList)throws Exception{
        if(emotionNetList!=null){
            DBMnager.getInstance().getEmotionNetListDao().update(emotionNetList);
        }
    }

    public List<EmotionNetList> selectEmotionNetList()throws Exception{
        List<EmotionNetList> emotionNetList = DBMnager.getInstance().getEmotionNetListDao().queryBuilder().list();
        return emotionNetList;
    }

    /**
     * Empties the table for every master.
     */
    public void deleteAllEmotionNetList()throws Exception{
        DBMnager.getInstance().getEmotionNetListDao().deleteAll();
    }

}
