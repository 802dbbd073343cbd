/*
 * Robolectric tests of game start and of one SDK window, each run after MainActivity is set up.
 * The first checks the event header's fields against the device's server record and fixed app
 * values, and looks for three log lines from init. The second shows the version window, reads its
 * text and clicks close. The static helpers idle the main looper so pending fragment transactions
 * run before any lookup. DeviceInfoTest shares these helpers.
 */
package com.ae.kungfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.libohayoo.OhayooMgr;
import com.ss.union.game.sdk.core.base.debug.sdkVersion.SdkVersionFragment;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.server.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startInitsSdkAndFillsHeader() throws Exception {
        Robolectric.setupActivity(MainActivity.class);

        EventJSONHeaders headers = EventJSONHeaders.getInstance();
        JSONObject json = headers.getJSONObject();
        assertTrue(headers.isInitSuccess());
        assertEquals(OhayooMgr.myDeviceID, json.getString("bd_did"));
        // install_id is checked against a fresh server lookup made with the same device id.
        assertEquals(PlatformServer.device(OhayooMgr.myDeviceID).installId, json.getString("install_id"));
        assertFalse(json.getString("device_brand").isEmpty());
        assertEquals("1.0.3", json.getString("app_version"));
        assertEquals("Kung Fu", json.getString("display_name"));
        assertEquals("100001", json.getString("local_app_id"));
        assertEquals(headers.getOpenUDID(null), json.getString("openudid"));
        assertTrue(logged("MainActivity", "sdk init complete: true, code = 1, msg = success"));
        assertTrue(logged("DemoApplication", "changed = true abConfig = "));
        assertTrue(logged("OhayooMgr", "isRealNameVaild onsuc:false.isAdult:false"));
    }

    @Test
    public void versionWindowShowsItsTextAndCloses() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        SdkVersionFragment.showVersionDialog();

        TextView content = (TextView) view(activity, "SdkVersionFragment", "id_lg_fragment_sdk_version_content");
        assertTrue(content.getText().toString().startsWith("LightGameSDK：2.4.4.1\n"));

        view(activity, "SdkVersionFragment", "id_lg_fragment_sdk_version_close").performClick();
        assertTrue(closed(activity, "SdkVersionFragment"));
    }

    static boolean closed(Activity activity, String window) {
        // Idling first lets the dismissal's fragment transaction complete; without it, the tag
        // could still be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentByTag(window) == null;
    }

    /** A view of the SDK window shown under the tag, looked up by name as the SDK does. */
    static View view(Activity activity, String window, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the dialog's view tree, not the activity's, resolving the id by resource name
        // as BaseFragment does.
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(window);
        return fragment.getDialog().findViewById(
                activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Matches by substring across every log entry for the tag, so the text may be any part of a
     * longer message.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
