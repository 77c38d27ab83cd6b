/*
 * Holds one database and one DAO for each of the fifteen entity types, built from the per-table
 * DaoConfig map that DaoMaster prepares. The constructor copies each config, gives the copy its
 * own identity scope of the requested type, creates the DAO on that copy with this session as
 * owner, and registers the DAO under its entity class so the inherited generic methods can find
 * it. Entities loaded through one session are cached only in that session's scopes; clear empties
 * those caches, and the getters hand out the same DAO instances for the session's lifetime.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import com.dramemex.chunfeng.socket.db.greendao.AreaList;
import com.dramemex.chunfeng.socket.db.greendao.CityList;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.EmojiList;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;
import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;
import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;
import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;
import com.dramemex.chunfeng.socket.db.greendao.GroupUser;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;
import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;
import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;
import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;
import com.dramemex.chunfeng.socket.db.greendao.StepData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configs; each copy owns the identity scope its DAO
     * uses, which is why clear works through these fields rather than through the DAOs.
     */
    private final DaoConfig emotionNetDetailsDaoConfig;
    private final DaoConfig sportMotionRecordDaoConfig;
    private final DaoConfig inerMessagesDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig emotionNetListDaoConfig;
    private final DaoConfig emojiListDaoConfig;
    private final DaoConfig groupMessagesDaoConfig;
    private final DaoConfig groupUserDaoConfig;
    private final DaoConfig cityListDaoConfig;
    private final DaoConfig areaListDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig groupMsgReviewDaoConfig;
    private final DaoConfig provinceListDaoConfig;
    private final DaoConfig messageRecordDaoConfig;
    private final DaoConfig contactsListDaoConfig;

    /**
     * One instance per entity type, created once in the constructor and returned unchanged by the
     * matching getter, so all callers of one session share the DAO and its cache.
     */
    private final EmotionNetDetailsDao emotionNetDetailsDao;
    private final SportMotionRecordDao sportMotionRecordDao;
    private final InerMessagesDao inerMessagesDao;
    private final StepDataDao stepDataDao;
    private final EmotionNetListDao emotionNetListDao;
    private final EmojiListDao emojiListDao;
    private final GroupMessagesDao groupMessagesDao;
    private final GroupUserDao groupUserDao;
    private final CityListDao cityListDao;
    private final AreaListDao areaListDao;
    private final GroupInfoDao groupInfoDao;
    private final GroupMsgReviewDao groupMsgReviewDao;
    private final ProvinceListDao provinceListDao;
    private final MessageRecordDao messageRecordDao;
    private final ContactsListDao contactsListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // DaoMaster passes the same database here that its configs were built on, so the session
        // and its DAOs work on one connection.
        super(db);

        // clone gives this session its own config, so initIdentityScope below attaches a cache
        // only to this copy and the master's map stays reusable by later sessions; get returns
        // null, and clone then throws, if DaoMaster never registered the class.
        emotionNetDetailsDaoConfig = daoConfigMap.get(EmotionNetDetailsDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice through this session returns
        // the same object while it stays cached; with None no cache is made.
        emotionNetDetailsDaoConfig.initIdentityScope(type);

        sportMotionRecordDaoConfig = daoConfigMap.get(SportMotionRecordDao.class).clone();
        sportMotionRecordDaoConfig.initIdentityScope(type);

        inerMessagesDaoConfig = daoConfigMap.get(InerMessagesDao.class).clone();
        inerMessagesDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        emotionNetListDaoConfig = daoConfigMap.get(EmotionNetListDao.class).clone();
        emotionNetListDaoConfig.initIdentityScope(type);

        emojiListDaoConfig = daoConfigMap.get(EmojiListDao.class).clone();
        emojiListDaoConfig.initIdentityScope(type);

        groupMessagesDaoConfig = daoConfigMap.get(GroupMessagesDao.class).clone();
        groupMessagesDaoConfig.initIdentityScope(type);

        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserDaoConfig.initIdentityScope(type);

        cityListDaoConfig = daoConfigMap.get(CityListDao.class).clone();
        cityListDaoConfig.initIdentityScope(type);

        areaListDaoConfig = daoConfigMap.get(AreaListDao.class).clone();
        areaListDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        groupMsgReviewDaoConfig = daoConfigMap.get(GroupMsgReviewDao.class).clone();
        groupMsgReviewDaoConfig.initIdentityScope(type);

        provinceListDaoConfig = daoConfigMap.get(ProvinceListDao.class).clone();
        provinceListDaoConfig.initIdentityScope(type);

        messageRecordDaoConfig = daoConfigMap.get(MessageRecordDao.class).clone();
        messageRecordDaoConfig.initIdentityScope(type);

        contactsListDaoConfig = daoConfigMap.get(ContactsListDao.class).clone();
        contactsListDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its scope from the config it receives at construction; a scope added later would not be
        // seen. Passing this binds each DAO to this session.
        emotionNetDetailsDao = new EmotionNetDetailsDao(emotionNetDetailsDaoConfig, this);
        sportMotionRecordDao = new SportMotionRecordDao(sportMotionRecordDaoConfig, this);
        inerMessagesDao = new InerMessagesDao(inerMessagesDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        emotionNetListDao = new EmotionNetListDao(emotionNetListDaoConfig, this);
        emojiListDao = new EmojiListDao(emojiListDaoConfig, this);
        groupMessagesDao = new GroupMessagesDao(groupMessagesDaoConfig, this);
        groupUserDao = new GroupUserDao(groupUserDaoConfig, this);
        cityListDao = new CityListDao(cityListDaoConfig, this);
        areaListDao = new AreaListDao(areaListDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        groupMsgReviewDao = new GroupMsgReviewDao(groupMsgReviewDaoConfig, this);
        provinceListDao = new ProvinceListDao(provinceListDaoConfig, this);
        messageRecordDao = new MessageRecordDao(messageRecordDaoConfig, this);
        contactsListDao = new ContactsListDao(contactsListDaoConfig, this);

        // Maps entity classes to DAOs so inherited generic calls such as insert(entity) or
        // load(Class, key) pick the DAO from the object's class; an entity type left out here
        // would have no DAO for those calls.
        registerDao(EmotionNetDetails.class, emotionNetDetailsDao);
        registerDao(SportMotionRecord.class, sportMotionRecordDao);
        registerDao(InerMessages.class, inerMessagesDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(EmotionNetList.class, emotionNetListDao);
        registerDao(EmojiList.class, emojiListDao);
        registerDao(GroupMessages.class, groupMessagesDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(CityList.class, cityListDao);
        registerDao(AreaList.class, areaListDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupMsgReview.class, groupMsgReviewDao);
        registerDao(ProvinceList.class, provinceListDao);
        registerDao(MessageRecord.class, messageRecordDao);
        registerDao(ContactsList.class, contactsListDao);
    }
    
    /**
     * Empties every identity scope, so later loads build fresh objects from the database; objects
     * callers already hold keep their current field values and no rows are changed.
     */
    public void clear() {
        emotionNetDetailsDaoConfig.clearIdentityScope();
        sportMotionRecordDaoConfig.clearIdentityScope();
        inerMessagesDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        emotionNetListDaoConfig.clearIdentityScope();
        emojiListDaoConfig.clearIdentityScope();
        groupMessagesDaoConfig.clearIdentityScope();
        groupUserDaoConfig.clearIdentityScope();
        cityListDaoConfig.clearIdentityScope();
        areaListDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        groupMsgReviewDaoConfig.clearIdentityScope();
        provinceListDaoConfig.clearIdentityScope();
        messageRecordDaoConfig.clearIdentityScope();
        contactsListDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, returns the field set in the constructor, so repeated calls on one
     * session give the same DAO and the same cache, while another session gives a separate
     * instance.
     */
    public EmotionNetDetailsDao getEmotionNetDetailsDao() {
        return emotionNetDetailsDao;
    }

    public SportMotionRecordDao getSportMotionRecordDao() {
        return sportMotionRecordDao;
    }

    public InerMessagesDao getInerMessagesDao() {
        return inerMessagesDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public EmotionNetListDao getEmotionNetListDao() {
        return emotionNetListDao;
    }

    public EmojiListDao getEmojiListDao() {
        return emojiListDao;
    }

    public GroupMessagesDao getGroupMessagesDao() {
        return groupMessagesDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public CityListDao getCityListDao() {
        return cityListDao;
    }

    public AreaListDao getAreaListDao() {
        return areaListDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public GroupMsgReviewDao getGroupMsgReviewDao() {
        return groupMsgReviewDao;
    }

    public ProvinceListDao getProvinceListDao() {
        return provinceListDao;
    }

    public MessageRecordDao getMessageRecordDao() {
        return messageRecordDao;
    }

    /**
     * DAOs from different sessions share the database but not their caches, so an object changed
     * through one session's DAO is not refreshed in another session's cache until that session is
     * cleared or reloads it.
     */
    public ContactsListDao getContactsListDao() {
        return contactsListDao;
    }

}
