/*
 * Persists CityList entities in the CITY_LIST table on top of greenDAO's AbstractDao, keeping the
 * five columns in one fixed order across the schema SQL, statement binds, cursor reads and
 * Properties. Writes go through bindValues, reads through readKey and readEntity, and
 * updateKeyAfterInsert copies the SQLite row id back after an insert. A deep-load path joins
 * PROVINCE_LIST in a single SELECT and attaches the province part of each row to the city entity.
 * The DaoSession held from the two-argument constructor is needed both to give loaded entities
 * their session and to reach the ProvinceList DAO for deep loads.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.CityList;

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

public class CityListDao extends AbstractDao<CityList, Long> {

    public static final String TABLENAME = "CITY_LIST";

    /**
     * Remains null when the one-argument constructor is used, but attachEntity and the deep-load
     * helpers read it.
     */
    private DaoSession daoSession;
    /**
     * Cached deep SELECT prefix, filled lazily by getSelectDeep.
     */
    private String selectDeep;
    /**
     * Compiled query for _queryProvinceList_City, created on first use and reused afterwards.
     */
    private Query<CityList> provinceList_CityQuery;

    public CityListDao(DaoConfig config) {
        super(config);
    }

    public CityListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op rather than an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Offsets 0–4 in readEntity and the Properties ordinals follow this column order; all text
        // columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVINCEID\" TEXT NOT NULL ," + // 1: provinceid
                "\"PROVINCE\" TEXT NOT NULL ," + // 2: province
                "\"CITYID\" TEXT NOT NULL ," + // 3: cityid
                "\"CITY\" TEXT NOT NULL );"); // 4: city
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityList entity) {
        // Clearing first ensures an unbound id slot really is NULL, not the id bound for a
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound for a new entity makes SQLite pick the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null checks here, in line with the NOT NULL text columns.
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
        stmt.bindString(4, entity.getCityid());
        stmt.bindString(5, entity.getCity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityList entity) {
        // Same slot layout as the DatabaseStatement overload; a change to one needs the same
        // change in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getProvinceid());
        stmt.bindString(3, entity.getProvince());
        stmt.bindString(4, entity.getCityid());
        stmt.bindString(5, entity.getCity());
    }

    @Override
    protected final void attachEntity(CityList entity) {
        super.attachEntity(entity);
        // Gives the entity its session right after the base class attaches it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column maps to null instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /** @inheritdoc */
    @Override
    public CityList readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset, which is 0 for the loads in this DAO.
        CityList entity = new CityList(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
                cursor.getString(offset + 1), // provinceid
                cursor.getString(offset + 2), // province
                cursor.getString(offset + 3), // cityid
                cursor.getString(offset + 4) // city
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityList entity, int offset) {
        // Refills an existing instance field by field rather than allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setProvinceid(cursor.getString(offset + 1));
        entity.setProvince(cursor.getString(offset + 2));
        entity.setCityid(cursor.getString(offset + 3));
        entity.setCity(cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CityList entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CityList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CityList entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "provinceList" relationship of CityList. */
    public List<CityList> _queryProvinceList_City(Long id) {
        // The build is guarded so that only one shared Query is created; each thread then works on
        // its own forCurrentThread copy.
        synchronized (this) {
            if (provinceList_CityQuery == null) {
                QueryBuilder<CityList> queryBuilder = queryBuilder();
                // The null value is a placeholder for parameter 0 on the Id column, so the result
                // is the row with that _id, or an empty list.
                queryBuilder.where(Properties.Id.eq(null));
                provinceList_CityQuery = queryBuilder.build();
            }
        }
        Query<CityList> query = provinceList_CityQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

    /**
     * Yields SELECT T.city columns,T0.province columns FROM CITY_LIST T LEFT JOIN PROVINCE_LIST T0
     * ON T._id=T0._id followed by a space, ready for an appended clause.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getProvinceListDao().getAllColumns());
            builder.append(" FROM CITY_LIST T");
            builder.append(" LEFT JOIN PROVINCE_LIST T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * With 5 city columns at offsets 0–4, the province columns begin at offset 5, which is where
     * loadCurrentOther starts reading.
     */
    protected CityList loadCurrentDeep(Cursor cursor, boolean lock) {
        CityList entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setProvinceList(loadCurrentOther(daoSession.getProvinceListDao(), cursor, offset));

        return entity;    
    }


    public CityList loadDeep(Long key) {
        // Only a single-column key can be bound by the one-placeholder WHERE built below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."_id"=?, bound to key.toString().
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
            // The finally block closes the cursor on the null return, the exception and the normal
            // return alike.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new CityList objects. */
    public List<CityList> loadAllDeepFromCursor(Cursor cursor) {
        // The row count both presizes the list and reserves identity-scope capacity.
        int count = cursor.getCount();
        List<CityList> list = new ArrayList<CityList>(count);
        
        // With no rows, the method returns the empty list and never locks.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock covers the whole loop, so loadCurrentDeep is told not to lock per row.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Released in finally so an exception while reading leaves the scope unlocked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * This method owns the cursor from here on and closes it whether or not loading succeeds.
     */
    protected List<CityList> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CityList> queryDeep(String where, String... selectionArg) {
        // The clause is appended verbatim, so it needs its own "WHERE " and the aliases T and T0;
        // each selectionArg fills one ? in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Ordinals match column positions; Id is the key property mapped to "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Provinceid = new Property(1, String.class, "provinceid", false, "PROVINCEID");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property Cityid = new Property(3, String.class, "cityid", false, "CITYID");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
    }

}
