/*
 * Robolectric tests that drive the SDK through the game-facing manager after MainActivity has
 * started it. One test runs a query, a delete and a second query, matching the manager's log text
 * each time. The other checks that each protocol call starts a VIEW intent for its own page.
 */
package com.ae.kungfu;

import static com.ae.kungfu.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.libohayoo.OhayooMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void queryThenCloseDeviceInfo() {
        Robolectric.setupActivity(MainActivity.class);
        OhayooMgr.queryDevicePrivacyInfo();
        // The trailing comma makes the match end right after the device id, so an id that only
        // starts with it cannot pass.
        assertTrue(logged("OhayooMgr", "QUERY_DEVICE_INFO : device_id=" + OhayooMgr.myDeviceID + ","));

        OhayooMgr.closeDeviceInfo();
        assertTrue(logged("OhayooMgr", "CLOSE_DEVICE_INFO : 注销成功 "));
        OhayooMgr.queryDevicePrivacyInfo();
        // After the delete, the same query must log the error code and message in this form.
        assertTrue(logged("OhayooMgr", "QUERY_DEVICE_INFO : --code = 40002---message = 设备不存在"));
    }

    @Test
    public void protocolsOpenTheirOwnPages() {
        Robolectric.setupActivity(MainActivity.class);
        OhayooMgr.openUserProtocol();
        assertEquals("https://example.com/kungfu/protocol/user_protocol.html", opened());
        OhayooMgr.openPrivacyProtocol();
        assertEquals("https://example.com/kungfu/protocol/privacy_protocol.html", opened());
        OhayooMgr.openIdentifyProtocol();
        assertEquals("https://example.com/kungfu/protocol/identify_protocol.html", opened());
    }

    private static String opened() {
        // Each call takes the next started intent, so the three asserts in the protocol test read
        // the intents in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
