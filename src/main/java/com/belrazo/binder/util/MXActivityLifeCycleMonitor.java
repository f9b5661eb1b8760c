/*
 * Keeps the app's live activities in order, the top one last. Declared nowhere in the tree;
 * written from its callers: ChatClient initialises and registers it with the Application,
 * ApplicationDelegate asks for the top activity, the telravan shell for the list.
 */
package com.belrazo.binder.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MXActivityLifeCycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static final MXActivityLifeCycleMonitor INSTANCE = new MXActivityLifeCycleMonitor();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    private boolean registered;

    public static MXActivityLifeCycleMonitor getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        this.application = application;
    }

    public void register() {
        if (application != null && !registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public synchronized List<Activity> getActivitiesList() {
        return new ArrayList<>(activities);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
