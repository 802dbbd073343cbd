/*
 * Holds two optional callbacks set by the game. Both the real-name window and checkDeviceRealName
 * end in deliver. deliver records adulthood in the event header when the name is valid, reports to
 * the given callback, then fires anti-addiction for a valid non-adult.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.common.dialog.OperationBuilder;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.server.PlatformServer;

/**
 * Real-name authentication and the anti-addiction trigger: a valid real name of a player under 18
 * triggers the global anti-addiction callback.
 */
public class RealNameManager {
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    /**
     * Package-private so RealNameFragment can report to it; when null, window results are not
     * reported.
     */
    LGRealNameCallback globalRealNameCallback;

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        globalRealNameCallback = callback;
    }

    /**
     * Shows the real-name window; its result goes to the global real-name callback.
     */
    public void realNameAuth(Activity activity) {
        new OperationBuilder(new RealNameFragment()).show(activity);
    }

    public void checkDeviceRealName(LGRealNameCallback callback) {
        PlatformServer.Device device;
        try {
            // Reads the server's stored record for this device; no window is shown.
            device = PlatformServer.device(LGSDKCore.getDeviceId());
        } catch (PlatformServer.ServerException e) {
            callback.onFail(e.code, e.getMessage());
            return;
        }
        deliver(callback, device);
    }

    void deliver(LGRealNameCallback callback, PlatformServer.Device device) {
        // Only a valid name changes the header's adult info; for example, valid=false leaves it as
        // it was.
        if (device.realNameValid) {
            EventJSONHeaders.getInstance().updateDeviceAdultInfo(device.adult);
        }
        if (callback != null) {
            callback.onSuccess(device.realNameValid, device.adult, null);
        }
        // Fires after the result callback, and only when realNameValid is true and adult is false.
        // A result with valid=false never triggers it, even when adult is false.
        if (device.realNameValid && !device.adult && antiAddictionCallback != null) {
            antiAddictionCallback.onTriggerAntiAddiction();
        }
    }
}
