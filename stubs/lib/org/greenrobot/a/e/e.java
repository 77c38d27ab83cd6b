package org.greenrobot.a.e;

import org.greenrobot.a.a_2;

import java.util.List;

/** Stand-in for greenDAO's Query: a built SELECT with its parameters. */
public class e<T> {
    private final a_2<T, ?> dao;
    private final String sql;
    private final String[] parameters;

    e(a_2<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    /** forCurrentThread: a copy whose parameters may be set without touching this one. */
    public e<T> b() {
        return new e<>(dao, sql, parameters.clone());
    }

    /** setParameter */
    public e<T> c(int index, Object value) {
        parameters[index] = WhereCondition.toArg(value);
        return this;
    }

    /** list */
    public List<T> c() {
        return dao.loadAllAndCloseCursor(dao.getDatabase().a(sql, parameters));
    }
}
