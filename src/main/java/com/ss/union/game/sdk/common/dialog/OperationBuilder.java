package com.ss.union.game.sdk.common.dialog;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ActivityUtils;

/**
 * Shows an SDK window over an activity.
 */
public class OperationBuilder {
    private final BaseFragment fragment;

    public OperationBuilder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the window over the game's current activity.
     */
    public void show() {
        show(ActivityUtils.getTopActivity());
    }

    public void show(Activity activity) {
        if (fragment.initArgument(fragment.getArguments())) {
            fragment.show(activity.getFragmentManager(), fragment.getClass().getSimpleName());
        }
    }
}
