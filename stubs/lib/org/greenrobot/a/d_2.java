package org.greenrobot.a;

/** Stand-in for greenDAO's DaoException (obfuscated name), thrown by entities and DAOs. */
public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
