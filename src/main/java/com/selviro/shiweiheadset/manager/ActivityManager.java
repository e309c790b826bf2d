/*
 * Tracks live activities through the application's lifecycle callbacks, in one list ordered by
 * last resume. Creation appends an activity, each resume moves it to the end and destruction
 * removes it, so getTopActivity returns the most recently resumed activity still alive, or null
 * when none is. init must run on the Application before any activity is created, or the earlier
 * ones are missed.
 */
package com.selviro.shiweiheadset.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, the last resumed one on top.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager sInstance = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mActivities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivities() {
        // Iterates over a copy because finishing can lead to onActivityDestroyed, which removes
        // entries from mActivities while the loop runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Moves it to the top.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
