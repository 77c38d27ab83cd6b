package org.greenrobot.a.b;

/**
 * Stand-in for greenDAO's DatabaseStatement (obfuscated name). The DAOs bind through it in one of
 * their two bindValues forms; this stand-in runs the SQLiteStatement form.
 */
public interface c_2 {
    /** clearBindings */
    void d();

    /** bindLong */
    void a(int index, long value);

    /** bindString */
    void a(int index, String value);

    /** bindDouble */
    void a(int index, double value);
}
