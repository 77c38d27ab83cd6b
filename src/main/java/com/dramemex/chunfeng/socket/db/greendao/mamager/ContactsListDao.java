/*
 * Stores ContactsList entities in the CONTACTS_LIST SQLite table through greenDAO's AbstractDao,
 * with no relations or deep loading. bindValues writes eight fields into statement slots 1–8, and
 * readKey and readEntity read them back from cursor offsets 0–7. Three text fields, username, icon
 * and remarkname, are nullable: they are bound only when non-null and read through isNull checks,
 * while the int fields are always present. After an insert, updateKeyAfterInsert stores the SQLite
 * row id in the entity.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.ContactsList;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CONTACTS_LIST".
*/
public class ContactsListDao extends AbstractDao<ContactsList, Long> {

    public static final String TABLENAME = "CONTACTS_LIST";

    /**
     * Properties of entity ContactsList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in CREATE TABLE and its offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int type marks userId as primitive, so it is always written and cannot be NULL.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property RoomId = new Property(4, String.class, "roomId", false, "ROOM_ID");
        public final static Property Remarkstate = new Property(5, int.class, "remarkstate", false, "REMARKSTATE");
        public final static Property Remarkname = new Property(6, String.class, "remarkname", false, "REMARKNAME");
        public final static Property MasterId = new Property(7, int.class, "masterId", false, "MASTER_ID");
    }


    public ContactsListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class; this DAO keeps no reference to it.
     */
    public ContactsListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERNAME, ICON and REMARKNAME are the only columns without NOT NULL, which is why only
        // they get null handling below.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USERNAME\" TEXT," + // 2: username
                "\"ICON\" TEXT," + // 3: icon
                "\"ROOM_ID\" TEXT NOT NULL ," + // 4: roomId
                "\"REMARKSTATE\" INTEGER NOT NULL ," + // 5: remarkstate
                "\"REMARKNAME\" TEXT," + // 6: remarkname
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 7: masterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_LIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsList entity) {
        // Reused statements keep old bindings, so clearing is what makes every skipped slot below
        // bind as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id slot lets SQLite generate the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int value widens to long for bindLong; readEntity narrows it back with getInt.
        stmt.bindLong(2, entity.getUserId());
 
        String username = entity.getUsername();
        // Skipping the bind for a null username stores NULL, since the slot was cleared above.
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        // roomId is bound without a check, matching its NOT NULL column.
        stmt.bindString(5, entity.getRoomId());
        // remarkstate and masterId, like userId, are stored as INTEGER through bindLong.
        stmt.bindLong(6, entity.getRemarkstate());
 
        String remarkname = entity.getRemarkname();
        if (remarkname != null) {
            stmt.bindString(7, remarkname);
        }
        stmt.bindLong(8, entity.getMasterId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsList entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindString(5, entity.getRoomId());
        stmt.bindLong(6, entity.getRemarkstate());
 
        String remarkname = entity.getRemarkname();
        if (remarkname != null) {
            stmt.bindString(7, remarkname);
        }
        stmt.bindLong(8, entity.getMasterId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull test keeps a missing key as null instead of the 0 that getLong would give.
        if(cursor.isNull(offset + 0)) {
            return null;
        } else {
            return Long.valueOf(cursor.getLong(offset + 0));
        }    
    }
    
    /** @inheritdoc */
    @Override
    public ContactsList readEntity(Cursor cursor, int offset) {
        // Only the nullable text columns are tested with isNull; int columns use getInt directly,
        // which would read NULL as 0.
        ContactsList entity = new ContactsList(
            cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.getString(offset + 4), // roomId
            cursor.getInt(offset + 5), // remarkstate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remarkname
            cursor.getInt(offset + 7) // masterId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsList entity, int offset) {
        // Refreshes an existing instance with the same per-column null handling as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoomId(cursor.getString(offset + 4));
        entity.setRemarkstate(cursor.getInt(offset + 5));
        entity.setRemarkname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMasterId(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactsList entity, long rowId) {
        // Copies the generated row id into the entity; for example, the first insert into an empty
        // table typically yields 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactsList entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContactsList entity) {
        // A null id marks an entity that has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows loaded entities to be refreshed in place through the second
        // readEntity.
        return true;
    }
    
}
