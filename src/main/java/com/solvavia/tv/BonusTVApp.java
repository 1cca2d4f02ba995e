/*
 * Keeps track of which activity is in front, so other code can reach it through
 * getCurrentActivity. onCreate registers the application itself as the lifecycle listener.
 * Creating or resuming an activity sets the field, and destroying one clears it only when it is
 * the activity held.
 */
package com.solvavia.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application: it keeps the activity that is shown, which MediaButtonsService sends media keys
 * to.
 */
public class BonusTVApp extends Application implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration none of the callbacks below run, and currentActivity stays
        // null.
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        // The check stops a late destroy of an older activity from clearing a newer one that was
        // already created or resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
