/*
 * Maps StepData objects to the STEP_DATA table for greenDAO's AbstractDao; each holds a primitive
 * long id, today and step text, and an int master id. bindValues writes all four columns
 * unconditionally, readKey and readEntity read them from a cursor offset without null checks, and
 * updateKeyAfterInsert stores the row id SQLite returns. Because the id is primitive, it is never
 * null, and hasKey throws rather than reporting it.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.StepData;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "STEP_DATA".
 *
*/
public class StepDataDao extends AbstractDao<StepData, Long> {

    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Uses long.class rather than Long, so the id can never be null; the _id column is
         * declared NOT NULL to match.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Today = new Property(1, String.class, "today", false, "TODAY");
        public final static Property Step = new Property(2, String.class, "step", false, "STEP");
        public final static Property MasterId = new Property(3, int.class, "masterId", false, "MASTER_ID");
    }


    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"TODAY\" TEXT NOT NULL ," + // 1: today
                "\"STEP\" TEXT NOT NULL ," + // 2: step
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 3: masterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        stmt.clearBindings();
        // The id is always bound, so SQLite stores the record's own id instead of assigning one,
        // and inserting two records with the same id conflicts on the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getToday());
        stmt.bindString(3, entity.getStep());
        stmt.bindLong(4, entity.getMasterId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        stmt.clearBindings();
        // Makes the same four bindings as the DatabaseStatement overload; getToday and getStep
        // must be non-null, since Android's bindString throws IllegalArgumentException on null.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getToday());
        stmt.bindString(3, entity.getStep());
        stmt.bindLong(4, entity.getMasterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Has no isNull check, since the NOT NULL _id column always holds a value.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        StepData entity = new StepData(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // today
            cursor.getString(offset + 2), // step
            cursor.getInt(offset + 3) // masterId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setToday(cursor.getString(offset + 1));
        entity.setStep(cursor.getString(offset + 2));
        entity.setMasterId(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // The returned row id equals the bound id, because an explicit value for an INTEGER
        // PRIMARY KEY column becomes the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StepData entity) {
        // Every call throws UnsupportedOperationException; a primitive id has no null state that
        // could tell a keyed record from an unkeyed one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
