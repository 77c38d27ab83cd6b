/*
 * Maps EmotionNetList entities to the EMOTION_NET_LIST table through greenDAO's AbstractDao, which
 * calls bindValues when writing and readKey or readEntity when reading rows. The Properties
 * ordinals, the createTable column order, the bind indexes (ordinal plus one) and the cursor
 * offsets share one order of thirteen columns, so a column change must be made in each of them.
 * EmotionNetDetailsDao also reads this table's columns out of its join, starting where its own
 * columns end, so the read methods must work at any offset, not only at 0.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class EmotionNetListDao extends AbstractDao<EmotionNetList, Long> {

    /**
     * createTable, dropTable and EmotionNetDetailsDao's join spell out this same name literally.
     */
    public static final String TABLENAME = "EMOTION_NET_LIST";

    /**
     * 存储Properties类中的所有数据库字段
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset. Id is the
         * only primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * Describes, Str1 and Str2 are the only nullable text columns. The binders skip them when
         * they are null, and the readers turn SQL NULL back into null.
         */
        public final static Property Describes = new Property(4, String.class, "describes", false, "DESCRIBES");
        public final static Property Main_cover_ur = new Property(5, String.class, "main_cover_ur", false, "MAIN_COVER_UR");
        public final static Property Icon_url = new Property(6, String.class, "icon_url", false, "ICON_URL");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        public final static Property Str1 = new Property(8, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(9, String.class, "str2", false, "STR2");
        public final static Property AnInt1 = new Property(10, int.class, "anInt1", false, "AN_INT1");
        public final static Property AnInt2 = new Property(11, int.class, "anInt2", false, "AN_INT2");
        public final static Property MasterId = new Property(12, int.class, "masterId", false, "MASTER_ID");
    }

    /**
     * Assigned only by the two-argument constructor and handed to each entity in attachEntity. It
     * stays null with the one-argument constructor.
     */
    private DaoSession daoSession;


    public EmotionNetListDao(DaoConfig config) {
        super(config);
    }

    public EmotionNetListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 创建数据库表
     * @param db 数据库
     * @param ifNotExists 是否存在
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call is harmless when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMOTION_NET_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY\" TEXT NOT NULL ," + // 1: category
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: categoryId
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"DESCRIBES\" TEXT," + // 4: describes
                "\"MAIN_COVER_UR\" TEXT NOT NULL ," + // 5: main_cover_ur
                "\"ICON_URL\" TEXT NOT NULL ," + // 6: icon_url
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"STR1\" TEXT," + // 8: str1
                "\"STR2\" TEXT," + // 9: str2
                "\"AN_INT1\" INTEGER NOT NULL ," + // 10: anInt1
                "\"AN_INT2\" INTEGER NOT NULL ," + // 11: anInt2
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 12: masterId
    }

    /**
     * 删除数据库表
     * @param db 数据库
     * @param ifExists 是否存在
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOTION_NET_LIST\"";
        db.execSQL(sql);
    }

    /**
     * *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(DatabaseStatement, Object)
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EmotionNetList entity) {
        // Clearing resets every parameter to NULL, so fields skipped below because they are null
        // do not inherit the previous entity's values on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite assigns the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Category, title, main_cover_ur and icon_url are bound with no null check, so the entity
        // must hold non-null strings for these NOT NULL columns.
        stmt.bindString(2, entity.getCategory());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindString(4, entity.getTitle());

        // describes is bound at position 5, between title and the cover url. Positions follow the
        // table's column order, not whether a field is nullable.
        String describes = entity.getDescribes();
        if (describes != null) {
            stmt.bindString(5, describes);
        }
        stmt.bindString(6, entity.getMain_cover_ur());
        stmt.bindString(7, entity.getIcon_url());
        stmt.bindLong(8, entity.getState());
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(9, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(10, str2);
        }
        stmt.bindLong(11, entity.getAnInt1());
        stmt.bindLong(12, entity.getAnInt2());
        stmt.bindLong(13, entity.getMasterId());
    }

    /**
     * *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(SQLiteStatement, Object)
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EmotionNetList entity) {
        // Binds the same values in the same positions for the platform SQLiteStatement. Both
        // overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCategory());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindString(4, entity.getTitle());

        String describes = entity.getDescribes();
        if (describes != null) {
            stmt.bindString(5, describes);
        }
        stmt.bindString(6, entity.getMain_cover_ur());
        stmt.bindString(7, entity.getIcon_url());
        stmt.bindLong(8, entity.getState());
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(9, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(10, str2);
        }
        stmt.bindLong(11, entity.getAnInt1());
        stmt.bindLong(12, entity.getAnInt2());
        stmt.bindLong(13, entity.getMasterId());
    }

    @Override
    protected final void attachEntity(EmotionNetList entity) {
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
        // offset is where this entity's columns begin: 0 in its own queries, 12 when read from
        // EmotionNetDetailsDao's join. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 从游标读取一个新的实体
     * @param cursor
     * @param offset 起始列
     * @return
     */
    @Override
    public EmotionNetList readEntity(Cursor cursor, int offset) {

        // Constructor arguments follow the column order. categoryId, state and the trailing ints
        // are NOT NULL and are read with getInt directly. id, describes, str1 and str2 are
        // null-checked.
        EmotionNetList emotionNetList = new EmotionNetList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getString(offset + 5),
                cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12)
        );

        return emotionNetList;
    }

    /**
     *
     * @param cursor
     * @param entity 与readEntity方法的区别在于 readEntity创建一个新的实例。而本方法只是填充器中。
     * @param offset
     */
    @Override
    public void readEntity(Cursor cursor, EmotionNetList entity, int offset) {
        // Must keep exactly the same column mapping as the constructor-based readEntity, since
        // both read the same row layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.getString(offset + 1));
        entity.setCategoryId   (cursor.getInt(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setDescribes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMain_cover_ur(cursor.getString(offset + 5));
        entity.setIcon_url(cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setStr1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStr2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnInt1(cursor.getInt(offset + 10));
        entity.setAnInt2(cursor.getInt(offset + 11));
        entity.setMasterId(cursor.getInt(offset + 12));
    }

    /**
     * 插入后把生成的行id写回实体并返回
     * @param entity
     * @param rowId
     * @return
     */
    @Override
    protected final Long updateKeyAfterInsert(EmotionNetList entity, long rowId) {
        // For example, an insert that SQLite stores as row 12 sets the entity's id to 12, and 12
        // is returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * 返回id列的值，实体为null时返回null
     * @param entity
     * @return
     */
    @Override
    public Long getKey(EmotionNetList entity) {
        // An entity that has not been inserted also gives null, since its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmotionNetList entity) {
        // Dereferences entity without a check, so the entity must be non-null. It returns true
        // once an id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
