package org.greenrobot.a.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for greenDAO's DatabaseOpenHelper: hands the wrapped database to onCreate/onUpgrade. */
public abstract class b_2 extends SQLiteOpenHelper {
    public b_2(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public b_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** getWritableDb */
    public a_2 getWritableDb() {
        return new f(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreate(new f(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new f(db), oldVersion, newVersion);
    }

    public void onCreate(a_2 db) {
    }

    public void onUpgrade(a_2 db, int oldVersion, int newVersion) {
    }
}
