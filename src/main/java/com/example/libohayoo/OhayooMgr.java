/*
 * Static wrapper that the game calls to drive LGSDKCore and LGSDKDevKit. initSdk registers
 * process-wide handlers for anti-addiction triggers, real-name results and A/B config.
 * initOhayooSdk starts the SDK with an activity and, on success, stores the device id and runs a
 * device real-name check. The remaining methods each forward one call to an SDK service for
 * protocol pages, personalized-ad and privacy settings, or device-info queries, and only log the
 * asynchronous results. All state is static: the device id, the anti-addiction listener set by
 * setOnTriggerAntiAddiction, and the last activity passed to initOhayooSdk.
 */
package com.example.libohayoo;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.IQueryDevicePrivacyInfoCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public class OhayooMgr {
    private static String TAG = "OhayooMgr";
    /**
     * Holds the device id reported by a successful SDK init. It stays empty until then, and each
     * later success overwrites it.
     */
    public static String myDeviceID = "";
    /**
     * Listener set through setOnTriggerAntiAddiction. It may be null, and the anti-addiction
     * handler checks for that before calling it.
     */
    private static onTriggerAntiAddiction mOnTriggerAntiAddiction;
    private static Activity mActivity;

    public interface onInitComplete { void onComplete(boolean isSuccess, int code, String msg); }
    public interface onTriggerAntiAddiction { void onComplete(); }

    public static void initSdk(Application app)
    {
        // The listener runs before ActivityUtils.exit, so a game registered through
        // setOnTriggerAntiAddiction gets a chance to react before the app is closed. Without a
        // listener the app exits directly.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(
                new LGAntiAddictionGlobalCallback() {
                    @Override
                    public void onTriggerAntiAddiction() {
                            Log.d(TAG, "onTriggerAntiAddiction(), exit");
                        if (mOnTriggerAntiAddiction != null) {
                            mOnTriggerAntiAddiction.onComplete();
                        }
                        ActivityUtils.exit();
                    }
                });

        // This global handler only logs the real-name result; nothing is stored or passed on to
        // the game.
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid,
                                  boolean isAdult,
                                  LGRealNameRewardInfo rewardInfo) {
                Log.d("RealNameAuthResult", "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("RealNameAuthResult", "onFail errorCode : " + errCode + "--errorMsg = " + errMsg);
            }
        });

        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
                                                  @Override
                                                  public void onRemoteAbConfigGet(boolean isNewUser, String abConfigVids) {
                                                      Log.e("DemoApplication", "ab config get. changed = "
                                                              + isNewUser + " abConfig = " + abConfigVids);
                                                  }
                                              });
    }

    /**
     * Replaces any earlier listener. Passing null turns the notification off, but the exit in the
     * anti-addiction handler still happens.
     */
    public static void setOnTriggerAntiAddiction(onTriggerAntiAddiction event) {
        mOnTriggerAntiAddiction = event;
    }

    /**
     * The callback is called without a null check, so it must be non-null. On success it receives
     * true, 1 and "success", and the device real-name check starts right after the callback
     * returns. On failure it receives the SDK's error number and message, and no check runs.
     */
    public static void initOhayooSdk(Activity activity, onInitComplete callback) {
        mActivity = activity;
        LGSDKCore.init(activity, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceId, String installId, String ssId, String uuId) {
                Log.e(TAG, "sdk init success");
                // Stored before the callback runs, so code inside the callback can already read
                // myDeviceID.
                myDeviceID = deviceId;
                callback.onComplete(true, 1, "success");
                checkDeviceRealName();
            }
            @Override
            public void onInitFailed(int errno, String message) {
                Log.e(TAG, "sdk init failed, code = "+errno+" message = "+message);
                callback.onComplete(false, errno, message);
            }
        });
    }

    public static void realNameAuth(Activity activity)
    {
        Log.d(TAG, "调用实名认证接口");
        LGSDKDevKit.getRealNameManager().realNameAuth(activity);
    }

    /**
     * Both outcomes are only logged; the validity and adult flags are not kept anywhere in this
     * class.
     */
    public static void checkDeviceRealName() {
        LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Log.d(TAG, "isRealNameVaild onsuc:" + isRealNameValid + ".isAdult:" + isAdult);
            }

            @Override
            public void onFail(int errCode, String message) {
                Log.d(TAG, "isRealNameVaild onfail:" + errCode + ",:" + message);
            }
        });
    }

    public static void openUserProtocol()
    {
        LGSDKDevKit.openUserProtocol();
    }

    public static void openPrivacyProtocol()
    {
        LGSDKDevKit.openPrivacyProtocol();
    }

    public static void openIdentifyProtocol()
    {
        LGSDKDevKit.openIdentifyProtocol();
    }

    /**
     * The flag is inverted before it reaches the SDK: true disables personalized ads and false
     * enables them.
     */
    public static void blockPersonalizedAds(boolean bBlock)
    {
        LGSDKDevKit.getPersonalProtectionService().setPersonalizedAdsEnabled(!bBlock);
    }

    public static void queryDevicePrivacyInfo()
    {
        LGSDKDevKit.getDeviceInfoService().queryDevicePrivacyInfo(new IQueryDevicePrivacyInfoCallback() {
            @Override
            public void onQuerySuccess(String message) {
                Log.e(TAG, "QUERY_DEVICE_INFO : " + message);
            }

            @Override
            public void onFail(int errCode, String message) {
                Log.e(TAG, "QUERY_DEVICE_INFO : --code = " + errCode + "---message = " + message);
            }
        });
    }

    public static void closeDeviceInfo()
    {
        LGSDKDevKit.getDeviceInfoService().closeDeviceInfo(new ICloseDeviceInfoCallback() {
            @Override
            public void onSuccess(String message) {
                Log.e(TAG, "CLOSE_DEVICE_INFO : 注销成功 " + "-message = " + message);
            }

            @Override
            public void onFail(int errCode, String message) {
                Log.e(TAG, "CLOSE_DEVICE_INFO : --code = " + errCode + "---message = " + message);
            }
        });
    }

    /**
     * Both window callbacks are empty, so opening and closing the settings window triggers nothing
     * in this class.
     */
    public static void openPersonalPrivacySettingWindow()
    {
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
    }
}
