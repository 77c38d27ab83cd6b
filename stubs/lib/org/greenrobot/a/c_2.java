package org.greenrobot.a;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for greenDAO's AbstractDaoSession. */
public class c_2 {
    private final org.greenrobot.a.b.a_2 db;
    private final Map<Class<?>, a_2<?, ?>> entityToDao = new HashMap<>();

    public c_2(org.greenrobot.a.b.a_2 db) {
        this.db = db;
    }

    protected <T> void registerDao(Class<T> entityClass, a_2<T, ?> dao) {
        entityToDao.put(entityClass, dao);
    }

    public org.greenrobot.a.b.a_2 getDatabase() {
        return db;
    }
}
