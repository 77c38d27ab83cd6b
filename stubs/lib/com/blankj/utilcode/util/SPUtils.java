/*
 * Reads and writes strings, ints and booleans in the private SharedPreferences file spUtils of the
 * running application, which it finds by reflection; each write goes through apply.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for blankj's SPUtils (the artifact is not served): the default SharedPreferences file
 * "spUtils".
 */
public final class SPUtils {
    private static SPUtils instance;
    private final Application app;
    private final SharedPreferences sp;

    private SPUtils(Application app) {
        this.app = app;
        sp = app.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /** One instance per running application. */
    public static synchronized SPUtils getInstance() {
        Application app = app();
        // A new instance is built whenever the running application has changed since the last
        // call.
        if (instance == null || instance.app != app) {
            instance = new SPUtils(app);
        }
        return instance;
    }

    /** The running application, as blankj's Utils.getApp() finds it when nothing was set. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }









}
