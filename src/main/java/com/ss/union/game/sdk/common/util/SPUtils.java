/*
 * Each getInstance call makes a new wrapper over the SharedPreferences file of that name. Wrappers
 * with the same name share one file, so a value written through one is read through another.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences store of the game's Application.
 */
public class SPUtils {
    private final SharedPreferences preferences;

    /**
     * Needs GlobalApplicationUtils to have been set, because the Application is read from there.
     */
    private SPUtils(String name) {
        preferences = GlobalApplicationUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * apply writes to disk in the background, but the new value is readable from memory at once.
     */
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
