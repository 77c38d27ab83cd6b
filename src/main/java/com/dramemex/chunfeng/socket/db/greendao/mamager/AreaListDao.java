/*
 * Maps AreaList entities to and from the AREA_LIST SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's seven fields into
 * statement slots 1–7, and readKey and readEntity read them back from cursor offsets 0–6, so the
 * column order in the CREATE statement, the binds, the reads and Properties must stay in step. A
 * separate deep-load path builds one SELECT that LEFT JOINs CITY_LIST, reads the area columns
 * first and the joined city columns after them, and attaches the city part to the area. The
 * DaoSession kept by the two-argument constructor is shared state that attachEntity and the
 * deep-load methods depend on.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.AreaList;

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

public class AreaListDao extends AbstractDao<AreaList, Long> {

    public static final String TABLENAME = "AREA_LIST";

    /**
     * Set only by the two-argument constructor and null otherwise; attachEntity, getSelectDeep and
     * loadCurrentDeep all dereference it.
     */
    private DaoSession daoSession;
    /**
     * Cached SQL prefix for deep loads, built on the first getSelectDeep call and reused
     * afterwards.
     */
    private String selectDeep;
    /**
     * Compiled query behind _queryCityList_Area, built once under the DAO's monitor and then
     * shared by all threads.
     */
    private Query<AreaList> cityList_AreaQuery;

    public AreaListDao(DaoConfig config) {
        super(config);
    }

    public AreaListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the positional order used by Properties ordinals and cursor
        // offsets 0–6. The AUTOINCREMENT key lets inserts without an id receive one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVINCEID\" TEXT NOT NULL ," + // 1: provinceid
                "\"PROVINCE\" TEXT NOT NULL ," + // 2: province
                "\"CITYID\" TEXT NOT NULL ," + // 3: cityid
                "\"CITY\" TEXT NOT NULL ," + // 4: city
                "\"AREAID\" TEXT NOT NULL ," + // 5: areaid
                "\"AREA\" TEXT NOT NULL );"); // 6: area
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaList entity) {
        // Clearing is needed because statements are reused across entities; without it, slot 1
        // could keep the previous entity's id whenever this entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as SQL NULL, so SQLite assigns the key and updateKeyAfterInsert
        // copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The text fields are bound without null checks, matching the NOT NULL declarations on
        // their columns.
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
        stmt.bindString(4, entity.getCityid());
        stmt.bindString(5, entity.getCity());
        stmt.bindString(6, entity.getAreaid());
        stmt.bindString(7, entity.getArea());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaList entity) {
        // This overload mirrors the DatabaseStatement version for the platform SQLiteStatement,
        // and the two must bind identical slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
        stmt.bindString(4, entity.getCityid());
        stmt.bindString(5, entity.getCity());
        stmt.bindString(6, entity.getAreaid());
        stmt.bindString(7, entity.getArea());
    }

    @Override
    protected final void attachEntity(AreaList entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so every entity this DAO loads or
        // inserts carries the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong would turn SQL NULL into 0, so isNull is checked first to keep a missing key as
        // null.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /** @inheritdoc */
    @Override
    public AreaList readEntity(Cursor cursor, int offset) {
        // offset is the row index of the first area column, which is 0 for both plain and deep
        // loads here.
        AreaList entity = new AreaList(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
                cursor.getString(offset + 1), // provinceid
                cursor.getString(offset + 2), // province
                cursor.getString(offset + 3), // cityid
                cursor.getString(offset + 4), // city
                cursor.getString(offset + 5), // areaid
                cursor.getString(offset + 6) // area
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaList entity, int offset) {
        // Overwrites every field of an existing instance in place, for example when an entity is
        // refreshed from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setProvinceid(cursor.getString(offset + 1));
        entity.setProvince(cursor.getString(offset + 2));
        entity.setCityid(cursor.getString(offset + 3));
        entity.setCity(cursor.getString(offset + 4));
        entity.setAreaid(cursor.getString(offset + 5));
        entity.setArea(cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AreaList entity, long rowId) {
        // Stores the database-assigned row id so the inserted entity now has a key; the return
        // value feeds the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AreaList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AreaList entity) {
        // An entity whose id is null counts as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "cityList" relationship of AreaList. */
    public List<AreaList> _queryCityList_Area(Long id) {
        // Only the lazy build is synchronized; forCurrentThread then hands each thread its own
        // copy, so setParameter below cannot race with another caller.
        synchronized (this) {
            if (cityList_AreaQuery == null) {
                QueryBuilder<AreaList> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which is filled per call. Because the condition
                // is on the primary key, the list holds at most the one row whose _id equals the
                // argument.
                queryBuilder.where(Properties.Id.eq(null));
                cityList_AreaQuery = queryBuilder.build();
            }
        }
        Query<AreaList> query = cityList_AreaQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

    /**
     * Produces text like SELECT T.cols…,T0.cols… FROM AREA_LIST T LEFT JOIN CITY_LIST T0 ON
     * T._id=T0._id with a trailing space, so callers can append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCityListDao().getAllColumns());
            builder.append(" FROM AREA_LIST T");
            builder.append(" LEFT JOIN CITY_LIST T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * The 7 area columns occupy offsets 0–6, so offset becomes 7 and loadCurrentOther reads the
     * CityList from there. lock is false when the caller already holds the identity-scope lock.
     */
    protected AreaList loadCurrentDeep(Cursor cursor, boolean lock) {
        AreaList entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setCityList(loadCurrentOther(daoSession.getCityListDao(), cursor, offset));

        return entity;    
    }


    public AreaList loadDeep(Long key) {
        // The single-key check matters because the WHERE clause below binds exactly one value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=?, which the key's string form fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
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
    
    
    /** Reads all available rows from the given cursor and returns a list of new AreaList objects. */
    public List<AreaList> loadAllDeepFromCursor(Cursor cursor) {
        // Counting up front sizes the list and reserves identity-scope room in one step.
        int count = cursor.getCount();
        List<AreaList> list = new ArrayList<AreaList>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, which is why each row is loaded
                // with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even if a row fails to load.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed here on every path, so callers must not use it afterwards.
     */
    protected List<AreaList> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<AreaList> queryDeep(String where, String... selectionArg) {
        // where is concatenated straight after the prefix, so it should begin with "WHERE " and
        // use alias T for area columns and T0 for city columns, for example "WHERE T.\"CITYID\"=?"
        // with a single argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Each ordinal matches the column's position in the table and its cursor offset; only Id is
     * flagged as the primary key, mapped to "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Provinceid = new Property(1, String.class, "provinceid", false, "PROVINCEID");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property Cityid = new Property(3, String.class, "cityid", false, "CITYID");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Areaid = new Property(5, String.class, "areaid", false, "AREAID");
        public final static Property Area = new Property(6, String.class, "area", false, "AREA");
    }

}
