/*
 * Wraps the EmojiList DAO taken from the DBMnager singleton with helpers to insert, look up,
 * update and delete rows keyed on master id, category and url. Each call fetches the DAO from the
 * singleton again, so the class keeps no state of its own. addEmoji runs the three-field lookup
 * first and inserts only when it finds nothing, so that triple acts as the uniqueness key. The
 * bulk deletes query the matching rows first and then delete them one at a time.
 */
package com.dramemex.chunfeng.socket.db.greendao.emoji;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.EmojiList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmojiListDao;

import java.util.List;

public class EmojiDt {

    public void addEmoji(EmojiList emojiList)throws Exception{
        // A non-null result means a row with the same category, url and master id is already
        // stored, and the call then does nothing.
        EmojiList mUser=findEmojiByCategory$Url$MasterId(emojiList.getCategory(),emojiList.getUrl(),emojiList.getMasterId());
        if(mUser==null){
            DBMnager.getInstance().getEmojidDao().insert(emojiList);
        }
    }
    public EmojiList findEmojiByCategory$Url$MasterId(String category,String url,int masterId) throws Exception{
        // The chained where clauses are combined with AND, so a row must match all three values;
        // only the first match is returned, and null when the list is empty.
        List<EmojiList> emojiList = DBMnager.getInstance().getEmojidDao().queryBuilder().where(EmojiListDao.Properties.Category.eq(category))
                .where(EmojiListDao.Properties.Url.eq(url)).where(EmojiListDao.Properties.MasterId.eq(masterId)).list();
        return (emojiList.size()>0)?emojiList.get(0):null;
    }

    public List<EmojiList> getAllByMaster$Category(int masterId,String category) throws Exception {
        return DBMnager.getInstance().getEmojidDao().queryBuilder().where(EmojiListDao.Properties.MasterId.eq(masterId))
                .where(EmojiListDao.Properties.Category.eq(category)).list();
    }

    public List<EmojiList> getAllByMaster(int masterId) throws Exception {
        return DBMnager.getInstance().getEmojidDao().queryBuilder().where(EmojiListDao.Properties.MasterId.eq(masterId)).list();
    }

    /**
     * The lookup combines the masterId argument with the entity's category and url; when it finds
     * a row, the passed entity, not the found one, is handed to the DAO's delete.
     */
    public void deleteEmoji(int masterId,EmojiList emojiList)throws Exception{
        EmojiList emoji = findEmojiByCategory$Url$MasterId(emojiList.getCategory(),emojiList.getUrl(),masterId);
        if (emoji != null){
            DBMnager.getInstance().getEmojidDao().delete(emojiList);
        }
    }

    public void updateEmoji(EmojiList emojiList)throws Exception{
        if(emojiList!=null){
            DBMnager.getInstance().getEmojidDao().update(emojiList);
        }
    }

    public List<EmojiList> selectContacts()throws Exception{
        List<EmojiList> emojiList = DBMnager.getInstance().getEmojidDao().queryBuilder().list();
        return emojiList;
    }

    /**
     * Removes each row for the master and category in its own delete call; an empty result deletes
     * nothing.
     */
    public void deleteMaster$Category(int masterId,String category) throws Exception {
        List<EmojiList> list = getAllByMaster$Category(masterId,category);
        if (list != null){
            for (EmojiList i:list){
                DBMnager.getInstance().getEmojidDao().delete(i);
            }
        }

    }

    /**
     * Only masterId filters the query, so rows of every category for that master are removed.
     */
    public void deleteEmojiMaster$Category(int masterId) throws Exception {
        List<EmojiList> list = getAllByMaster(masterId);
        if (list !=null){
            for (EmojiList i:list){
                DBMnager.getInstance().getEmojidDao().delete(i);
            }
        }
    }

    /**
     * Clears the whole emoji table whatever the master id.
     */
    public void deleteAllEmoji() throws Exception {
        DBMnager.getInstance().getEmojidDao().deleteAll();
    }


}
