package org.greenrobot.a.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for greenDAO's StandardDatabase over an Android SQLiteDatabase. */
public class f implements a_2 {
    private final SQLiteDatabase delegate;

    public f(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor a(String sql, String[] selectionArgs) {
        return delegate.rawQuery(sql, selectionArgs);
    }

    @Override
    public SQLiteDatabase getRawDatabase() {
        return delegate;
    }
}
