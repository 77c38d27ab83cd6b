/*
 * Stores GroupUser objects in the GROUP_USER SQLite table through greenDAO's AbstractDao.
 * bindValues writes an entity into insert or update statements, readKey and readEntity rebuild it
 * from cursor rows, and updateKeyAfterInsert copies the generated row id back. Deep loading uses
 * one cached SELECT that left-joins GROUP_INFO. It reads the six GroupUser columns first and the
 * GroupInfo columns after them, and stores the joined object with setGroupInfo. The DaoSession
 * from the two-argument constructor is shared state: attachEntity hands it to entities, and the
 * deep-loading methods fetch the GroupInfo DAO from it.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.GroupUser;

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
 * 群成员
 */

public class GroupUserDao extends AbstractDao<GroupUser, Long> {

    /**
     * Must match the quoted table name used by createTable, dropTable and the FROM clause in
     * getSelectDeep.
     */
    public static final String TABLENAME = "GROUP_USER";

    /**
     * Properties of entity GroupUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It sets the bind index (ordinal plus one) and
         * the cursor position (offset plus ordinal), so Icon at ordinal 5 is bound at index 6 and
         * read at offset + 5. Only Id is flagged as primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property Master = new Property(2, int.class, "master", false, "MASTER");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
    }

    /**
     * Stays null with the one-argument constructor. The deep-loading methods call into it, so they
     * need the two-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Built once and then reused by every call of _queryGroupInfo_GroupUsers.
     */
    private Query<GroupUser> groupInfo_GroupUsersQuery;

    /**
     * Cached SQL prefix for deep queries, built on first use and not rebuilt afterwards.
     */
    private String selectDeep;

    public GroupUserDao(DaoConfig config) {
        super(config);
    }

    public GroupUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "GROUP_USER" (...),
        // so running it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT NOT NULL ," + // 1: roomId
                "\"MASTER\" INTEGER NOT NULL ," + // 2: master
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"USERNAME\" TEXT," + // 4: username
                "\"ICON\" TEXT);"); // 5: icon
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_USER\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupUser entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes a skipped slot NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so the AUTOINCREMENT column assigns the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // roomId is bound with no null check, matching its NOT NULL column, so callers must set it
        // before saving.
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMaster());
        stmt.bindLong(4, entity.getUserId());

        // username and icon map to nullable TEXT columns, so a null value is just left unbound.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
    }

    /**
     * Binds the same slots as the DatabaseStatement overload above. A column change must be made
     * in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRoomId());
        stmt.bindLong(3, entity.getMaster());
        stmt.bindLong(4, entity.getUserId());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
    }

    @Override
    protected final void attachEntity(GroupUser entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of the row holds the key. A SQL NULL yields a null Long rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GroupUser readEntity(Cursor cursor, int offset) {
        // Every column is read relative to offset, so the same code works when GroupUser's columns
        // start later in a joined row. roomId, master and userId skip the null check because their
        // columns are NOT NULL.
        GroupUser entity = new GroupUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // roomId
                cursor.getInt(offset + 2), // master
                cursor.getInt(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // icon
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GroupUser entity, int offset) {
        // Overwrites each field of an existing instance from the row, using the same offsets as
        // the reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getString(offset + 1));
        entity.setMaster(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupUser entity, long rowId) {
        // Runs after an insert. Writing rowId into the entity lets later updates or deletes find
        // the row SQLite created.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(GroupUser entity) {
        // Accepts a null entity and returns null, whereas hasKey below needs a non-null entity.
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
    public boolean hasKey(GroupUser entity) {
        return entity.getId() != null;
    }

    /**
     * Internal query to resolve the "groupUsers" to-many relationship of GroupInfo.
     */
    public List<GroupUser> _queryGroupInfo_GroupUsers(Long id) {
        // Locking the DAO means only one thread builds and stores the shared query. Everything
        // after the block works on a per-thread copy.
        synchronized (this) {
            if (groupInfo_GroupUsersQuery == null) {
                QueryBuilder<GroupUser> queryBuilder = queryBuilder();
                // The null is a placeholder that setParameter(0, id) replaces on each call. The
                // condition compares this table's own _id column with that id.
                queryBuilder.where(Properties.Id.eq(null));
                groupInfo_GroupUsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting parameter 0 does not
        // interfere with other threads.
        Query<GroupUser> query = groupInfo_GroupUsersQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }


    /**
     * Yields SELECT with T.-prefixed GroupUser columns and T0.-prefixed GroupInfo columns, FROM
     * GROUP_USER T LEFT JOIN GROUP_INFO T0. It ends in a space so "WHERE ..." can be appended
     * directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGroupInfoDao().getAllColumns());
            builder.append(" FROM GROUP_USER T");

            // The LEFT JOIN keeps GroupUser rows that have no matching GROUP_INFO row; their T0
            // columns come back NULL.
            builder.append(" LEFT JOIN GROUP_INFO T0 ON T.\"_id\"=T0.\"_id\"");

            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected GroupUser loadCurrentDeep(Cursor cursor, boolean lock) {
        // Row layout follows getSelectDeep: GroupUser fills indexes 0 to 5, so offset below is 6,
        // where the GroupInfo columns begin.
        GroupUser entity = loadCurrent(cursor, 0, lock);

        // load groupInfo
        int offset = getAllColumns().length;
        entity.setGroupInfo(loadCurrentOther(daoSession.getGroupInfoDao(), cursor, offset));

        return entity;
    }

    public GroupUser loadDeep(Long key) {
        // Loading by key here supports only a single-column primary key, checked before any SQL is
        // built.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            // No row gives null. If the first row is not also the last, two or more rows matched,
            // and an IllegalStateException reports the count.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new GroupUser objects.
     */
    public List<GroupUser> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GroupUser> list = new ArrayList<GroupUser>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries, so
            // each row loads with lock false instead of locking per row. An empty cursor skips
            // this and returns an empty list.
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

    protected List<GroupUser> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<GroupUser> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the prefix's trailing space. It must start with a
        // keyword such as WHERE and name columns through the T and T0 aliases. selectionArg fills
        // its ? placeholders in order, and the cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
