package org.greenrobot.a.c;

/** Stand-in for greenDAO's IdentityScopeType. */
public enum d {
    Session, None
}
