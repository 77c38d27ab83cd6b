/*
 * Maps EmotionNetDetails entities to the EMOTION_NET_DETAILS SQLite table through greenDAO's
 * AbstractDao, which calls bindValues when writing and readKey or readEntity when reading rows.
 * The Properties ordinals, the column order in createTable, the bind indexes (ordinal plus one)
 * and the cursor offsets all follow one fixed order, so a column change must be made in every one
 * of them. It also supports deep loading: getSelectDeep builds a cached SELECT that left-joins
 * EMOTION_NET_LIST on _id, and loadDeep, queryDeep and loadAllDeepFromCursor turn each joined row
 * into an entity plus its EmotionNetList. Deep loading and attachEntity depend on the DaoSession
 * passed to the two-argument constructor.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;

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

public class EmotionNetDetailsDao extends AbstractDao<EmotionNetDetails, Long> {

    /**
     * createTable, dropTable and the deep-select FROM clause spell out this same name literally,
     * so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "EMOTION_NET_DETAILS";

    /**
     * 存储Properties类中的所有数据库字段
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in createTable and its cursor offset in readEntity.
         * Id is the only property flagged as primary key, and it is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Thumbnail_url = new Property(3, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
        public final static Property Gif_url = new Property(4, String.class, "gif_url", false, "GIF_URL");
        public final static Property W = new Property(5, int.class, "w", false, "W");
        public final static Property H = new Property(6, int.class, "h", false, "H");
        /**
         * Str1 and Str2 are the only nullable text columns. bindValues skips them when they are
         * null, and readEntity turns SQL NULL back into null.
         */
        public final static Property Str1 = new Property(7, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(8, String.class, "str2", false, "STR2");
        public final static Property AnInt1 = new Property(9, int.class, "anInt1", false, "AN_INT1");
        public final static Property AnInt2 = new Property(10, int.class, "anInt2", false, "AN_INT2");
        public final static Property MasterId = new Property(11, int.class, "masterId", false, "MASTER_ID");
    }

    /**
     * Set only by the two-argument constructor. attachEntity hands it to each entity, and
     * getSelectDeep and loadCurrentDeep use it to reach EmotionNetListDao. With the one-argument
     * constructor it stays null.
     */
    private DaoSession daoSession;

    /**
     * The join SELECT, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public EmotionNetDetailsDao(DaoConfig config) {
        super(config);
    }

    public EmotionNetDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 创建数据库表
     * @param db 数据库
     * @param ifNotExists 是否存在
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound lets
        // SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"EMOTION_NET_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY\" TEXT NOT NULL ," + // 1: category
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"THUMBNAIL_URL\" TEXT NOT NULL ," + // 3: thumbnail_url
                "\"GIF_URL\" TEXT NOT NULL ," + // 4: gif_url
                "\"W\" INTEGER NOT NULL ," + // 5: w
                "\"H\" INTEGER NOT NULL ," + // 6: h
                "\"STR1\" TEXT," + // 7: str1
                "\"STR2\" TEXT," + // 8: str2
                "\"AN_INT1\" INTEGER NOT NULL ," + // 9: anInt1
                "\"AN_INT2\" INTEGER NOT NULL ," + // 10: anInt2
                "\"MASTER_ID\" INTEGER NOT NULL );"); // 11: masterId
    }

    /**
     * 删除数据库表
     * @param db 数据库
     * @param ifExists 是否存在
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOTION_NET_DETAILS\"";
        db.execSQL(sql);
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(DatabaseStatement, Object)
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EmotionNetDetails entity) {
        // Clearing resets every parameter to NULL. Without it, fields skipped below because they
        // are null would keep the previous entity's values on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite generate the key. A non-null id
        // is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Category, title and both urls are bound without a null check, so the entity must supply
        // non-null strings for these NOT NULL columns.
        stmt.bindString(2, entity.getCategory());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getThumbnail_url());
        stmt.bindString(5, entity.getGif_url());
        stmt.bindLong(6, entity.getW());
        stmt.bindLong(7, entity.getH());

        String str1 = entity.getStr1();
        // Skipping a null str1 or str2 leaves that parameter NULL, which matches the nullable
        // column.
        if (str1 != null) {
            stmt.bindString(8, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(9, str2);
        }
        stmt.bindLong(10, entity.getAnInt1());
        stmt.bindLong(11, entity.getAnInt2());
        stmt.bindLong(12, entity.getMasterId());
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see AbstractDao#bindValues(SQLiteStatement, Object)
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EmotionNetDetails entity) {
        // Binds the same values in the same positions as the DatabaseStatement overload, but for
        // the platform SQLiteStatement. Both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCategory());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getThumbnail_url());
        stmt.bindString(5, entity.getGif_url());
        stmt.bindLong(6, entity.getW());
        stmt.bindLong(7, entity.getH());

        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(8, str1);
        }

        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(9, str2);
        }
        stmt.bindLong(10, entity.getAnInt1());
        stmt.bindLong(11, entity.getAnInt2());
        stmt.bindLong(12, entity.getMasterId());
    }

    @Override
    protected final void attachEntity(EmotionNetDetails entity) {
        // The base class registers the entity first. Then the entity receives this DAO's session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     *  从游标读取主键值
     * @param cursor 数据库游标
     * @param offset 起始列
     * @return 主键，为空时返回null
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, later for a
        // joined one. The key is the first column of that block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 从游标读取一个新的实体
     * @param cursor
     * @param offset 起始列
     * @return
     */
    @Override
    public EmotionNetDetails readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, column by column from offset. Only id, str1 and
        // str2 are null-checked, because every other column is NOT NULL.
        return new EmotionNetDetails(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2) ,
                cursor.getString(offset + 3),
                cursor.getString(offset + 4) ,
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6) ,
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) ,
                cursor.getInt(offset + 9) ,
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11)
            );
    }

    /**
     *
     * @param cursor
     * @param entity  与readEntity方法的区别在于 readEntity创建一个新的实例。而本方法只是填充器中。
     * @param offset
     */
    @Override
    public void readEntity(Cursor cursor, EmotionNetDetails entity, int offset) {
        // This column-to-setter mapping must stay identical to the constructor-based readEntity
        // above, since both read the same row layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setThumbnail_url(cursor.getString(offset + 3));
        entity.setGif_url(cursor.getString(offset + 4));
        entity.setW(cursor.getInt(offset + 5));
        entity.setH(cursor.getInt(offset + 6));
        entity.setStr1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStr2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAnInt1(cursor.getInt(offset + 9));
        entity.setAnInt2(cursor.getInt(offset + 10));
        entity.setMasterId(cursor.getInt(offset + 11));
    }

    /**
     *  插入后把生成的行id写回实体并返回
     * @param entity
     * @param rowId
     * @return
     */
    @Override
    protected final Long updateKeyAfterInsert(EmotionNetDetails entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 7 gets id 7
        // here, and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     *  返回id列的值，实体为null时返回null
     * @param entity
     * @return
     */
    @Override
    public Long getKey(EmotionNetDetails entity) {
        // An entity that has not been inserted also yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmotionNetDetails entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must be non-null. It
        // returns true only once an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     *  按id查询，查询对象只构建一次，之后复用其副本
     * @param params id
     * @return
     */
    public List<EmotionNetDetails> _queryEmotionNetList_InerMessages(Long params) {
        // Locking on the DAO ensures only one thread builds the shared query. Later calls skip the
        // build.
        synchronized (this) {
            if (emotionNetList_InerMessagesQuery == null) {
                QueryBuilder<EmotionNetDetails> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. Each call replaces it through setParameter
                // below.
                queryBuilder.where(Properties.Id.eq(null));
                emotionNetList_InerMessagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting the parameter
        // here does not disturb other threads using the same query.
        Query<EmotionNetDetails> query = emotionNetList_InerMessagesQuery.forCurrentThread();
        // The filter is on this table's own primary key, so the list holds at most one entity.
        query.setParameter(0, params);
        return query.list();
    }

    private Query<EmotionNetDetails> emotionNetList_InerMessagesQuery;



    protected String getSelectDeep() {
        // daoSession must be set here, because the joined column names come from
        // EmotionNetListDao.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // T's columns come first and T0's follow. loadCurrentDeep depends on this layout when
            // it splits the row at getAllColumns().length.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEmotionNetListDao().getAllColumns());
            //添加 FROM 表 ，T 表别名
            builder.append(" FROM EMOTION_NET_DETAILS T");
            // Each details row is paired with the list row that has the same _id. Because this is
            // a LEFT JOIN, a details row with no such list row is still returned, with its T0
            // columns NULL.
            builder.append(" LEFT JOIN EMOTION_NET_LIST T0 ON T.\"_id\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** Reads the entity at the cursor's current row together with its joined EmotionNetList. */
    protected EmotionNetDetails loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this entity from the first 12 columns, starting at offset 0.
        EmotionNetDetails entity = loadCurrent(cursor, 0, lock);
        // The list's columns start right after this table's 12 columns. For this schema the offset
        // is 12, and the list occupies columns 12 to 24.
        int offset = getAllColumns().length;
        EmotionNetList emotionNetList = loadCurrentOther(daoSession.getEmotionNetListDao(), cursor, offset);
        entity.setEmotionNetList(emotionNetList);
        return entity;
    }

    /** Reads all available rows from the given cursor and returns a list of new EmotionNetDetails objects. */
    public List<EmotionNetDetails> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<EmotionNetDetails> list = new ArrayList<EmotionNetDetails>(count);



        // For an empty cursor moveToFirst is false, so the method returns an empty list and never
        // locks the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop, with room reserved for
                // count entries. That is why loadCurrentDeep is called with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }


            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope from staying locked if reading a row
                // throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }


        return list;
    }

    protected List<EmotionNetDetails> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The finally block closes the cursor even when reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }



    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EmotionNetDetails> queryDeep(String where, String... selectionArg) {
        // where is appended right after the join SELECT, so it should begin with WHERE and name
        // columns through the aliases T and T0. For example, queryDeep("WHERE T.\"MASTER_ID\"=?",
        // "5") returns the rows whose MASTER_ID is 5, each with its joined list.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** Loads the entity with the given key together with its joined EmotionNetList. */
    public EmotionNetDetails loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, which the single-parameter
        // WHERE built below relies on.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=?, so the only bind argument is the key's decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String selectDeep = builder.toString();
        Cursor cursor = db.rawQuery(selectDeep,new String[] { key.toString() });
        try {
            // No row gives null. More than one row throws, because a single key is expected to
            // match one row.
            if (!cursor.moveToFirst()) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because, unlike the bulk loader, no outer identity-scope lock is
            // held.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

}
