/*
 * Drives the SDK's personal privacy window under Robolectric, opened once through the SDK's
 * protection service with a callback and once through OhayooMgr, checking the ads switch, the
 * close button and whether the switch state carries over to a later opening. Views are found by id
 * name inside the fragment using the view and closed helpers from GameStartTest.
 */
package com.ae.kungfu;

import static com.ae.kungfu.GameStartTest.closed;
import static com.ae.kungfu.GameStartTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.example.libohayoo.OhayooMgr;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWindowTest {
    /**
     * Each test gets a new MainActivity, and the helpers search this activity for the privacy
     * fragment.
     */
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Looked up on every call rather than cached, so a reading taken after the window is reopened
     * comes from the window then shown.
     */
    private CompoundButton adsSwitch() {
        return (CompoundButton) view(activity, "PersonalPrivacyFragment", "id_lg_personal_privacy_ads_switch");
    }

    @Test
    public void windowShowsAndCloses() {
        final StringBuilder calls = new StringBuilder();
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
                calls.append("show ");
            }

            @Override
            public void onClose() {
                calls.append("close");
            }
        });
        // With no block set, the window opens with the ads switch on.
        assertTrue(adsSwitch().isChecked());
        view(activity, "PersonalPrivacyFragment", "id_lg_personal_privacy_close").performClick();
        assertTrue(closed(activity, "PersonalPrivacyFragment"));
        // Passes only if onShow ran before onClose, each exactly once; the trailing space in "show
        // " is what makes this exact string.
        assertEquals("show close", calls.toString());
    }

    @Test
    public void blockedAdsShowOffAndTheSwitchIsKept() {
        // The block must be set before the window opens, so that the switch starts off.
        OhayooMgr.blockPersonalizedAds(true);
        OhayooMgr.openPersonalPrivacySettingWindow();
        assertFalse(adsSwitch().isChecked());
        adsSwitch().performClick();
        view(activity, "PersonalPrivacyFragment", "id_lg_personal_privacy_close").performClick();
        assertTrue(closed(activity, "PersonalPrivacyFragment"));

        // After the click and close, reopening must show the switch on, so the choice made in the
        // window outlives the earlier block instead of being reset to off.
        OhayooMgr.openPersonalPrivacySettingWindow();
        assertTrue(adsSwitch().isChecked());
    }
}
