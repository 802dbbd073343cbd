/*
 * BaseFragment inflates the layout by name, then calls initView, initData, initListener and
 * loadData in that order. The switch is therefore set from the saved setting before its listener
 * exists, so that first setChecked writes nothing back. Each toggle saves the new value at once.
 * The close button dismisses the window, and onDismiss tells the callback.
 */
package com.ss.union.game.sdk.core.personalProtection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.LGSDKDevKit;

/**
 * The personal privacy setting window: the personalized-ads switch and a close button.
 */
public class PersonalPrivacyFragment extends BaseFragment {

    /**
     * Set by PersonalProtectionService before the window shows. It may be null, which onDismiss
     * allows for.
     */
    LGPersonalWindowCallback callback;
    CompoundButton adsSwitch;
    View closeButton;

    @Override
    protected boolean initArgument(Bundle argument) {
        // Needs no arguments, so OperationBuilder always shows this window.
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_personal_privacy";
    }

    @Override
    protected void initView() {
        adsSwitch = (CompoundButton) findViewById("id_lg_personal_privacy_ads_switch");
        closeButton = findViewById("id_lg_personal_privacy_close");
    }

    @Override
    protected void initData() {
        adsSwitch.setChecked(LGSDKDevKit.getPersonalProtectionService().isPersonalizedAdsEnabled());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        adsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LGSDKDevKit.getPersonalProtectionService().setPersonalizedAdsEnabled(isChecked);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, not only the close button, so onClose fires each time the
        // window goes away.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onClose();
        }
    }
}
