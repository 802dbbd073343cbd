/*
 * init stores the Application and the activity for the common utilities, then registers the app id
 * and both udids with PlatformServer. On success it keeps the returned device id, marks init as
 * successful, fills the event header and tells the AB-config listeners, all before the init
 * callback. A failed registration logs the error and reports it, leaving the success flag and the
 * device id as they were.
 */
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.app.Application;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.event.DeviceIdUtils;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.core.base.event.EventLogger;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.server.PlatformServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the SDK: registers the device with the platform server and fills the event header.
 */
public class LGSDKCore {
    /**
     * A listener must be registered before init to be told anything. init notifies the listeners
     * present at that moment and keeps them in the list.
     */
    private static final List<AppLogAbConfigGetListener> abConfigListeners = new ArrayList<>();
    /**
     * volatile, so a read on another thread sees the value that init set.
     */
    private static volatile boolean sdkInitSuccess = false;
    private static String deviceId;

    public static void init(Activity activity, LGSdkInitCallback callback) {
        Application app = activity.getApplication();
        // GlobalApplicationUtils must be set before AppIdManager.lgAppID, which reads manifest
        // meta-data through it.
        GlobalApplicationUtils.init(app);
        ActivityUtils.init(activity);

        PlatformServer.Device device;
        try {
            device = PlatformServer.register(AppIdManager.lgAppID(),
                    DeviceIdUtils.getOpenUdid(app), DeviceIdUtils.getClientUdid(app));
        } catch (PlatformServer.ServerException e) {
            // Returns here, so the header, the listeners and the success callback are all skipped.
            EventLogger.error("sdk init failed: " + e.getMessage(), null);
            callback.onInitFailed(e.code, e.getMessage());
            return;
        }
        deviceId = device.deviceId;
        sdkInitSuccess = true;

        EventJSONHeaders headers = EventJSONHeaders.getInstance();
        headers.updateDid(device.deviceId);
        headers.updateIid(device.installId);
        headers.init();

        // Each listener gets the server's new-device flag and its AB version string. Duplicates
        // are not checked, so a listener added twice is told twice.
        for (AppLogAbConfigGetListener listener : abConfigListeners) {
            listener.onRemoteAbConfigGet(device.isNew, device.abConfigVids);
        }
        // The success callback comes last, after the header is filled and the listeners are told.
        callback.onInitSuccess(device.deviceId, device.installId, device.ssId, device.uuId);
    }

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigListeners.add(listener);
    }

    public static boolean isSdkInitSuccess() {
        return sdkInitSuccess;
    }

    /**
     * The device id the platform server gave at init, or null before it.
     */
    public static String getDeviceId() {
        return deviceId;
    }
}
