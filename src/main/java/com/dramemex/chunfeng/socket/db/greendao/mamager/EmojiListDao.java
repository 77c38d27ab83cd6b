/*
 * Maps EmojiList objects to rows of the EMOJI_LIST table with eleven columns: a nullable
 * auto-increment _id, three required text columns, two optional text columns and five required
 * integers. Properties fixes each field's ordinal, which is both its column position in the CREATE
 * TABLE statement and its cursor offset, while statement parameters use ordinal plus one. Writes
 * go through bindValues, reads through readKey and the two readEntity forms, and after an insert
 * updateKeyAfterInsert copies the new row id back into the object.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.EmojiList;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EMOJI_LIST".
*/
public class EmojiListDao extends AbstractDao<EmojiList, Long> {

    public static final String TABLENAME = "EMOJI_LIST";

    /**
     * Properties of entity EmojiList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; its column is named _id, matching the CREATE TABLE
         * statement below, and QueryBuilder conditions built from these constants use the last
         * argument as column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property W = new Property(4, int.class, "w", false, "W");
        public final static Property H = new Property(5, int.class, "h", false, "H");
        public final static Property Str1 = new Property(6, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(7, String.class, "str2", false, "STR2");
        public final static Property AnInt1 = new Property(8, int.class, "anInt1", false, "AN_INT1");
        public final static Property AnInt2 = new Property(9, int.class, "anInt2", false, "AN_INT2");
        /**
         * Ordinal 10 means cursor column offset + 10 and statement parameter 11, as bindValues and
         * readEntity use it.
         */
        public final static Property MasterId = new Property(10, int.class, "masterId", false, "MASTER_ID");
    }


    /**
     * Builds a DAO tied to no session; DaoSession uses the two-argument constructor instead.
     */
    public EmojiListDao(DaoConfig config) {
        super(config);
    }
    
    public EmojiListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the prefix depends on the flag: true yields CREATE TABLE IF NOT EXISTS
        // "EMOJI_LIST", which does nothing when the table exists, while false raises an error on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMOJI_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY\" TEXT NOT NULL ," + // 1: category
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"URL\" TEXT NOT NULL ," + // 3: url
                "\"W\" INTEGER NOT NULL ," + // 4: w
                "\"H\" INTEGER NOT NULL ," + // 5: h
                "\"STR1\" TEXT," + // 6: str1
                "\"STR2\" TEXT," + // 7: str2
                "\"AN_INT1\" INTEGER NOT NULL ," + // 8: anInt1
                "\"AN_INT2\" INTEGER NOT NULL ," + // 9: anInt2
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 10: masterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stat, EmojiList entity) {
        // Resets every parameter to NULL so those skipped below (id, str1, str2 when null) stay
        // NULL instead of keeping values bound for a previous entity on a reused statement.
        stat.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT _id column receives the next row
        // id on insert.
        if (id != null) {
            stat.bindLong(1, id);
        }
        // category, title and url are bound without a null check; the table declares them NOT
        // NULL, so an EmojiList with any of them null cannot be stored.
        stat.bindString(2, entity.getCategory());
        stat.bindString(3, entity.getTitle());
        stat.bindString(4, entity.getUrl());
        // int getters widen to long for bindLong; the index is ordinal plus one, e.g. H with
        // ordinal 5 goes to parameter 6.
        stat.bindLong(5, entity.getW());
        stat.bindLong(6, entity.getH());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stat.bindString(7, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stat.bindString(8, str2);
        }
        stat.bindLong(9, entity.getAnInt1());
        stat.bindLong(10, entity.getAnInt2());
        stat.bindLong(11, entity.getMasterId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmojiList entity) {
        // Same binding as the DatabaseStatement overload, for callers that hand over a raw
        // SQLiteStatement; a column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCategory());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getUrl());
        stmt.bindLong(5, entity.getW());
        stmt.bindLong(6, entity.getH());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(7, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(8, str2);
        }
        stmt.bindLong(9, entity.getAnInt1());
        stmt.bindLong(10, entity.getAnInt2());
        stmt.bindLong(11, entity.getMasterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this entity's columns start later in the row, such as
        // in a joined query; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmojiList readEntity(Cursor cursor, int offset) {
        // Only id, str1 and str2 are checked with isNull, since the other columns are NOT NULL in
        // the table; with offset 0, url comes from column 3 and masterId from column 10.
        EmojiList entity = new EmojiList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // category
            cursor.getString(offset + 2), // title
            cursor.getString(offset + 3), // url
            cursor.getInt(offset + 4), // w
            cursor.getInt(offset + 5), // h
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // str1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // str2
            cursor.getInt(offset + 8), // anInt1
            cursor.getInt(offset + 9), // anInt2
            cursor.getInt(offset + 10) // masterId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmojiList entity, int offset) {
        // Overwrites every field of an existing object from the current row, so a caller already
        // holding that object sees the stored values afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setUrl(cursor.getString(offset + 3));
        entity.setW(cursor.getInt(offset + 4));
        entity.setH(cursor.getInt(offset + 5));
        entity.setStr1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStr2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnInt1(cursor.getInt(offset + 8));
        entity.setAnInt2(cursor.getInt(offset + 9));
        entity.setMasterId(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EmojiList entity, long rowId) {
        // rowId is the value SQLite assigned to _id on insert; e.g. inserting with id null when
        // the largest id ever used is 41 stores 42 here and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmojiList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(EmojiList entity) {
        // false means no id is set, so the object has no key by which to address a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
