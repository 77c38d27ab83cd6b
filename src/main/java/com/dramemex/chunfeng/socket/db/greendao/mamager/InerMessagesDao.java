/*
 * Maps InerMessages objects to rows of the thirteen-column INER_MESSAGES SQLite table through
 * greenDAO's AbstractDao. Writes go through the two bindValues overloads and reads through readKey
 * and the two readEntity methods. updateKeyAfterInsert puts the generated row id back into the
 * entity. Deep loading joins each row with MESSAGE_RECORD in one cached SELECT, reading the
 * thirteen InerMessages columns first and the MessageRecord columns from index 13, then storing
 * the joined object with setMessageRecord. The DaoSession from the two-argument constructor is
 * shared by attachEntity and the deep-loading methods, which get the MessageRecord DAO through it.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.InerMessages;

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

public class InerMessagesDao extends AbstractDao<InerMessages, Long> {

    /**
     * Must match the quoted name in createTable, dropTable and the FROM clause built by
     * getSelectDeep.
     */
    public static final String TABLENAME = "INER_MESSAGES";

    /**
     * Properties of entity InerMessages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes the column's position in CREATE TABLE, its bind slot (ordinal plus
         * one) and its cursor index (offset plus ordinal). For example, RoomId at ordinal 11 is
         * bound at slot 12 and read at offset + 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MesseageId = new Property(1, String.class, "messeageId", false, "MESSEAGE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property FriendId = new Property(3, int.class, "friendId", false, "FRIEND_ID");
        public final static Property ChatType = new Property(4, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        /**
         * Declared as primitive long, so it is bound with bindLong and read with getLong; the
         * column is NOT NULL.
         */
        public final static Property Sendtime = new Property(6, long.class, "sendtime", false, "SENDTIME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Str1 = new Property(8, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(9, String.class, "str2", false, "STR2");
        public final static Property Str3 = new Property(10, String.class, "str3", false, "STR3");
        public final static Property RoomId = new Property(11, String.class, "roomId", false, "ROOM_ID");
        /**
         * Last ordinal is 12, so this table has 13 columns; that count becomes the offset where
         * joined MessageRecord columns start.
         */
        public final static Property MasterId = new Property(12, int.class, "masterId", false, "MASTER_ID");
    }

    /**
     * Null when the one-argument constructor is used. getSelectDeep and loadCurrentDeep call
     * methods on it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Created lazily inside a synchronized block and then shared; callers use per-thread copies of
     * it.
     */
    private Query<InerMessages> messageRecord_InerMessagesQuery;

    /**
     * SQL prefix for every deep query, built on first call to getSelectDeep and then returned as
     * is.
     */
    private String selectDeep;

    public InerMessagesDao(DaoConfig config) {
        super(config);
    }

    public InerMessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this against a database that already has
        // the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INER_MESSAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSEAGE_ID\" TEXT," + // 1: messeageId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 3: friendId
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 4: chatType
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"SENDTIME\" INTEGER NOT NULL ," + // 6: sendtime
                "\"CONTENT\" TEXT," + // 7: content
                "\"STR1\" TEXT," + // 8: str1
                "\"STR2\" TEXT," + // 9: str2
                "\"STR3\" TEXT," + // 10: str3
                "\"ROOM_ID\" TEXT NOT NULL ," + // 11: roomId
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 12: masterId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INER_MESSAGES\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, InerMessages entity) {
        // The statement is reused between entities and null fields are skipped below. Clearing
        // first keeps a skipped slot NULL rather than carrying over the previous entity's value.
        stmt.clearBindings();

        // Leaving slot 1 unbound for a null id lets AUTOINCREMENT pick the new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // messeageId, content, str1, str2 and str3 are nullable TEXT columns, so each is bound
        // only when non-null.
        String messeageId = entity.getMesseageId();
        if (messeageId != null) {
            stmt.bindString(2, messeageId);
        }
        // The int fields and sendtime are primitives with NOT NULL columns, so they are always
        // bound; an unset int goes in as 0.
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getFriendId());
        stmt.bindLong(5, entity.getChatType());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getSendtime());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(9, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(10, str2);
        }

        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(11, str3);
        }
        // roomId is bound without a null check and its column is NOT NULL, so it must be set
        // before the entity is saved.
        stmt.bindString(12, entity.getRoomId());
        stmt.bindLong(13, entity.getMasterId());
    }

    /**
     * Fills the same thirteen slots as the DatabaseStatement overload above. Both must change
     * together when columns are added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InerMessages entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String messeageId = entity.getMesseageId();
        if (messeageId != null) {
            stmt.bindString(2, messeageId);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getFriendId());
        stmt.bindLong(5, entity.getChatType());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getSendtime());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(9, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(10, str2);
        }

        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(11, str3);
        }
        stmt.bindString(12, entity.getRoomId());
        stmt.bindLong(13, entity.getMasterId());
    }

    @Override
    protected final void attachEntity(InerMessages entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL column gives a null Long, which hasKey treats as "no
        // key yet".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public InerMessages readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, so this also works when the entity's
        // columns start partway through a joined row. Only the nullable TEXT columns and id are
        // null-checked; the rest are NOT NULL.
        InerMessages entity = new InerMessages( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messeageId
                cursor.getInt(offset + 2), // userId
                cursor.getInt(offset + 3), // friendId
                cursor.getInt(offset + 4), // chatType
                cursor.getInt(offset + 5), // state
                cursor.getLong(offset + 6), // sendtime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // str1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // str2
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // str3
                cursor.getString(offset + 11), // roomId
                cursor.getInt(offset + 12) // masterId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, InerMessages entity, int offset) {
        // Refreshes an existing object in place from the row, with the same offsets and null
        // handling as the constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMesseageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setFriendId(cursor.getInt(offset + 3));
        entity.setChatType(cursor.getInt(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setSendtime(cursor.getLong(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStr1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStr2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStr3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoomId(cursor.getString(offset + 11));
        entity.setMasterId(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(InerMessages entity, long rowId) {
        // Called with SQLite's new row id after an insert. Storing it in the entity lets later
        // updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(InerMessages entity) {
        // A null entity returns null here, whereas hasKey below needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(InerMessages entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }


    /**
     * Internal query to resolve the to-many relationship of MessageRecord.
     */
    public List<InerMessages> _queryMessageRecord_InerMessages(Long id) {
        // Locking on the DAO lets only one thread create and publish the cached query. The
        // per-call parameter is set outside the lock on a thread-local copy.
        synchronized (this) {
            if (messageRecord_InerMessagesQuery == null) {
                QueryBuilder<InerMessages> queryBuilder = queryBuilder();
                // The null placeholder is replaced on each call by setParameter(0, id). The
                // condition compares this table's own _id column with the given id.
                queryBuilder.where(Properties.Id.eq(null));
                messageRecord_InerMessagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to this thread, so concurrent callers setting
        // parameter 0 do not overwrite each other's values.
        Query<InerMessages> query = messageRecord_InerMessagesQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }


    /**
     * Builds "SELECT" with T-prefixed InerMessages columns, then T0-prefixed MessageRecord
     * columns, FROM INER_MESSAGES T. The column order here decides where loadCurrentDeep starts
     * reading the joined entity.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMessageRecordDao().getAllColumns());
            builder.append(" FROM INER_MESSAGES T");

            // LEFT JOIN keeps every INER_MESSAGES row even without a matching MESSAGE_RECORD row;
            // unmatched rows get NULL in the T0 columns.
            builder.append(" LEFT JOIN MESSAGE_RECORD T0 ON T.\"_id\"=T0.\"_id\"");

            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected InerMessages loadCurrentDeep(Cursor cursor, boolean lock) {
        // Offset 0 reads the thirteen InerMessages columns. Passing lock through lets the list
        // loader, which already holds the identity-scope lock, avoid locking again per row.
        InerMessages entity = loadCurrent(cursor, 0, lock);

        // load messageRecord
        int offset = getAllColumns().length;
        // Reads MessageRecord starting at index 13, right after this entity's columns, matching
        // the column order from getSelectDeep.
        entity.setMessageRecord(loadCurrentOther(daoSession.getMessageRecordDao(), cursor, offset));
        return entity;
    }

    public InerMessages loadDeep(Long key) {
        // Rejects DAOs whose primary key spans more than one column before any SQL is built. A
        // null key then returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test on T's primary-key column with a ? placeholder, which keyArray
        // fills with the key in text form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result gives null. A first row that is not also the last means at least two
            // rows matched, which raises IllegalStateException with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single-row load holds no outer identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit path, including the null return and the exception, so the cursor
            // is always closed.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new InerMessages objects.
     */
    public List<InerMessages> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<InerMessages> list = new ArrayList<InerMessages>(count);

        // With an empty cursor, moveToFirst is false and an empty list comes back without touching
        // the identity scope.
        if (cursor.moveToFirst()) {
            // One lock for the whole loop, plus room reserved for count entries, replaces a lock
            // per row; that is why rows below load with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            boolean moveToNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable ex) {
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                    throw ex;
                }
            } while (moveToNext);

            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }

    /**
     * Owns the cursor it receives and closes it whether reading succeeds or throws.
     */
    protected List<InerMessages> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<InerMessages> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged to the cached prefix, so it needs its own keyword such as
        // WHERE and must name columns through the T and T0 aliases. For example, "WHERE
        // T.\"ROOM_ID\"=?" with one selectionArg returns one room's messages with their records
        // joined.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
