/*
 * Compares the device's Build.MANUFACTURER with one fixed maker name, ignoring case.
 */
package com.ss.union.game.sdk.common.util;

import android.os.Build;

public class RomUtils {
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
