/*
 * Stores the personalized-ads flag in its own preferences file, defaulting to true when it was
 * never set, and opens the privacy window over the current activity.
 */
package com.ss.union.game.sdk.core.personalProtection;

import com.ss.union.game.sdk.common.dialog.OperationBuilder;
import com.ss.union.game.sdk.common.util.SPUtils;

/**
 * The player's personal-protection settings: whether ads may be personalized.
 */
public class PersonalProtectionService {
    private static final String PREF_NAME = "lg_personal_protection";
    private static final String KEY_PERSONALIZED_ADS = "personalized_ads";

    public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
        PersonalPrivacyFragment fragment = new PersonalPrivacyFragment();
        fragment.callback = callback;
        new OperationBuilder(fragment).show();
        // onShow is called right after the show request, without waiting for the window to appear.
        callback.onShow();
    }

    public void setPersonalizedAdsEnabled(boolean enabled) {
        SPUtils.getInstance(PREF_NAME).put(KEY_PERSONALIZED_ADS, enabled);
    }

    /**
     * Package-private so the privacy window can read it to set its switch.
     */
    boolean isPersonalizedAdsEnabled() {
        return SPUtils.getInstance(PREF_NAME).getBoolean(KEY_PERSONALIZED_ADS, true);
    }
}
