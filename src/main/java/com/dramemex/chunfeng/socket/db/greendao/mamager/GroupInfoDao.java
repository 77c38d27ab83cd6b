/*
 * Maps GroupInfo entities to the GROUP_INFO table through greenDAO's AbstractDao, which calls
 * bindValues when writing and readKey or readEntity when reading rows. The six Properties
 * ordinals, the createTable column order, the bind indexes (ordinal plus one) and the cursor
 * offsets all follow one order, so any column change must be applied to each of them.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.GroupInfo;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    /**
     * createTable and dropTable spell out this same name literally.
     */
    public static final String TABLENAME = "GROUP_INFO";

    /**
     * 存储Properties类中的所有数据库字段
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset. Id is the
         * only primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        /**
         * groupName and draft are the nullable text columns. roomId is NOT NULL, and masterId and
         * master are primitive ints stored NOT NULL.
         */
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property MasterId = new Property(3, int.class, "masterId", false, "MASTER_ID");
        public final static Property Draft = new Property(4, String.class, "draft", false, "DRAFT");
        public final static Property Master = new Property(5, int.class, "master", false, "MASTER");
    }

    /**
     * Set only by the two-argument constructor and passed to entities in attachEntity. It is null
     * otherwise.
     */
    private DaoSession daoSession;


    public GroupInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 创建数据库表
     * @param db 数据库
     * @param ifNotExists 是否存在
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so repeating the call on an existing table is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT NOT NULL ," + // 1: roomId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"MASTER_ID\" INTEGER NOT NULL ," + // 3: masterId
                "\"DRAFT\" TEXT," + // 4: draft
                "\"MASTER\" INTEGER NOT NULL );"); // 5: master
    }

    /**
     * 删除数据库表
     * @param db 数据库
     * @param ifExists 是否存在
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"";
        db.execSQL(sql);
    }

    /**
     * *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(DatabaseStatement, Object)
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Clearing resets all parameters to NULL, so null fields skipped below do not carry over
        // values from the previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // roomId is bound with no null check, so it must be non-null, matching its NOT NULL
        // column.
        stmt.bindString(2, entity.getRoomId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        stmt.bindLong(4, entity.getMasterId());

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
        stmt.bindLong(6, entity.getMaster());
    }

    /**
     * *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(SQLiteStatement, Object)
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        // Binds the same values in the same positions for the platform SQLiteStatement. Keep it in
        // step with the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRoomId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        stmt.bindLong(4, entity.getMasterId());

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
        stmt.bindLong(6, entity.getMaster());
    }

    @Override
    protected final void attachEntity(GroupInfo entity) {
        // The base class registers the entity first. Then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * 从游标读取主键值
     *
     * @param cursor 数据库游标
     * @param offset 起始列
     * @return 主键，为空时返回null
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 从游标读取一个新的实体
     * @param cursor
     * @param offset 起始列
     * @return
     */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        // Only id, groupName and draft are null-checked, because the other columns are NOT NULL.
        GroupInfo entity = new GroupInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5)
        );
        return entity;
    }

    /**
     *
     * @param cursor
     * @param entity 与readEntity方法的区别在于 readEntity创建一个新的实例。而本方法只是填充器中。
     * @param offset
     */
    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        // Mirrors the constructor-based readEntity column by column, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMasterId   (cursor.getInt(offset + 3));
        entity.setDraft(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaster(cursor.getInt(offset + 5));
    }

    /**
     * 插入后把生成的行id写回实体并返回
     * @param entity
     * @param rowId
     * @return
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // For example, an entity stored as row 3 gets id 3 here, and 3 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * 返回id列的值，实体为null时返回null
     * @param entity
     * @return
     */
    @Override
    public Long getKey(GroupInfo entity) {
        // An entity that has not been inserted also yields null, since its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfo entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must be non-null. It
        // returns true once an id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
