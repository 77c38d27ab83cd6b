/*
 * Sets up the database schema for fifteen entity DAOs: static helpers create or drop their tables,
 * the constructor registers each DAO class with the library base so it builds one DaoConfig per
 * table into daoConfigMap, and newSession hands that map to a DaoSession that creates the DAOs
 * themselves. The nested open helpers tie table creation to schema version 7: OpenHelper builds
 * all tables on a new database file, and DevOpenHelper answers any version change by dropping
 * every table and creating them again, so existing rows are not kept.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
*/public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master; a database file stored with a lower version,
     * e.g. 6, makes the helper call onUpgrade(db, 6, 7) the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag is passed unchanged to every DAO; EmojiListDao, for instance, turns true into
        // CREATE TABLE IF NOT EXISTS, so tables that already exist are skipped instead of raising
        // an error.
        EmotionNetDetailsDao.createTable(db, ifNotExists);
        SportMotionRecordDao.createTable(db, ifNotExists);
        InerMessagesDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        EmotionNetListDao.createTable(db, ifNotExists);
        EmojiListDao.createTable(db, ifNotExists);
        GroupMessagesDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        CityListDao.createTable(db, ifNotExists);
        AreaListDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        GroupMsgReviewDao.createTable(db, ifNotExists);
        ProvinceListDao.createTable(db, ifNotExists);
        MessageRecordDao.createTable(db, ifNotExists);
        ContactsListDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true here, so a table missing from an older schema does not stop
        // the remaining drops.
        EmotionNetDetailsDao.dropTable(db, ifExists);
        SportMotionRecordDao.dropTable(db, ifExists);
        InerMessagesDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        EmotionNetListDao.dropTable(db, ifExists);
        EmojiListDao.dropTable(db, ifExists);
        GroupMessagesDao.dropTable(db, ifExists);
        GroupUserDao.dropTable(db, ifExists);
        CityListDao.dropTable(db, ifExists);
        AreaListDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        GroupMsgReviewDao.dropTable(db, ifExists);
        ProvinceListDao.dropTable(db, ifExists);
        MessageRecordDao.dropTable(db, ifExists);
        ContactsListDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database first runs onCreate for a new file, or
        // DevOpenHelper.onUpgrade for an older schema version, so the session below always sees
        // tables in the current layout.
        Database database = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(database).newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in StandardDatabase so both constructors share the
        // Database-based path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here becomes a key in daoConfigMap; DaoSession looks up all
        // fifteen keys and calls clone on the result, so leaving a class out of this list makes
        // session construction throw a NullPointerException.
        registerDaoClass(EmotionNetDetailsDao.class);
        registerDaoClass(SportMotionRecordDao.class);
        registerDaoClass(InerMessagesDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(EmotionNetListDao.class);
        registerDaoClass(EmojiListDao.class);
        registerDaoClass(GroupMessagesDao.class);
        registerDaoClass(GroupUserDao.class);
        registerDaoClass(CityListDao.class);
        registerDaoClass(AreaListDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(GroupMsgReviewDao.class);
        registerDaoClass(ProvinceListDao.class);
        registerDaoClass(MessageRecordDao.class);
        registerDaoClass(ContactsListDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the default IdentityScopeType.Session identity scope type for every DAO in the new session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives a session whose DAOs keep no cache of loaded
        // entities, so every load builds new objects.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only when the database file is first created, so
            // a plain CREATE TABLE is expected to succeed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because the stored schema may lack some current tables; dropping
            // runs before onCreate so the recreated tables get the current columns.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
