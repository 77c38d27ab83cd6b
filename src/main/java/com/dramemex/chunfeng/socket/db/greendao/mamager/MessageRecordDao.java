/*
 * Maps MessageRecord objects to rows of the MESSAGE_RECORD SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here to write rows and to build objects from cursors.
 * Writing goes through bindValues, which fills statement parameters in column order. Reading goes
 * through readKey and the two readEntity forms, which take columns from a cursor starting at a
 * given offset. After an insert, the base DAO passes the new row id to updateKeyAfterInsert, and
 * attachEntity hands the session kept by the two-argument constructor to each managed record. The
 * Properties ordinals, the createTable column order, the bind indices and the cursor offsets must
 * all stay aligned.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.MessageRecord;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MESSAGE_RECORD".
*/
public class MessageRecordDao extends AbstractDao<MessageRecord, Long> {

    public static final String TABLENAME = "MESSAGE_RECORD";

    /**
     * Properties of entity MessageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives each column's position: the bind index is ordinal plus one and the
         * cursor column is offset plus ordinal, so FriendName, with ordinal 4, binds at 5 and
         * reads from offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property MessagesCount = new Property(2, int.class, "messagesCount", false, "MESSAGES_COUNT");
        public final static Property FriendId = new Property(3, int.class, "friendId", false, "FRIEND_ID");
        public final static Property FriendName = new Property(4, String.class, "friendName", false, "FRIEND_NAME");
        public final static Property FriendIcon = new Property(5, String.class, "friendIcon", false, "FRIEND_ICON");
        public final static Property Draft = new Property(6, String.class, "draft", false, "DRAFT");
        public final static Property MasterId = new Property(7, int.class, "masterId", false, "MASTER_ID");
    }

    /**
     * Set only by the two-argument constructor, and kept only so attachEntity can hand it to
     * records.
     */
    private DaoSession daoSession;


    public MessageRecordDao(DaoConfig config) {
        super(config);
    }
    
    public MessageRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROOM_ID, MESSAGES_COUNT, FRIEND_ID and MASTER_ID are NOT NULL, while the name, icon and
        // draft columns may hold NULL; readEntity checks isNull only for those three and for the
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT NOT NULL ," + // 1: roomId
                "\"MESSAGES_COUNT\" INTEGER NOT NULL ," + // 2: messagesCount
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 3: friendId
                "\"FRIEND_NAME\" TEXT," + // 4: friendName
                "\"FRIEND_ICON\" TEXT," + // 5: friendIcon
                "\"DRAFT\" TEXT," + // 6: draft
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 7: masterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageRecord entity) {
        // Clearing first leaves every skipped index as SQL NULL, so a null name, icon or draft, or
        // a missing id, does not carry over a value from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, index 1 stays NULL and SQLite assigns a fresh row id to the INTEGER PRIMARY
        // KEY column; updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMessagesCount());
        stmt.bindLong(4, entity.getFriendId());
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(5, friendName);
        }
 
        String friendIcon = entity.getFriendIcon();
        if (friendIcon != null) {
            stmt.bindString(6, friendIcon);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(7, draft);
        }
        stmt.bindLong(8, entity.getMasterId());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, with the Long id auto-unboxed;
     * any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement rejects a null string with IllegalArgumentException, so roomId
        // must be set before an insert or update.
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMessagesCount());
        stmt.bindLong(4, entity.getFriendId());
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(5, friendName);
        }
 
        String friendIcon = entity.getFriendIcon();
        if (friendIcon != null) {
            stmt.bindString(6, friendIcon);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(7, draft);
        }
        stmt.bindLong(8, entity.getMasterId());
    }

    @Override
    protected final void attachEntity(MessageRecord entity) {
        super.attachEntity(entity);
        // Passes null when the DAO was built with the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null instead of the number getLong would return for
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageRecord readEntity(Cursor cursor, int offset) {
        // Builds a new record from the row. The offset lets the same code read this entity's
        // columns from a cursor where they start later: with offset 3, roomId comes from column 4.
        MessageRecord entity = new MessageRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // roomId
            cursor.getInt(offset + 2), // messagesCount
            cursor.getInt(offset + 3), // friendId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // friendName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // friendIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // draft
            cursor.getInt(offset + 7) // masterId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageRecord entity, int offset) {
        // Overwrites every field of an existing record in place, using the same column positions
        // and null checks as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getString(offset + 1));
        entity.setMessagesCount(cursor.getInt(offset + 2));
        entity.setFriendId(cursor.getInt(offset + 3));
        entity.setFriendName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFriendIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDraft(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMasterId(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessageRecord entity, long rowId) {
        // If SQLite returns row id 8, the record's id becomes 8, and 8 is the key handed back to
        // the base DAO.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageRecord entity) {
        // Accepts a null record, unlike hasKey, which dereferences it directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MessageRecord entity) {
        // A record counts as keyed once its id is set, either by the caller or by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which matches updateKeyAfterInsert and the three-argument readEntity,
        // since both change an existing record through its setters.
        return true;
    }
    
}
