/*
 * Maps GroupMsgReview entities to and from the four-column GROUP_MSG_REVIEW table through
 * greenDAO's AbstractDao. bindValues and readEntity use the same column order as the Properties
 * ordinals and createTable. Its deep loads join GROUP_INFO on a matching _id and hand each row's
 * trailing columns to the GroupInfoDao taken from the shared DaoSession. GroupMessagesDao does the
 * same in turn when it joins this table.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.GroupMsgReview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "GROUP_MSG_REVIEW".
*/
public class GroupMsgReviewDao extends AbstractDao<GroupMsgReview, Long> {

    public static final String TABLENAME = "GROUP_MSG_REVIEW";

    /**
     * Properties of entity GroupMsgReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position in the rows read here, and the ordinal plus
         * one gives its statement slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property MessagesCount = new Property(2, int.class, "messagesCount", false, "MESSAGES_COUNT");
        public final static Property Master = new Property(3, int.class, "master", false, "MASTER");
    }

    /**
     * Set only by the two-argument constructor and needed by attachEntity and by every deep load
     * to reach GroupInfoDao.
     */
    private DaoSession daoSession;


    public GroupMsgReviewDao(DaoConfig config) {
        super(config);
    }
    
    public GroupMsgReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be left NULL on insert, so that AUTOINCREMENT assigns it; the other three
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MSG_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT NOT NULL ," + // 1: roomId
                "\"MESSAGES_COUNT\" INTEGER NOT NULL ," + // 2: messagesCount
                "\"MASTER\" INTEGER NOT NULL );"); // 3: master
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MSG_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMsgReview entity) {
        // Cleared first so that when this entity's id is null, the id bound for the previous
        // entity on the same statement is not reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // roomId has no null check because its column is NOT NULL, so the entity must hold a room
        // id before it is saved.
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMessagesCount());
        stmt.bindLong(4, entity.getMaster());
    }

    /**
     * Performs the same four bindings as the DatabaseStatement overload, and the two must be kept
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMsgReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMessagesCount());
        stmt.bindLong(4, entity.getMaster());
    }

    @Override
    protected final void attachEntity(GroupMsgReview entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupMsgReview readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset; with offset 0, for example, roomId is index 1 and
        // messagesCount is index 2.
        GroupMsgReview entity = new GroupMsgReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // roomId
            cursor.getInt(offset + 2), // messagesCount
            cursor.getInt(offset + 3) // master
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupMsgReview entity, int offset) {
        // Refills an existing entity from the same layout as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getString(offset + 1));
        entity.setMessagesCount(cursor.getInt(offset + 2));
        entity.setMaster(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupMsgReview entity, long rowId) {
        // Writes the SQLite row id back as the entity's id after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupMsgReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMsgReview entity) {
        // Returns true once an id is set; the entity must not be null here.
        return entity.getId() != null;
    }

    private String selectDeep;

    protected String getSelectDeep() {
        // Built once, it lists this table's four columns as T and then GROUP_INFO's columns as T0.
        // The LEFT JOIN on equal _id keeps review rows that have no matching GROUP_INFO row.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGroupInfoDao().getAllColumns());
            builder.append(" FROM GROUP_MSG_REVIEW T");
            builder.append(" LEFT JOIN GROUP_INFO T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GroupMsgReview loadCurrentDeep(Cursor cursor, boolean lock) {
        GroupMsgReview entity = loadCurrent(cursor, 0, lock);
        // The joined GroupInfo columns start at index 4, right after this table's four.
        int offset = getAllColumns().length;

        entity.setGroupInfo(loadCurrentOther(daoSession.getGroupInfoDao(), cursor, offset));

        return entity;    
    }

    public GroupMsgReview loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null before any query; otherwise the cursor must hold zero rows or
        // one row.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row throws, and the finally below still closes the cursor.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GroupMsgReview objects. */
    public List<GroupMsgReview> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GroupMsgReview> list = new ArrayList<GroupMsgReview>(count);
        
        // An empty cursor gives an empty list without locking. Otherwise one lock covers all rows,
        // which is why each row loads with lock false.
        if (cursor.moveToFirst()) {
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
    
    protected List<GroupMsgReview> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GroupMsgReview> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the prefix, so it must carry its own WHERE. _id exists
        // in both joined tables, so it needs a T or T0 prefix.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO issue UPDATE statements for these entities.
        return true;
    }
 
}
