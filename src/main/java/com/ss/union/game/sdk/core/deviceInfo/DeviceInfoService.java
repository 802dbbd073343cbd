/*
 * Both calls go synchronously to PlatformServer with the device id set at init. A ServerException
 * becomes onFail with its code and message, and the success callback gets the server's reply text.
 */
package com.ss.union.game.sdk.core.deviceInfo;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.IQueryDevicePrivacyInfoCallback;
import com.ss.union.game.sdk.server.PlatformServer;

/**
 * What the platform server holds for this device, and its deletion.
 */
public class DeviceInfoService {
    public void queryDevicePrivacyInfo(IQueryDevicePrivacyInfoCallback callback) {
        try {
            // Before a successful init, the device id is null and is passed on as is.
            callback.onQuerySuccess(PlatformServer.deviceInfo(LGSDKCore.getDeviceId()));
        } catch (PlatformServer.ServerException e) {
            callback.onFail(e.code, e.getMessage());
        }
    }

    public void closeDeviceInfo(ICloseDeviceInfoCallback callback) {
        try {
            callback.onSuccess(PlatformServer.deleteDevice(LGSDKCore.getDeviceId()));
        } catch (PlatformServer.ServerException e) {
            callback.onFail(e.code, e.getMessage());
        }
    }
}
