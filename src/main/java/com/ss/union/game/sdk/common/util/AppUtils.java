/*
 * Reports whether the app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
