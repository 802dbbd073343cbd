/*
 * Passes this activity to the SDK manager's init and logs the result callback under the tag
 * MainActivity. GameStartTest searches for this log line to confirm init succeeded.
 */
package com.ae.kungfu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.example.libohayoo.OhayooMgr;

/**
 * The game's launcher activity: starts the SDK as the game's engine does.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OhayooMgr.initOhayooSdk(this, new OhayooMgr.onInitComplete() {
            @Override
            public void onComplete(boolean isSuccess, int code, String msg) {
                // The device id is read from the manager's static field when the callback runs,
                // not when init was requested.
                Log.d(TAG, "sdk init complete: " + isSuccess + ", code = " + code + ", msg = " + msg
                        + ", device id = " + OhayooMgr.myDeviceID);
            }
        });
    }
}
