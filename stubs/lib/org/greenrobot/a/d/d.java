package org.greenrobot.a.d;

/** Stand-in for greenDAO's SqlUtils. */
public class d {
    /** appendColumns: T."A",T."B" */
    public static StringBuilder a(StringBuilder builder, String tableAlias, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(tableAlias).append(".\"").append(columns[i]).append('"');
        }
        return builder;
    }

    /** appendColumnsEqValue: T."A"=? AND T."B"=? */
    public static StringBuilder b(StringBuilder builder, String tableAlias, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            builder.append(tableAlias).append(".\"").append(columns[i]).append("\"=?");
        }
        return builder;
    }
}
