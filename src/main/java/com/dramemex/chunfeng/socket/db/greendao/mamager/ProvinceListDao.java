/*
 * Maps ProvinceList objects, each an id plus two text values, to the PROVINCE_LIST table for
 * greenDAO's AbstractDao. bindValues writes the columns in Properties order, readKey and
 * readEntity read them back from a cursor offset, and updateKeyAfterInsert copies the new row id
 * onto the record. The two-argument constructor keeps the session that attachEntity puts on each
 * managed record.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PROVINCE_LIST".
*/
public class ProvinceListDao extends AbstractDao<ProvinceList, Long> {

    public static final String TABLENAME = "PROVINCE_LIST";

    /**
     * Properties of entity ProvinceList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 match both the createTable column order and the bind indices 1, 2
         * and 3 used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Provinceid = new Property(1, String.class, "provinceid", false, "PROVINCEID");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
    }

    private DaoSession daoSession;


    public ProvinceListDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both text columns are NOT NULL, so readEntity reads them without isNull checks, while
        // _id may be left NULL on insert so that SQLite assigns it.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVINCEID\" TEXT NOT NULL ," + // 1: provinceid
                "\"PROVINCE\" TEXT NOT NULL );"); // 2: province
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceList entity) {
        // Clearing makes index 1 SQL NULL when the id is null, instead of keeping an id from an
        // earlier binding of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws IllegalArgumentException on null, so provinceid and province
        // must both be set before writing.
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
    }

    @Override
    protected final void attachEntity(ProvinceList entity) {
        super.attachEntity(entity);
        // Passes null when the DAO was built with the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProvinceList readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 is the key, column 1 is provinceid and column 2 is province.
        ProvinceList entity = new ProvinceList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // provinceid
            cursor.getString(offset + 2) // province
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProvinceList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvinceid(cursor.getString(offset + 1));
        entity.setProvince(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProvinceList entity, long rowId) {
        // The row id SQLite returns becomes the record's id, so a record inserted with a null id
        // holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProvinceList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProvinceList entity) {
        // Has no null guard, unlike getKey, so a null record throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
