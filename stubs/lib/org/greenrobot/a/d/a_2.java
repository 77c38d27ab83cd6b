package org.greenrobot.a.d;

import org.greenrobot.a.c.IdentityScope;
import org.greenrobot.a.c.d;
import org.greenrobot.a.g;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for greenDAO's DaoConfig: a DAO's table, columns and identity scope. */
public class a_2 implements Cloneable {
    public final org.greenrobot.a.b.a_2 db;
    public final String tablename;
    public final g[] properties;
    public final String[] allColumns;
    public final String[] pkColumns;
    private IdentityScope<?, ?> identityScope;

    public a_2(org.greenrobot.a.b.a_2 db, Class<?> daoClass) {
        this.db = db;
        try {
            tablename = (String) daoClass.getField("TABLENAME").get(null);
            List<g> list = new ArrayList<>();
            for (Field field : Class.forName(daoClass.getName() + "$Properties").getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == g.class) {
                    list.add((g) field.get(null));
                }
            }
            properties = new g[list.size()];
            for (g property : list) {
                properties[property.ordinal] = property;
            }
        } catch (Exception e) {
            throw new org.greenrobot.a.d_2("Could not read the schema of " + daoClass + ": " + e);
        }
        allColumns = new String[properties.length];
        List<String> pks = new ArrayList<>();
        for (int i = 0; i < properties.length; i++) {
            allColumns[i] = properties[i].columnName;
            if (properties[i].primaryKey) {
                pks.add(properties[i].columnName);
            }
        }
        pkColumns = pks.toArray(new String[0]);
    }

    private a_2(a_2 source) {
        db = source.db;
        tablename = source.tablename;
        properties = source.properties;
        allColumns = source.allColumns;
        pkColumns = source.pkColumns;
    }

    /** clone: a config of its own, without the identity scope. */
    public a_2 a() {
        return new a_2(this);
    }

    /** initIdentityScope */
    public void a(d type) {
        identityScope = type == d.None ? null : new IdentityScope<>();
    }

    /** clearIdentityScope */
    public void c() {
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public IdentityScope<?, ?> getIdentityScope() {
        return identityScope;
    }
}
