package org.greenrobot.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.a.b.c_2;
import org.greenrobot.a.c.IdentityScope;
import org.greenrobot.a.e.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for greenDAO's AbstractDao (obfuscated name): insert, update, delete and load over
 * android.database.sqlite, with the SQL column order and the binding taken from the generated DAO.
 */
public abstract class a_2<T, K> {
    protected final org.greenrobot.a.d.a_2 config;
    protected final org.greenrobot.a.b.a_2 db;
    protected final IdentityScope<K, T> identityScope;
    protected final org.greenrobot.a.c_2 session;

    public a_2(org.greenrobot.a.d.a_2 config) {
        this(config, null);
    }

    @SuppressWarnings("unchecked")
    public a_2(org.greenrobot.a.d.a_2 config, org.greenrobot.a.c_2 daoSession) {
        this.config = config;
        this.db = config.db;
        this.identityScope = (IdentityScope<K, T>) config.getIdentityScope();
        this.session = daoSession;
    }

    public String getTablename() {
        return config.tablename;
    }

    public String[] getAllColumns() {
        return config.allColumns;
    }

    public String[] getPkColumns() {
        return config.pkColumns;
    }

    public org.greenrobot.a.b.a_2 getDatabase() {
        return db;
    }

    protected void assertSinglePk() {
        if (config.pkColumns.length != 1) {
            throw new d_2(this + " (" + config.tablename + ") does not have a single-column primary key");
        }
    }

    public long insert(T entity) {
        return executeInsert(entity, "INSERT INTO ");
    }

    public long insertOrReplace(T entity) {
        return executeInsert(entity, "INSERT OR REPLACE INTO ");
    }

    private long executeInsert(T entity, String verb) {
        StringBuilder sql = new StringBuilder(verb).append('"').append(config.tablename).append("\" (");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < config.allColumns.length; i++) {
            sql.append(i > 0 ? "," : "").append('"').append(config.allColumns[i]).append('"');
            values.append(i > 0 ? ",?" : "?");
        }
        sql.append(") VALUES (").append(values).append(')');
        SQLiteStatement stmt = db.getRawDatabase().compileStatement(sql.toString());
        long rowId;
        try {
            bindValues(stmt, entity);
            rowId = stmt.executeInsert();
        } finally {
            stmt.close();
        }
        if (isEntityUpdateable()) {
            K key = updateKeyAfterInsert(entity, rowId);
            attachEntity(key, entity, true);
        }
        return rowId;
    }

    public void update(T entity) {
        assertSinglePk();
        K key = getKey(entity);
        if (key == null) {
            throw new d_2("Cannot update entity without key - was it inserted before?");
        }
        StringBuilder sql = new StringBuilder("UPDATE \"").append(config.tablename).append("\" SET ");
        for (int i = 0; i < config.allColumns.length; i++) {
            sql.append(i > 0 ? "," : "").append('"').append(config.allColumns[i]).append("\"=?");
        }
        sql.append(" WHERE \"").append(config.pkColumns[0]).append("\"=?");
        SQLiteStatement stmt = db.getRawDatabase().compileStatement(sql.toString());
        try {
            bindValues(stmt, entity);
            bindKey(stmt, config.allColumns.length + 1, key);
            stmt.execute();
        } finally {
            stmt.close();
        }
        attachEntity(key, entity, true);
    }

    public void delete(T entity) {
        assertSinglePk();
        K key = getKey(entity);
        if (key == null) {
            throw new d_2("Entity has no key");
        }
        SQLiteStatement stmt = db.getRawDatabase().compileStatement(
                "DELETE FROM \"" + config.tablename + "\" WHERE \"" + config.pkColumns[0] + "\"=?");
        try {
            bindKey(stmt, 1, key);
            stmt.execute();
        } finally {
            stmt.close();
        }
        if (identityScope != null) {
            identityScope.remove(key);
        }
    }

    public void deleteAll() {
        db.a("DELETE FROM \"" + config.tablename + "\"");
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public T load(K key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }
        if (identityScope != null) {
            T entity = identityScope.get(key);
            if (entity != null) {
                return entity;
            }
        }
        Cursor cursor = db.a(selectByKey(), new String[]{key.toString()});
        try {
            return cursor.moveToFirst() ? loadCurrent(cursor, 0, true) : null;
        } finally {
            cursor.close();
        }
    }

    public void refresh(T entity) {
        assertSinglePk();
        K key = getKey(entity);
        if (key == null) {
            throw new d_2("Entity has no key");
        }
        Cursor cursor = db.a(selectByKey(), new String[]{key.toString()});
        try {
            if (!cursor.moveToFirst()) {
                throw new d_2("Entity does not exist in the database anymore: " + entity.getClass() + " with key " + key);
            }
            readEntity(cursor, entity, 0);
            attachEntity(key, entity, true);
        } finally {
            cursor.close();
        }
    }

    private String selectByKey() {
        StringBuilder sql = new StringBuilder("SELECT ");
        org.greenrobot.a.d.d.a(sql, "T", config.allColumns);
        sql.append(" FROM \"").append(config.tablename).append("\" T WHERE ");
        org.greenrobot.a.d.d.b(sql, "T", config.pkColumns);
        return sql.toString();
    }

    private static void bindKey(SQLiteStatement stmt, int index, Object key) {
        if (key instanceof Number) {
            stmt.bindLong(index, ((Number) key).longValue());
        } else {
            stmt.bindString(index, key.toString());
        }
    }

    public f<T> queryBuilder() {
        return new f<>(this);
    }

    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(loadCurrent(cursor, 0, true));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    protected final T loadCurrent(Cursor cursor, int offset, boolean lock) {
        K key = readKey(cursor, offset);
        if (offset != 0 && key == null) {
            return null;
        }
        if (identityScope != null) {
            T cached = lock ? identityScope.get(key) : identityScope.getNoLock(key);
            if (cached != null) {
                return cached;
            }
        }
        T entity = readEntity(cursor, offset);
        attachEntity(key, entity, lock);
        return entity;
    }

    protected final <O> O loadCurrentOther(a_2<O, ?> dao, Cursor cursor, int offset) {
        return dao.loadCurrent(cursor, offset, true);
    }

    protected final void attachEntity(K key, T entity, boolean lock) {
        attachEntity(entity);
        if (identityScope != null && key != null) {
            if (lock) {
                identityScope.put(key, entity);
            } else {
                identityScope.putNoLock(key, entity);
            }
        }
    }

    protected void attachEntity(T entity) {
    }

    protected abstract T readEntity(Cursor cursor, int offset);

    protected abstract void readEntity(Cursor cursor, T entity, int offset);

    protected abstract K readKey(Cursor cursor, int offset);

    protected abstract void bindValues(c_2 stmt, T entity);

    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    protected abstract K getKey(T entity);

    protected abstract boolean hasKey(T entity);

    protected abstract boolean isEntityUpdateable();
}
