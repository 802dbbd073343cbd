/*
 * Init result: the server's four ids on success, or its error number and message.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceId, String installId, String ssId, String uuId);

    void onInitFailed(int errno, String message);
}
