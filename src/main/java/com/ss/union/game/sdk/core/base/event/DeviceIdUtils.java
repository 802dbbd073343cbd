/*
 * Each udid is a random UUID stored under its own key in one private preferences file. The two ids
 * therefore differ, and they survive restarts until the app's data is cleared.
 */
package com.ss.union.game.sdk.core.base.event;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's udids: made once, then kept in the game's data.
 */
public class DeviceIdUtils {
    private static final String PREF_NAME = "lg_device_id";

    public static String getOpenUdid(Context context) {
        return getOrCreate(context, "openudid");
    }

    public static String getClientUdid(Context context) {
        return getOrCreate(context, "clientudid");
    }

    private static String getOrCreate(Context context, String key) {
        SharedPreferences store = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = store.getString(key, null);
        // The first call for a key makes the id and saves it. apply makes the value readable at
        // once, so later calls return the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString(key, id).apply();
        }
        return id;
    }
}
