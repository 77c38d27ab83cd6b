/*
 * Maps GroupMessages entities to and from the GROUP_MESSAGES SQLite table on top of greenDAO's
 * AbstractDao, which drives inserts, updates and loads through the hooks defined here. Writes go
 * through bindValues, which fills statement slots 1 to 21 in column order. Reads go through
 * readEntity, which pulls the same 21 columns starting at a cursor offset. The Properties
 * ordinals, the CREATE TABLE column order, both bindValues and both readEntity must therefore stay
 * in step. The deep-load methods add a LEFT JOIN on GROUP_MSG_REVIEW, read that table's columns
 * after this table's columns in each row, and hand them to GroupMsgReviewDao through the shared
 * DaoSession.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.GroupMessages;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "GROUP_MESSAGES".
*/
public class GroupMessagesDao extends AbstractDao<GroupMessages, Long> {

    /**
     * The same table name is also written literally in the SQL of createTable, dropTable and
     * getSelectDeep, so renaming it means changing all of them.
     */
    public static final String TABLENAME = "GROUP_MESSAGES";

    /**
     * Properties of entity GroupMessages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column's position in every row read or
         * written here. Id is the only primary-key property, and it maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property ChatType = new Property(2, int.class, "chatType", false, "CHAT_TYPE");
        /**
         * Properties typed int or long map to NOT NULL INTEGER columns, and String or Long ones to
         * nullable columns. RoomId is the exception: it is NOT NULL TEXT.
         */
        public final static Property RoomId = new Property(3, String.class, "roomId", false, "ROOM_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Sendtime = new Property(5, long.class, "sendtime", false, "SENDTIME");
        public final static Property UserId = new Property(6, int.class, "userId", false, "USER_ID");
        public final static Property FriendId = new Property(7, int.class, "friendId", false, "FRIEND_ID");
        public final static Property Action = new Property(8, String.class, "action", false, "ACTION");
        public final static Property DeviceModel = new Property(9, int.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property ErrorCode = new Property(11, int.class, "errorCode", false, "ERROR_CODE");
        public final static Property Group_change_type = new Property(12, int.class, "group_change_type", false, "GROUP_CHANGE_TYPE");
        public final static Property Group_change_datetime = new Property(13, long.class, "group_change_datetime", false, "GROUP_CHANGE_DATETIME");
        public final static Property Group_owner_uid = new Property(14, int.class, "group_owner_uid", false, "GROUP_OWNER_UID");
        public final static Property IsGroup = new Property(15, int.class, "isGroup", false, "IS_GROUP");
        public final static Property State = new Property(16, int.class, "state", false, "STATE");
        public final static Property Str1 = new Property(17, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(18, String.class, "str2", false, "STR2");
        public final static Property Str3 = new Property(19, String.class, "str3", false, "STR3");
        public final static Property Master = new Property(20, int.class, "master", false, "MASTER");
    }

    /**
     * Set only by the two-argument constructor and read by attachEntity and every deep-load path;
     * with the one-argument constructor it stays null.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryGroupMsgReview_GroupMessages under synchronized(this), then
     * reused by later calls.
     */
    private Query<GroupMessages> groupMsgReview_GroupMessagesQuery;

    public GroupMessagesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao and also keeps it here for attachEntity and the joins
     * through GroupMsgReviewDao.
     */
    public GroupMessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "GROUP_MESSAGES"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. AUTOINCREMENT on _id makes SQLite
        // hand out increasing row ids that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MESSAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 2: chatType
                "\"ROOM_ID\" TEXT NOT NULL ," + // 3: roomId
                "\"CONTENT\" TEXT," + // 4: content
                "\"SENDTIME\" INTEGER NOT NULL ," + // 5: sendtime
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: userId
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 7: friendId
                "\"ACTION\" TEXT," + // 8: action
                "\"DEVICE_MODEL\" INTEGER NOT NULL ," + // 9: deviceModel
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 11: errorCode
                "\"GROUP_CHANGE_TYPE\" INTEGER NOT NULL ," + // 12: group_change_type
                "\"GROUP_CHANGE_DATETIME\" INTEGER NOT NULL ," + // 13: group_change_datetime
                "\"GROUP_OWNER_UID\" INTEGER NOT NULL ," + // 14: group_owner_uid
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 15: isGroup
                "\"STATE\" INTEGER NOT NULL ," + // 16: state
                "\"STR1\" TEXT," + // 17: str1
                "\"STR2\" TEXT," + // 18: str2
                "\"STR3\" TEXT," + // 19: str3
                "\"MASTER\" INTEGER NOT NULL );"); // 20: master
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the IF EXISTS guard is left out, so dropping a table that is not
        // there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MESSAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMessages entity) {
        // The statement is reused across entities, and a null field skips its bind. Without this
        // clear, that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so an insert lets SQLite assign the next _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        // Slot numbers are the property ordinal plus one, because statement parameters start at 1;
        // for example, chatType has ordinal 2 and binds to slot 3.
        stmt.bindLong(3, entity.getChatType());
        // roomId is bound with no null check because its column is NOT NULL, so the entity must
        // carry a room id before it is saved.
        stmt.bindString(4, entity.getRoomId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendtime());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getFriendId());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(9, action);
        }
        stmt.bindLong(10, entity.getDeviceModel());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getErrorCode());
        stmt.bindLong(13, entity.getGroup_change_type());
        stmt.bindLong(14, entity.getGroup_change_datetime());
        stmt.bindLong(15, entity.getGroup_owner_uid());
        stmt.bindLong(16, entity.getIsGroup());
        stmt.bindLong(17, entity.getState());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(18, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(19, str2);
        }
 
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(20, str3);
        }
        // master takes the last of the 21 slots, matching the 21 columns in createTable.
        stmt.bindLong(21, entity.getMaster());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement; adding a column means changing both overloads the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMessages entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The Long id is auto-unboxed here, and the null check above keeps a null from
            // reaching the unboxing.
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getChatType());
        stmt.bindString(4, entity.getRoomId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendtime());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getFriendId());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(9, action);
        }
        stmt.bindLong(10, entity.getDeviceModel());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getErrorCode());
        stmt.bindLong(13, entity.getGroup_change_type());
        stmt.bindLong(14, entity.getGroup_change_datetime());
        stmt.bindLong(15, entity.getGroup_owner_uid());
        stmt.bindLong(16, entity.getIsGroup());
        stmt.bindLong(17, entity.getState());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(18, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(19, str2);
        }
 
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(20, str3);
        }
        stmt.bindLong(21, entity.getMaster());
    }

    @Override
    protected final void attachEntity(GroupMessages entity) {
        super.attachEntity(entity);
        // Registers the entity with the base DAO first, then gives it the same session this DAO
        // holds.
        entity.__setDaoSession(daoSession);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column at the given offset. isNull is checked first so that
        // a NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupMessages readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id column; with offset 0, content comes
        // from index 4 and master from index 20. Only the nullable columns are null-checked, and
        // the NOT NULL ones are read directly.
        GroupMessages entity = new GroupMessages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.getInt(offset + 2), // chatType
            cursor.getString(offset + 3), // roomId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // sendtime
            cursor.getInt(offset + 6), // userId
            cursor.getInt(offset + 7), // friendId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // action
            cursor.getInt(offset + 9), // deviceModel
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // errorCode
            cursor.getInt(offset + 12), // group_change_type
            cursor.getLong(offset + 13), // group_change_datetime
            cursor.getInt(offset + 14), // group_owner_uid
            cursor.getInt(offset + 15), // isGroup
            cursor.getInt(offset + 16), // state
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // str1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // str2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // str3
            cursor.getInt(offset + 20) // master
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupMessages entity, int offset) {
        // Refills an existing entity in place using the same column layout as the constructing
        // readEntity, so both must keep the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatType(cursor.getInt(offset + 2));
        entity.setRoomId(cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendtime(cursor.getLong(offset + 5));
        entity.setUserId(cursor.getInt(offset + 6));
        entity.setFriendId(cursor.getInt(offset + 7));
        entity.setAction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceModel(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setErrorCode(cursor.getInt(offset + 11));
        entity.setGroup_change_type(cursor.getInt(offset + 12));
        entity.setGroup_change_datetime(cursor.getLong(offset + 13));
        entity.setGroup_owner_uid(cursor.getInt(offset + 14));
        entity.setIsGroup(cursor.getInt(offset + 15));
        entity.setState(cursor.getInt(offset + 16));
        entity.setStr1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStr2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStr3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMaster(cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupMessages entity, long rowId) {
        // Writes the row id SQLite returned from the insert back into the entity and also returns
        // it as the key; a row id of 42, for example, sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupMessages entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMessages entity) {
        // Returns true once an id is present, whether set by the caller or by
        // updateKeyAfterInsert. The entity itself must not be null here.
        return entity.getId() != null;
    }

    /** Internal query for the GroupMessages rows of a GroupMsgReview, matched by id. */
    public List<GroupMessages> _queryGroupMsgReview_GroupMessages(Long id) {
        // The query is built once under this DAO's lock, and every later call reuses it.
        synchronized (this) {
            if (groupMsgReview_GroupMessagesQuery == null) {
                QueryBuilder<GroupMessages> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause on _id; the real value is
                // set on each call below.
                queryBuilder.where(Properties.Id.eq(null));
                groupMsgReview_GroupMessagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance of the shared query, so the parameter set
        // next does not leak into other threads' calls.
        Query<GroupMessages> query = groupMsgReview_GroupMessagesQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

    /**
     * Caches the SELECT ... LEFT JOIN prefix shared by loadDeep and queryDeep; it is built on
     * first use.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Lists this table's columns under alias T, then GROUP_MSG_REVIEW's columns under
            // alias T0. Each row therefore holds this table's 21 columns first, followed by the
            // review's columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGroupMsgReviewDao().getAllColumns());
            builder.append(" FROM GROUP_MESSAGES T");
            // A LEFT JOIN keeps message rows that have no review row with the same _id; in those
            // rows every T0 column is NULL.
            builder.append(" LEFT JOIN GROUP_MSG_REVIEW T0 ON T.\"_id\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GroupMessages loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed on to loadCurrent. loadDeep passes true, while loadAllDeepFromCursor
        // passes false because it already holds the identity-scope lock for the whole loop.
        GroupMessages entity = loadCurrent(cursor, 0, lock);
        // Indexes 0 to 20 belong to this entity, so the joined review starts at
        // getAllColumns().length, which is 21.
        int offset = getAllColumns().length;

        // Reads the joined GroupMsgReview from index 21 onward with that DAO's own column reader
        // and stores it on the entity.
        entity.setGroupMsgReview(loadCurrentOther(daoSession.getGroupMsgReviewDao(), cursor, offset));

        return entity;    
    }

    public GroupMessages loadDeep(Long key) {
        // A deep load by key needs a single-column primary key, which _id is.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? to the select, and the key is then bound as a text argument below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string; key 7, for example, becomes "7".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // If the cursor has no row, the result is null. If it has more than one row, an
            // IllegalStateException naming the row count is thrown.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the throw.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GroupMessages objects. */
    public List<GroupMessages> loadAllDeepFromCursor(Cursor cursor) {
        // count is used to size both the list and the identity scope up front.
        int count = cursor.getCount();
        List<GroupMessages> list = new ArrayList<GroupMessages>(count);
        
        // An empty cursor skips the lock entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once around all rows, and the finally unlocks it even
            // if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds, so the caller must not use it afterwards.
     */
    protected List<GroupMessages> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GroupMessages> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep select, so it must carry
        // its own keyword, e.g. "WHERE T.ROOM_ID=?" with the room id in selectionArg. _id, ROOM_ID
        // and MASTER exist in both tables, so they need the T or T0 prefix.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO issue UPDATE statements for these entities.
        return true;
    }
 
}
