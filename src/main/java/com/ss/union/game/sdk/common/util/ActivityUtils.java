/*
 * Tracks live activities in a static list ordered by last use. init adds the given activity and,
 * once per Application, registers lifecycle callbacks that move created or resumed activities to
 * the end and drop destroyed ones. getTopActivity reads the end of that list. exit finishes a
 * snapshot of the list before killing the process.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game's live activities, learned from the SDK's init on; the last one is the current one.
 */
public class ActivityUtils {
    private static final List<Activity> activities = new ArrayList<>();
    private static Application application;

    public static void init(Activity current) {
        track(current);
        // Registration happens only the first time a given Application is seen. A second init with
        // the same Application only re-tracks the activity, so the callbacks are not registered
        // twice.
        if (application == current.getApplication()) {
            return;
        }
        application = current.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                track(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                track(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Removing before adding keeps each activity in the list at most once and moves it to the end.
     * For example, with the list [A, B], track(A) gives [B, A].
     */
    private static void track(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when no activity is tracked, for example before init or after every tracked
        // activity is destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes the game's activities and ends the process.
     */
    public static void exit() {
        // Iterates over a copy, so removals made by onActivityDestroyed never touch the list being
        // walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
