/*
 * Builds and holds one shared JSON object of request headers that describe the app, device, SDK
 * and user for event reporting. init fills it in stages: package info first, which must succeed,
 * then device info only once LGSDKCore reports a successful init, then app and SDK fields. Finally
 * it records success only if did, install id and device brand are all present. The update methods
 * write single keys into the same object at any time, so ids that arrive later can make a repeated
 * init succeed. getJSONObject hands out the live object itself, so callers see later changes.
 */
package com.ss.union.game.sdk.core.base.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ss.union.game.sdk.common.util.AppUtils;
import com.ss.union.game.sdk.common.util.DigestUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.RomUtils;
import com.ss.union.game.sdk.common.util.SPUtils;
import com.ss.union.game.sdk.common.util.StringUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EventJSONHeaders {
    private static EventJSONHeaders instance = new EventJSONHeaders();

    /**
     * Set only at the end of init, from hasRequiredIds. An init that stops early at package info
     * leaves the previous value in place.
     */
    private volatile boolean initSuccess = false;

    private static final String KEY_PACKAGE = "package";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_VERSION_CODE = "version_code";

    private static final String KEY_DID = "bd_did";
    private static final String KEY_IID = "install_id";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_IS_ADULT = "is_adult";
    private static final String KEY_ACCOUNT_TYPE = "account_type";

    private static final String KEY_DEVICE_BRAND = "device_brand";
    private static final String KEY_OS_VERSION = "os_version";
    private static final String KEY_OS_API = "os_api";
    private static final String KEY_DEVICE_MODEL = "device_model";
    private static final String KEY_DISPLAY_DENSITY = "display_density";
    private static final String KEY_DENSITY_DPI = "density_dpi";
    private static final String KEY_RESOLUTION = "resolution";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_MC = "mc";
    private static final String KEY_TIMEZONE = "timezone";
    private static final String KEY_ACCESS = "access";
    private static final String KEY_UDID = "udid";
    private static final String KEY_OPENUDID = "openudid";
    private static final String KEY_CLIENTUDID = "clientudid";
    private static final String KEY_OAID = "oaid";
    @Deprecated
    private static final String KEY_AID = "aid";
    private static final String KEY_ROM = "rom";
    private static final String KEY_BUILD_SERIAL = "build_serial";
    private static final String KEY_CARRIER = "carrier";

    private static final String KEY_SDK_TYPE = "sdk_type";
    private static final String KEY_SDK_VERSION = "sdk_version";
    private static final String KEY_SDK_VERSION_NAME = "sdk_version_name";
    private static final String KEY_OS = "os";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_LOCAL_APP_ID = "local_app_id";
    private static final String KEY_ONLINE_APPID = "online_appid";

    private static final String KEY_AD_SDK_VERSION = "ad_sdk_version";
    private static final String KEY_DY_VERSION = "dy_version";
    private static final String KEY_TT_VERSION = "tt_version";
    private static final String KEY_APPLOG_VERSION = "applog_version";

    private static final String KEY_SIG_HASH = "sig_hash";
    /**
     * Never replaced after construction. Every fill and update method puts into this same object,
     * so a key written twice keeps the last value.
     */
    private volatile JSONObject headers = new JSONObject();


    public static EventJSONHeaders getInstance() {
        return instance;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Returns false at once when package info can't be read, skipping every later step. Calling
     * init again re-puts each field, overwriting earlier values rather than starting from an empty
     * object.
     */
    public boolean init() {
        final Context context = GlobalApplicationUtils.getContext();

        if (!fillPackageInfo(headers, context)) {
            EventLogger.error("header初始化，请求必要的版本号信息失败", null);
            return false;
        }

        // Device fields, device_brand among them, are filled only after LGSDKCore reports success.
        // An init that runs before that therefore normally ends with initSuccess false, even when
        // did and iid are set.
        if (LGSDKCore.isSdkInitSuccess()) {
            fillDeviceInfo();
        }

        fillAppInfo();
        reserved();

        initSuccess = hasRequiredIds();

        if (!initSuccess) {
            EventLogger.error("header初始化，请求必要参数did｜iid失败", null);
        } else {
            EventLogger.log("header初始化成功");
        }

        return initSuccess;
    }

    /**
     * All three values must be non-empty strings. optString turns a missing key into an empty
     * string, so absent and blank values both fail. did and install id come only from updateDid,
     * updateIid or update; the brand comes from fillDeviceInfo or update.
     */
    private boolean hasRequiredIds() {
        return !TextUtils.isEmpty(headers.optString(KEY_DID)) && !TextUtils.isEmpty(headers.optString(KEY_IID)) && !TextUtils.isEmpty(headers.optString(KEY_DEVICE_BRAND));
    }

    private int getDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /**
     * 获得计算后的display_density
     */
    private String getDensityBucket(Context context) {
        // Each check catches only what the earlier ones let through. For example, 420 dpi fails
        // the < 320 check but passes < 480 and maps to xhdpi, while 640 and above fall through to
        // xxxhdpi.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi < 160) {
            return "ldpi";
        } else if (dpi < 240) {
            return "mdpi";
        } else if (dpi < 320) {
            return "hdpi";
        } else if (dpi < 480) {
            return "xhdpi";
        } else if (dpi < 640) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * Each group of fields sits in its own try block, so a failure in one, such as a missing
     * telephony permission, only drops that group's keys and the rest are still written.
     */
    private void fillDeviceInfo() {
        Context context = GlobalApplicationUtils.getContext();
        try {
            headers.put(KEY_OS_API, Build.VERSION.SDK_INT);
            headers.put(KEY_DEVICE_MODEL, Build.MODEL);

            // get device information
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            headers.put(KEY_DISPLAY_DENSITY, getDensityBucket(context));
            headers.put(KEY_DENSITY_DPI, metrics.densityDpi);

            // Written as height then width, so a portrait screen 1080 pixels wide and 2340 high
            // gives 2340x1080.
            String resolution = metrics.heightPixels + "x" + metrics.widthPixels;
            headers.put(KEY_RESOLUTION, resolution);

            // Stored in lower case here, while the unchanged brand goes under the separate brand
            // key further down.
            headers.put(KEY_DEVICE_BRAND, Build.BRAND.toLowerCase());
            headers.put(KEY_BUILD_SERIAL, Build.SERIAL);
        } catch (Exception e) {
            // ignore
        }

        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!StringUtils.isEmpty(language)) {
                headers.put(KEY_LANGUAGE, language);
            }

            String mc = NetworkUtils.getMacAddress();
            // When the current MAC read comes back empty, the value saved by an earlier read is
            // used instead, so the header keeps a value between runs.
            String mac = resolveCachedValue(mc, HeaderStats.KEY_MAC_ADDR);
            if (!StringUtils.isEmpty(mac)) {
                headers.put(KEY_MC, mac);
            }
            // The raw offset leaves out daylight saving, and integer division truncates toward
            // zero: 28,800,000 ms gives 8, and a -3.5 hour offset gives -3. The result is then
            // clamped to -12 through 12, so a +13 hour zone is sent as 12.
            int timeZone = TimeZone.getDefault().getRawOffset()/(1000*60*60);
            if (timeZone < -12) {
                timeZone = -12;
            }
            if (timeZone > 12) {
                timeZone = 12;
            }
            headers.put(KEY_TIMEZONE, timeZone);

            String access = NetworkUtils.getNetworkAccessType();
            if (access != null) {
                headers.put(KEY_ACCESS, access);
            }
        } catch (Exception e) {
            //ignore
        }

        // Both values stay null when their lookup throws, and the empty checks below then simply
        // leave out the udid and carrier keys.
        String imei = null, networkOperator = null;
        // step1. prepare IMEI
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            assert manager != null;
            imei = manager.getDeviceId();
        } catch (Exception e) {
            EventLogger.log("failed to get imei: " + e.getMessage());
        }

        // step 2. get network operator name
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            assert manager != null;
            networkOperator = manager.getNetworkOperatorName();
        } catch (Exception ex) {
            EventLogger.error("failed to getNetworkOperatorName: ", ex);
        }

        // The rom value is the incremental build string, prefixed with a ROM marker when the
        // RomUtils check matches. It is written only when non-empty.
        StringBuilder romBuilder = new StringBuilder();

        try {
            if (RomUtils.isXiaomi())
                romBuilder.append("MIUI-");
            romBuilder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable th) {
        }

        // add UDID
        String openUDID = DeviceIdUtils.getOpenUdid(context);
        String clientUDID = DeviceIdUtils.getClientUdid(context);
        // Only non-empty ids are put, so a missing id leaves its key absent rather than holding an
        // empty string. getOpenUDID falls back to DeviceIdUtils in that case.
        try {
            if (!StringUtils.isEmpty(imei)) {
                headers.put(KEY_UDID, imei);
            }
            if (!StringUtils.isEmpty(networkOperator)) {
                headers.put(KEY_CARRIER, networkOperator);
            }
            if (!StringUtils.isEmpty(clientUDID)) {
                headers.put(KEY_CLIENTUDID, clientUDID);
            }
            if (!StringUtils.isEmpty(openUDID)) {
                headers.put(KEY_OPENUDID, openUDID);
            }
            if (!StringUtils.isEmpty(Build.BRAND)) {
                headers.put("brand", Build.BRAND);
            }
            if (romBuilder.length() > 0) {
                headers.put(KEY_ROM, romBuilder.toString());
            }
        } catch (JSONException e) {
            EventLogger.error("prepareUDID exception: ", e);
        }
    }

    /**
     * add package signature to headers
     *
     * @param context context used to get PackageManager
     */
    private void fillSignatureHash(Context context) {
        // Returns without writing when the package has no signatures. Only the first signature is
        // hashed, and its MD5 hex digest becomes sig_hash.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length < 1) {
                return;
            }
            Signature signature = packageInfo.signatures[0];
            if (signature == null) {
                return;
            }
            String sigHash = DigestUtils.md5Hex(signature.toByteArray());
            if (sigHash != null) {
                headers.put(KEY_SIG_HASH, sigHash);
            }
        } catch (Exception e) {
            EventLogger.error("failed to get package signature: ", e);
        }
    }

    /**
     * Keeps header values in the SPUtils store named lg_event_header_stats, so a value read once
     * can be reused later. The MAC address is the only key used here.
     */
    private static class HeaderStats {
        private static final String PREF_NAME = "lg_event_header_stats";
        private static final String KEY_MAC_ADDR = "mac_addr";

        private static void putCachedValue(String name, String value) {
            SPUtils.getInstance(HeaderStats.PREF_NAME).put(name, value);
        }

        private static String getCachedValue(String name) {
            return SPUtils.getInstance(HeaderStats.PREF_NAME).getString(name, "");
        }
    }

    /**
     * Prefers a non-empty new value and saves it when it differs from the cache; the cached one is
     * used only when the new value is empty. Examples: a new empty value with aa cached returns
     * aa; new bb with aa cached stores and returns bb; new null with nothing cached returns an
     * empty string, never null.
     */
    private String resolveCachedValue(String newValue, String key) {
        String cachedValue = HeaderStats.getCachedValue(key);
        if (TextUtils.isEmpty(newValue) && !TextUtils.isEmpty(cachedValue)) {
            // use cached value
            return cachedValue;
        }

        if (!TextUtils.isEmpty(newValue) && !TextUtils.equals(newValue, cachedValue)) {
            // remember the new value for later fallback
            HeaderStats.putCachedValue(key, newValue);
        }

        return newValue == null ? "" : newValue;
    }

    private void fillAppInfo() {
        Context context = GlobalApplicationUtils.getContext();
        try {
            headers.put(KEY_LOCAL_APP_ID, AppIdManager.lgAppID());
            headers.put(KEY_SDK_TYPE, "lg_sdk");

            headers.put(KEY_CHANNEL, ConfigManager.AppConfig.appChannel());

            headers.put(KEY_SDK_VERSION, 2441);
            headers.put(KEY_SDK_VERSION_NAME, "2.4.4.1");
            headers.put(KEY_ENVIRONMENT, LGUris.isReleaseEnv() ? "production" : "sandbox");

            headers.put(KEY_AD_SDK_VERSION, "4.3.2.2");
            headers.put(KEY_DY_VERSION, "0.0.1.3");
            headers.put(KEY_APPLOG_VERSION, "6.8.0");
        } catch (JSONException e) {
            EventLogger.log("initAppInfo fail:", e);
        }

        // The signature hash is added only when AppUtils.isDebug reports a non-debug build.
        if (!AppUtils.isDebug(context)) {
            fillSignatureHash(context);
        }
    }

    /**
     * Writes into the given object. On any exception it returns false, and keys already put before
     * the failure stay in the object.
     */
    private boolean fillPackageInfo(JSONObject jsonObject, Context context) {
        try {
            String packageName = context.getPackageName();
            jsonObject.put(KEY_PACKAGE, packageName);
            jsonObject.put(KEY_OS, "Android");
            jsonObject.put(KEY_OS_VERSION, Build.VERSION.RELEASE);

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            jsonObject.put(KEY_APP_VERSION, packageInfo.versionName);
            jsonObject.put(KEY_VERSION_CODE, packageInfo.versionCode);

            if (packageInfo.applicationInfo != null) {
                int labelRes = packageInfo.applicationInfo.labelRes;
                // labelRes is 0 when the app label is a plain string rather than a resource, so
                // display_name is left out in that case.
                if (labelRes > 0) {
                    jsonObject.put(KEY_DISPLAY_NAME, context.getString(labelRes));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //header   key  value
    public void update(String key, String value) {
        try {
            headers.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateUserInfo(String open_id, String account_type, boolean is_adult) {
        try {
            headers.put(KEY_OPEN_ID, open_id);
            headers.put(KEY_ACCOUNT_TYPE, account_type);
            // is_adult is stored as 1 or 0 rather than a boolean. updateDeviceAdultInfo writes the
            // same key, so whichever call runs last wins.
            headers.put(KEY_IS_ADULT, is_adult ? 1 : 0);
        } catch (Exception e) {
        }
    }

    public void updateDeviceAdultInfo(boolean is_adult) {
        try {
            headers.put(KEY_IS_ADULT, is_adult ? 1 : 0);
        } catch (Exception e) {
        }
    }

    public void updateOaid(String oaid) {
        try {
            headers.put(KEY_OAID, oaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateDid(String did) {
        try {
            headers.put(KEY_DID, did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateIid(String iid) {
        try {
            headers.put(KEY_IID, iid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a custom key/value pair to the shared header.
     */
    public static void setUnityParam(String key, String value) {
        EventJSONHeaders.getInstance().update(key, value);
    }

    public void updateOnlineAppId(String onlineAppId) {
        try {
            headers.put(KEY_ONLINE_APPID, onlineAppId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reserved() {
    }

    /**
     * Returns the live object, not a copy. Later updates show through the returned reference, and
     * a caller's own changes end up in the shared headers.
     */
    public JSONObject getJSONObject() {
        return headers;
    }

    /**
     * Uses the header value when fillDeviceInfo stored one; otherwise it asks DeviceIdUtils
     * directly, so it works before init has filled device info.
     */
    public String getOpenUDID(Context context) {
        String value = headers.optString(KEY_OPENUDID);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return DeviceIdUtils.getOpenUdid(context);
        }
    }
}
