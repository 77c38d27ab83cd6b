/*
 * Opens the app's local SQLite databases through greenDAO and hands out the DAO and session
 * objects that the rest of the program uses to read and write them. init must run first. It opens
 * eight database files, builds one DaoMaster per file, creates a separate DaoSession for each DAO,
 * and stores every handle in static fields. getInstance then returns a wrapper whose getters read
 * those static fields, so every instance sees the same handles, and each getter returns null if
 * init has not run. The Clear methods empty groups of tables by calling deleteAll on the matching
 * DAOs.
 */
package com.dramemex.chunfeng.socket.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dramemex.chunfeng.socket.db.greendao.mamager.AreaListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.CityListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.ContactsListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoMaster;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmojiListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmotionNetDetailsDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.EmotionNetListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupInfoDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMessagesDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMsgReviewDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupUserDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.InerMessagesDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.MessageRecordDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.ProvinceListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.SportMotionRecordDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.StepDataDao;

/**
 * Holds no instance state, since every field is static, so the class works as a global registry of
 * database handles.
 */
public class DBMnager {

    /**
     * Each name is a separate database file. The message file serves two DAOs, the group message
     * file four, the area file three and the network emoji file two; each other file serves one.
     */
    private final static String MESSAGE_RECORD_DB = "message_record.db";//消息记录数据库
    private final static String SPORTMOTION_RECORD_DB = "sportmotion_record.db";//运动记录数据库
    private final static String CONTACTS_DB = "contacts.db";//用户信息数据库
    private final static String GROUP_MESSAGE_RECORD_DB = "group_message_record.db";//群消息记录数据库
    private final static String AREA_DB = "area.db";//区域选择数据库
    private final static String EMOJI_DB = "emoji.db";//自定义表情记录数据库
    private final static String EMOJI_NET_DB = "emoji_net.db";//网络表情数据库
    private final static String STEP_DB = "step.db";//记步数据库


    /**
     * Singleton reference. init always overwrites it with a fresh instance, while getInstance only
     * creates one when none exists.
     */
    private static DBMnager dbManager;
    /**
     * Context passed to init and reused for every open helper; it stays referenced for as long as
     * this class is loaded.
     */
    private static Context context;

    //聊天记录 sql
    private static DaoSession mDaoSessionMessageRecord;
    /**
     * Each DAO field is paired with the session that produced it, and both stay null until init
     * assigns them.
     */
    private static MessageRecordDao messageRecordDao;

    /**
     * Second session on the same connection as the message record session. greenDAO sessions keep
     * their own identity caches, so the same row loaded through the two sessions gives two
     * different objects.
     */
    private static DaoSession mDaoSessionInerMessage;
    private static InerMessagesDao inerMessagesDao;

    private static DaoSession mDaoSessionContacts;
    private static ContactsListDao contactsListDao;

    private static DaoSession mDaoSessionGroupUserRecord;
    private static GroupUserDao groupUserDao;

    private static DaoSession mDaoSessionGroupInfoRecord;
    private static GroupInfoDao groupInfoDao;

    private static DaoSession mDaoSessionGroupMessageRecord;
    private static GroupMessagesDao groupMessagesDao;

    private static DaoSession mDaoSessionGroupreviewRecord;
    private static GroupMsgReviewDao groupMsgReviewDao;


    //区域选择 sql
    private static DaoSession mDaoProvinceList;
    private static ProvinceListDao provinceListDao;

    private static DaoSession mDaoCityList;
    private static CityListDao cityListDao;

    private static DaoSession mDaoAreaListList;
    private static AreaListDao areaListDao;

    //运动记录sql
    private static DaoSession mDaoSportMotionRecord;
    private static SportMotionRecordDao sportMotionRecordDao;

    //表情记录 sql
    private static DaoSession mDaoSessionEmoji;
    private static EmojiListDao emojiListDao;

    //网络表情 sql
    private static DaoSession mDaoEmotionNetList;
    private static EmotionNetListDao emotionNetListDao;

    private static DaoSession mDaoEmotionNetDetails;
    private static EmotionNetDetailsDao emotionNetDetailsDao;

    //步数统计 sql
    private static DaoSession mStepData;
    private static StepDataDao mStepDataDao;


    /**
     * Call once, before any getter. Each block opens a helper, takes a writable database, wraps it
     * in a DaoMaster and draws sessions from it. Calling it again opens new helpers and replaces
     * every static handle and the singleton.
     */
    public static void init(Context mcontext) {
        context = mcontext;
        // Earlier wrappers from getInstance keep working after this replacement, because all
        // getters read the shared static fields.
        dbManager = new DBMnager();
        //获取联系人列表操作句柄
        DaoMaster.DevOpenHelper mHelperContacts = new DaoMaster.DevOpenHelper(context, CONTACTS_DB, null);
        // getWritableDatabase opens or creates the file synchronously, so init blocks on disk I/O.
        // An exception here stops init and leaves every later DAO and session null.
        SQLiteDatabase dbContacts = mHelperContacts.getWritableDatabase();
        DaoMaster daoMasterContacts = new DaoMaster(dbContacts);
        mDaoSessionContacts = daoMasterContacts.newSession();
        contactsListDao = mDaoSessionContacts.getContactsListDao();

        //获取消息列表操作句柄
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, MESSAGE_RECORD_DB, null);
        // One helper and one DaoMaster serve both the message record and inner message DAOs.
        SQLiteDatabase dbMessage = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(dbMessage);
        mDaoSessionMessageRecord = daoMaster.newSession();
        messageRecordDao = mDaoSessionMessageRecord.getMessageRecordDao();

        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoSessionInerMessage = daoMaster.newSession();
        inerMessagesDao = mDaoSessionInerMessage.getInerMessagesDao();

        //获取群消息数据库操作句柄
        DaoMaster.DevOpenHelper daoMasterHelperGroupreviewRecord = new DaoMaster.DevOpenHelper(context, GROUP_MESSAGE_RECORD_DB, null);
        // The group message file is opened once, and its DaoMaster feeds four sessions: review,
        // info, messages and users.
        SQLiteDatabase dbGroupMessageRecord = daoMasterHelperGroupreviewRecord.getWritableDatabase();
        DaoMaster daoMaster4 = new DaoMaster(dbGroupMessageRecord);
        mDaoSessionGroupreviewRecord = daoMaster4.newSession();
        groupMsgReviewDao = mDaoSessionGroupreviewRecord.getGroupMsgReviewDao();

        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoSessionGroupInfoRecord = daoMaster4.newSession();
        groupInfoDao = mDaoSessionGroupInfoRecord.getGroupInfoDao();

        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoSessionGroupMessageRecord = daoMaster4.newSession();
        groupMessagesDao = mDaoSessionGroupMessageRecord.getGroupMessagesDao();

        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoSessionGroupUserRecord = daoMaster4.newSession();
        groupUserDao = mDaoSessionGroupUserRecord.getGroupUserDao();


        //获取区域选择数据库操作句柄
        DaoMaster.DevOpenHelper daoMasterAreaListHelper = new DaoMaster.DevOpenHelper(context, AREA_DB, null);
        // Province, city and area DAOs share this connection, but each gets its own session and
        // identity cache.
        SQLiteDatabase dbAreaList = daoMasterAreaListHelper.getWritableDatabase();
        DaoMaster daoMaster2 = new DaoMaster(dbAreaList);
        mDaoProvinceList = daoMaster2.newSession();
        provinceListDao = mDaoProvinceList.getProvinceListDao();
        mDaoCityList = daoMaster2.newSession();
        cityListDao = mDaoCityList.getCityListDao();
        mDaoAreaListList = daoMaster2.newSession();
        areaListDao = mDaoAreaListList.getAreaListDao();

        //获取运动记录数据库操作句柄
        DaoMaster.DevOpenHelper daoMasterSportMotionRecordHelper = new DaoMaster.DevOpenHelper(context, SPORTMOTION_RECORD_DB, null);
        // Sport motion records use their own file with a single session.
        SQLiteDatabase dbSportMotionList = daoMasterSportMotionRecordHelper.getWritableDatabase();
        DaoMaster daomasterSportMotionRecord = new DaoMaster(dbSportMotionList);
        mDaoSportMotionRecord = daomasterSportMotionRecord.newSession();
        sportMotionRecordDao = mDaoSportMotionRecord.getSportMotionRecordDao();

        //获取自定义表情数据库操作句柄
        DaoMaster.DevOpenHelper mEmojidevOpenHelper = new DaoMaster.DevOpenHelper(context, EMOJI_DB, null);
        // Custom emoji records use their own file with a single session.
        SQLiteDatabase database = mEmojidevOpenHelper.getWritableDatabase();
        DaoMaster daomastermEmoji = new DaoMaster(database);
        mDaoSessionEmoji = daomastermEmoji.newSession();
        emojiListDao = mDaoSessionEmoji.getEmojiListDao();

        //获取网络表情数据库操作句柄
        DaoMaster.DevOpenHelper mEmotionNetdb = new DaoMaster.DevOpenHelper(context, EMOJI_NET_DB, null);
        // The network emoji list and details share one connection across two sessions.
        SQLiteDatabase mNetdb = mEmotionNetdb.getWritableDatabase();
        DaoMaster mEmotionNetdbMaster = new DaoMaster(mNetdb);
        mDaoEmotionNetList = mEmotionNetdbMaster.newSession();
        emotionNetListDao = mDaoEmotionNetList.getEmotionNetListDao();
        mDaoEmotionNetDetails = mEmotionNetdbMaster.newSession();
        emotionNetDetailsDao = mDaoEmotionNetDetails.getEmotionNetDetailsDao();


        //获取记步数据库操作句柄
        DaoMaster.DevOpenHelper mStepdevOpenHelper = new DaoMaster.DevOpenHelper(context, STEP_DB, null);
        // The step session is stored in a field, but only its DAO is returned by a getter.
        SQLiteDatabase stepdatabase = mStepdevOpenHelper.getWritableDatabase();
        DaoMaster daomasterStep = new DaoMaster(stepdatabase);
        mStepData = daomasterStep.newSession();
        mStepDataDao = mStepData.getStepDataDao();


    }

    /**
     * Double-checked lazy creation. It never opens databases, so before init it yields a wrapper
     * whose getters all return null. After init it returns the instance that init created.
     */
    public static DBMnager getInstance() {
        if (dbManager == null) {
            synchronized (DBMnager.class) {
                if (dbManager == null) {
                    dbManager = new DBMnager();
                }
            }
        }
        return dbManager;
    }

    /**
     * Getters return the static handles unchanged. Each session getter returns the session that
     * created the DAO of the same name, so clearing that session's cache affects only objects
     * loaded through that DAO.
     */
    public ContactsListDao getContactsListDao() {
        return contactsListDao;
    }

    public DaoSession getContactsListDaoSession() {
        return mDaoSessionContacts;
    }

    public MessageRecordDao getMessageRecordDao() {
        return messageRecordDao;
    }

    public DaoSession getMessageRecordDaoSession() {
        return mDaoSessionMessageRecord;
    }

    public InerMessagesDao getInerMessagesDao() {
        return inerMessagesDao;
    }

    public DaoSession getInerMessagesDaoSession() {
        return mDaoSessionInerMessage;
    }



    public GroupMsgReviewDao getGroupMsgReviewDao() {
        return groupMsgReviewDao;
    }

    public DaoSession getGroupMsgReviewDaoSession() {
        return mDaoSessionGroupreviewRecord;
    }

    public GroupMessagesDao getGroupMessagesDao() {
        return groupMessagesDao;
    }

    public DaoSession getGroupMessagesDaoSession() {
        return mDaoSessionGroupMessageRecord;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public DaoSession getGroupInfoDaoSession() {
        return mDaoSessionGroupInfoRecord;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public DaoSession getGroupUserDaoSession() {
        return mDaoSessionGroupUserRecord;
    }

    public ProvinceListDao getProvinceListDao() {
        return provinceListDao;
    }

    public DaoSession getProvinceDaoSession() {
        return mDaoProvinceList;
    }

    public CityListDao getCityListDao() {
        return cityListDao;
    }

    public DaoSession getCityDaoSession() {
        return mDaoCityList;
    }

    public AreaListDao getAreaListDao() {
        return areaListDao;
    }

    public DaoSession getAreaDaoSession() {
        return mDaoAreaListList;
    }

    public SportMotionRecordDao getSportMotionRecordDao() {
        return sportMotionRecordDao;
    }

    public DaoSession getSportMotionRecordDaoSession() {
        return mDaoSportMotionRecord;
    }

    public EmojiListDao getEmojidDao() {
        return emojiListDao;
    }

    public DaoSession getEmojiDaoSession() {
        return mDaoSessionEmoji;
    }

    public EmotionNetListDao getEmotionNetListDao() {
        return emotionNetListDao;
    }

    public DaoSession getEmotionNetListDaoSession() {
        return mDaoEmotionNetList;
    }

    public EmotionNetDetailsDao getEmotionNetDetailsDao() {
        return emotionNetDetailsDao;
    }

    public DaoSession getEmotionNetDetailsDaoSession() {
        return mDaoEmotionNetDetails;
    }
    /**
     * The step DAO is handed out without its session.
     */
    public StepDataDao getStepDataDao() {
        return mStepDataDao;
    }



    // 清除聊天记录数据库中全部数据
    public void ClearChatDB() {
        // Six separate deleteAll calls spread over three files: contacts.db, message_record.db and
        // group_message_record.db. They do not run in one transaction, so an exception partway
        // leaves the earlier tables already empty.
        contactsListDao.deleteAll();
        messageRecordDao.deleteAll();
        inerMessagesDao.deleteAll();
        groupMsgReviewDao.deleteAll();
        groupMessagesDao.deleteAll();
        groupInfoDao.deleteAll();
    }

    // 清除区域选择数据库中全部数据
    public void ClearAreaDB() {
        // All three area tables share one connection. After this, the province, city and area
        // lists used for area selection are empty until they are filled again.
        provinceListDao.deleteAll();
        cityListDao.deleteAll();
        areaListDao.deleteAll();
    }

    // 清除运动记录数据库中全部数据
    public void ClearSportDB() {
        // One deleteAll empties the sport motion table. The connection stays open and the DAO
        // stays usable afterwards.
        sportMotionRecordDao.deleteAll();
    }

    // 清除自定义表情数据库中全部数据
    public void ClearEmojiDB() {
        // Empties the custom emoji table. The file and its connection stay open for later inserts.
        emojiListDao.deleteAll();
    }

    // 清除网络表情数据库中全部数据
    public void ClearEmojiNetDB() {
        // List rows are deleted before detail rows. Nothing here links the two tables, so the
        // order only matters if an exception stops the method after the first call.
        emotionNetListDao.deleteAll();
        emotionNetDetailsDao.deleteAll();
    }

    private void DBMnager() {
    }

}
