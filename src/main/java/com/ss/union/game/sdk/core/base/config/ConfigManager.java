/*
 * Reads manifest meta-data through the package manager on every call, with no caching. A value of
 * any type comes back as its String.valueOf text; for example, an integer 100001 gives "100001".
 */
package com.ss.union.game.sdk.core.base.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;

/**
 * The SDK's settings: the game's manifest meta-data.
 */
public class ConfigManager {

    /**
     * The meta-data's value as text, or "" when it isn't set.
     */
    public static String getMetaData(String name) {
        try {
            Context context = GlobalApplicationUtils.getContext();
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data has a null bundle, which is handled like a missing key.
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Gives the channel name from the meta-data lg_channel, or "" when it is unset.
     */
    public static class AppConfig {
        public static String appChannel() {
            return getMetaData("lg_channel");
        }
    }
}
