package com.ss.union.game.sdk.common.util;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application, learned in the SDK's init.
 */
public class GlobalApplicationUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
