package org.greenrobot.a.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for greenDAO's Database (obfuscated name). */
public interface a_2 {
    /** execSQL */
    void a(String sql);

    /** rawQuery */
    Cursor a(String sql, String[] selectionArgs);

    SQLiteDatabase getRawDatabase();
}
