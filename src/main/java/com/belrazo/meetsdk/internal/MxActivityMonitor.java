/*
 * Tracks which activity of the app is in front and whether the app as a whole has gone to the
 * background, by listening to activity lifecycle callbacks. It is a lazily created singleton.
 * `initialize` registers it with the Application, and `cleanup` unregisters it. Resume and stop
 * events recompute the background flag by asking `ActivityManager` whether this package's process
 * is in the foreground. A single listener hears about top-activity changes and about transitions
 * of the background flag.
 */
package com.belrazo.meetsdk.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrazo.util.Log;

import java.util.List;

public class MxActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static MxActivityMonitor sInstance = null;
    public Application mApp;
    public Activity mTopActivity;
    public OnActivityChangeListener mListener;
    public boolean mIsAppBackground;
    private static String TAG = "MxActivityMonitor";

    private MxActivityMonitor() {
    }

    public static MxActivityMonitor getInstance() {
        Log.w(TAG, "getInstance");
        if (sInstance == null) {
            sInstance = new MxActivityMonitor();
        }

        return sInstance;
    }

    /**
     * Clears the listener and drops the singleton, but does not unregister from the Application;
     * `cleanup` must be called for that.
     */
    public static void releaseInstance() {
        Log.w(TAG, "releaseInstance");
        if (sInstance != null) {
            sInstance.setOnActivityChangeListener(null);
        }

        sInstance = null;
    }

    public void cleanup() {
        Log.w(TAG, "cleanup");
        if (mApp != null) {
            mApp.unregisterActivityLifecycleCallbacks(this);
            mApp = null;
        }
    }

    public Activity getTopActivity() {
        Log.w(TAG, "getTopActivity mTopActivity=" + mTopActivity);
        return mTopActivity;
    }

    /**
     * The field is assigned before the null check, so a null argument leaves `mApp` null and
     * throws before anything is registered.
     */
    public void initialize(Application app) throws Exception {
        mApp = app;
        if (mApp == null) {
            throw new Exception("Invalid Application Context!");
        }

        mApp.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Check if the app is running on background. For example, user press HOME button to out
     *
     * @return whether the app is on background
     */
    public boolean isAppBackground() {
        return mIsAppBackground;
    }

    /**
     * Scans running processes for one whose name equals this package name and whose importance is
     * `IMPORTANCE_FOREGROUND`. It reports false when there is no Application, or when the process
     * list is null.
     */
    private boolean isAppInForeground() {
        if (mApp == null) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        final String packageName = mApp.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.w(TAG, "onActivityCreated activity=" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.w(TAG, "onActivityStarted activity=" + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.w(TAG, "onActivityResumed activity=" + activity);
        // The listener hears the new top activity together with the background flag from before it
        // is recomputed. For example, on returning from the home screen it first receives `true`,
        // then `onAppStateChanged(false)`.
        mTopActivity = activity;
        if (mListener != null) {
            mListener.onActivityChanged(mIsAppBackground, activity);
        }

        // The listener is notified only on an actual change of the flag, not on every resume.
        boolean anAppBackground = !isAppInForeground();
        if (mIsAppBackground != anAppBackground) {
            mIsAppBackground = anAppBackground;


            if (mListener != null) {
                mListener.onAppStateChanged(anAppBackground, mTopActivity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.w(TAG, "onActivityPaused activity=" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.w(TAG, "onActivityStopped activity=" + activity);

        // Stopping is where leaving the app is detected, because the last visible activity stops
        // once the process drops out of the foreground.
        boolean anAppBackground = !isAppInForeground();
        if (mIsAppBackground != anAppBackground) {
            mIsAppBackground = anAppBackground;

            if (mListener != null) {
                mListener.onAppStateChanged(anAppBackground, mTopActivity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.w(TAG, "onActivitySaveInstanceState activity=" + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.w(TAG, "onActivityDestroyed activity=" + activity);
        // Only the tracked top activity clears the reference; destroying some other activity
        // leaves it untouched. The listener then gets a null activity.
        if (mTopActivity == activity) {
            mTopActivity = null;
            if (mListener != null) {
                mListener.onActivityChanged(mIsAppBackground, null);
            }
        }
    }


    public void setOnActivityChangeListener(OnActivityChangeListener l) {
        mListener = l;
    }

    public interface OnActivityChangeListener {
        public void onActivityChanged(boolean isBackground, Activity activity);

        public void onAppStateChanged(boolean isBackground, Activity activity);
    }
}
