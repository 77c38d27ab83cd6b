package org.greenrobot.a.e;

import org.greenrobot.a.a_2;
import org.greenrobot.a.d.d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for greenDAO's QueryBuilder: where-conditions joined by AND. */
public class f<T> {
    private final a_2<T, ?> dao;
    private final List<WhereCondition> conditions = new ArrayList<>();

    public f(a_2<T, ?> dao) {
        this.dao = dao;
    }

    /** where */
    public f<T> a(WhereCondition condition, WhereCondition... more) {
        conditions.add(condition);
        for (WhereCondition c : more) {
            conditions.add(c);
        }
        return this;
    }

    /** build */
    public e<T> a() {
        StringBuilder sql = new StringBuilder("SELECT ");
        d.a(sql, "T", dao.getAllColumns());
        sql.append(" FROM \"").append(dao.getTablename()).append("\" T");
        String[] args = new String[conditions.size()];
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendTo(sql, "T");
            args[i] = WhereCondition.toArg(conditions.get(i).value);
        }
        return new e<>(dao, sql.toString(), args);
    }

    /** list */
    public List<T> b() {
        return a().c();
    }
}
