/*
 * Told once per successful init with the server's new-device flag and AB version string.
 */
package com.ss.union.game.sdk.core.applog;

public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean isNewUser, String abConfigVids);
}
