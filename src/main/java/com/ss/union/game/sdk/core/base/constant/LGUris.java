/*
 * Builds protocol page URLs by appending a page file name to the base URL meta-data, and reads the
 * environment flag.
 */
package com.ss.union.game.sdk.core.base.constant;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * The SDK's environment and its pages' addresses, from the settings.
 */
public class LGUris {
    public static final String USER_PROTOCOL = "user_protocol.html";
    public static final String PRIVACY_PROTOCOL = "privacy_protocol.html";
    public static final String IDENTIFY_PROTOCOL = "identify_protocol.html";

    public static boolean isReleaseEnv() {
        // Only the exact text "false" selects the non-release environment. Unset, "" or "FALSE"
        // all count as release.
        return !"false".equals(ConfigManager.getMetaData("lg_release_env"));
    }

    public static String protocolUrl(String page) {
        return ConfigManager.getMetaData("lg_protocol_base_url") + page;
    }
}
