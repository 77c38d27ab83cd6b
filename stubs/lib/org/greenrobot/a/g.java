package org.greenrobot.a;

import org.greenrobot.a.e.WhereCondition;

/** Stand-in for greenDAO's Property: one mapped column of an entity. */
public class g {
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** eq: "column = value". */
    public WhereCondition a(Object value) {
        return new WhereCondition(this, value);
    }
}
