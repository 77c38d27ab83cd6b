package org.greenrobot.a.e;

import org.greenrobot.a.g;

/** Stand-in for greenDAO's WhereCondition: an equality test on one column. */
public class WhereCondition {
    final g property;
    final Object value;

    public WhereCondition(g property, Object value) {
        this.property = property;
        this.value = value;
    }

    void appendTo(StringBuilder builder, String tableAlias) {
        builder.append(tableAlias).append(".\"").append(property.columnName).append("\"=?");
    }

    static String toArg(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof java.util.Date) {
            return String.valueOf(((java.util.Date) value).getTime());
        }
        return value.toString();
    }
}
