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

import org.greenrobot.a.c.d;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a_2;

public class DaoSession extends c_2 {

    private final a_2 emotionNetDetailsDaoConfig;
    private final a_2 sportMotionRecordDaoConfig;
    private final a_2 inerMessagesDaoConfig;
    private final a_2 stepDataDaoConfig;
    private final a_2 emotionNetListDaoConfig;
    private final a_2 emojiListDaoConfig;
    private final a_2 groupMessagesDaoConfig;
    private final a_2 groupUserDaoConfig;
    private final a_2 cityListDaoConfig;
    private final a_2 areaListDaoConfig;
    private final a_2 groupInfoDaoConfig;
    private final a_2 groupMsgReviewDaoConfig;
    private final a_2 provinceListDaoConfig;
    private final a_2 messageRecordDaoConfig;
    private final a_2 contactsListDaoConfig;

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

    /**
     * daoConfigMap must hold an entry for every DAO class listed below, otherwise get returns null
     * and the a() call throws during construction.
     */
    public DaoSession(org.greenrobot.a.b.a_2 db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Each DAO config is taken from the master map and passed through a() before use, so the
        // session works on its own config object rather than the master's one.
        emotionNetDetailsDaoConfig = daoConfigMap.get(EmotionNetDetailsDao.class).a();
        // The scope type is set per config before the DAOs below are built, so each DAO is created
        // with the session's scope already in place.
        emotionNetDetailsDaoConfig.a(type);

        sportMotionRecordDaoConfig = daoConfigMap.get(SportMotionRecordDao.class).a();
        sportMotionRecordDaoConfig.a(type);

        inerMessagesDaoConfig = daoConfigMap.get(InerMessagesDao.class).a();
        inerMessagesDaoConfig.a(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).a();
        stepDataDaoConfig.a(type);

        emotionNetListDaoConfig = daoConfigMap.get(EmotionNetListDao.class).a();
        emotionNetListDaoConfig.a(type);

        emojiListDaoConfig = daoConfigMap.get(EmojiListDao.class).a();
        emojiListDaoConfig.a(type);

        groupMessagesDaoConfig = daoConfigMap.get(GroupMessagesDao.class).a();
        groupMessagesDaoConfig.a(type);

        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).a();
        groupUserDaoConfig.a(type);

        cityListDaoConfig = daoConfigMap.get(CityListDao.class).a();
        cityListDaoConfig.a(type);

        areaListDaoConfig = daoConfigMap.get(AreaListDao.class).a();
        areaListDaoConfig.a(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).a();
        groupInfoDaoConfig.a(type);

        groupMsgReviewDaoConfig = daoConfigMap.get(GroupMsgReviewDao.class).a();
        groupMsgReviewDaoConfig.a(type);

        provinceListDaoConfig = daoConfigMap.get(ProvinceListDao.class).a();
        provinceListDaoConfig.a(type);

        messageRecordDaoConfig = daoConfigMap.get(MessageRecordDao.class).a();
        messageRecordDaoConfig.a(type);

        contactsListDaoConfig = daoConfigMap.get(ContactsListDao.class).a();
        contactsListDaoConfig.a(type);

        // DAOs are built only after all configs are prepared; building one earlier would give it a
        // config whose scope type was not yet set.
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

        // Registers each entity class with its DAO so entity-level calls on the session resolve
        // the right DAO; an entity class left out here cannot be handled through the session.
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
     * Calls c() on every config held by this session; a DAO added to the session must also be
     * added here or its config is skipped by clear.
     */
    public void clear() {
        emotionNetDetailsDaoConfig.c();
        sportMotionRecordDaoConfig.c();
        inerMessagesDaoConfig.c();
        stepDataDaoConfig.c();
        emotionNetListDaoConfig.c();
        emojiListDaoConfig.c();
        groupMessagesDaoConfig.c();
        groupUserDaoConfig.c();
        cityListDaoConfig.c();
        areaListDaoConfig.c();
        groupInfoDaoConfig.c();
        groupMsgReviewDaoConfig.c();
        provinceListDaoConfig.c();
        messageRecordDaoConfig.c();
        contactsListDaoConfig.c();
    }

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

    public ContactsListDao getContactsListDao() {
        return contactsListDao;
    }

}
