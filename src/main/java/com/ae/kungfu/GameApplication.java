/*
 * Hands the game's Application to the SDK manager's initSdk once, as the process starts.
 */
package com.ae.kungfu;

import android.app.Application;

import com.example.libohayoo.OhayooMgr;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OhayooMgr.initSdk(this);
    }
}
