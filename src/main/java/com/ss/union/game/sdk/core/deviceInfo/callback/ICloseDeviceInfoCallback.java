/*
 * Result of deleting the device on the platform server: the server's message, or an error code.
 */
package com.ss.union.game.sdk.core.deviceInfo.callback;

public interface ICloseDeviceInfoCallback {
    void onSuccess(String message);

    void onFail(int errCode, String message);
}
