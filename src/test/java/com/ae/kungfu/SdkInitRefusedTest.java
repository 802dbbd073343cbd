/*
 * Checks that SDK initialisation fails when the app's manifest metadata lacks lg_app_id: the
 * callback reports failure with the bad-request code and message, no device ID is kept, no
 * real-name check is logged, and the event header does not initialise.
 */
package com.ae.kungfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.example.libohayoo.OhayooMgr;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkInitRefusedTest {

    @Test
    public void initWithoutAppIdFailsAndLeavesHeaderUnfilled() {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the key from the package info served by the shadow package manager means init
        // finds no app ID, and PlatformServer.register refuses a blank app ID with
        // CODE_BAD_REQUEST.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("lg_app_id");
        // A one-element array lets the anonymous callback hand back its arguments; it stays null
        // if the callback never runs, which fails the assertion below.
        final List<?>[] result = new List<?>[1];
        OhayooMgr.initOhayooSdk(Robolectric.setupActivity(Activity.class), new OhayooMgr.onInitComplete() {
            @Override
            public void onComplete(boolean isSuccess, int code, String msg) {
                result[0] = Arrays.asList(isSuccess, code, msg);
            }
        });
        assertEquals(Arrays.asList(false, PlatformServer.CODE_BAD_REQUEST, "缺少应用ID或设备标识"), result[0]);
        // A failed init must leave the device ID as the empty string.
        assertEquals("", OhayooMgr.myDeviceID);
        assertFalse(GameStartTest.logged("OhayooMgr", "isRealNameVaild"));

        // did and iid alone don't make the header: its device fields come only after SDK init
        EventJSONHeaders headers = EventJSONHeaders.getInstance();
        headers.updateDid("did");
        headers.updateIid("iid");
        assertFalse(headers.init());
    }
}
