/*
 * Writes debug and error lines to the Android log under the tag LGEvent; a null Throwable logs
 * just the message.
 */
package com.ss.union.game.sdk.core.base.event;

import android.util.Log;

public class EventLogger {
    private static final String TAG = "LGEvent";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message, Throwable t) {
        Log.d(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
