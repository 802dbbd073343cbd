/*
 * Result of querying what the server holds: its text, or an error code.
 */
package com.ss.union.game.sdk.core.deviceInfo.callback;

public interface IQueryDevicePrivacyInfoCallback {
    void onQuerySuccess(String message);

    void onFail(int errCode, String message);
}
