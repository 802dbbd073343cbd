/*
 * Reads the game's app id from the manifest meta-data lg_app_id, or "" when it is unset.
 */
package com.ss.union.game.sdk.core.base.config;

public class AppIdManager {
    public static String lgAppID() {
        return ConfigManager.getMetaData("lg_app_id");
    }
}
