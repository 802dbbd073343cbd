/*
 * Holds one static instance of each of three services, shared by every caller. It opens the
 * protocol pages by building each page's URL from the manifest base URL and starting a VIEW intent
 * from the current activity.
 */
package com.ss.union.game.sdk.core;

import android.content.Intent;
import android.net.Uri;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.deviceInfo.DeviceInfoService;
import com.ss.union.game.sdk.core.personalProtection.PersonalProtectionService;
import com.ss.union.game.sdk.core.realName.RealNameManager;

/**
 * The SDK's services and its protocol pages.
 */
public class LGSDKDevKit {
    /**
     * These are static finals, so callbacks set on these services last for the whole process.
     */
    private static final RealNameManager realNameManager = new RealNameManager();
    private static final DeviceInfoService deviceInfoService = new DeviceInfoService();
    private static final PersonalProtectionService personalProtectionService = new PersonalProtectionService();

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static DeviceInfoService getDeviceInfoService() {
        return deviceInfoService;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }

    public static void openUserProtocol() {
        openPage(LGUris.USER_PROTOCOL);
    }

    public static void openPrivacyProtocol() {
        openPage(LGUris.PRIVACY_PROTOCOL);
    }

    public static void openIdentifyProtocol() {
        openPage(LGUris.IDENTIFY_PROTOCOL);
    }

    /**
     * Needs a tracked activity, since getTopActivity returns null before ActivityUtils.init. The
     * page name is appended to the base as is, so the base must end with a slash.
     */
    private static void openPage(String page) {
        ActivityUtils.getTopActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LGUris.protocolUrl(page))));
    }
}
