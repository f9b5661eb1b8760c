/*
 * One handler on the main thread for code that runs elsewhere and has to reach the UI thread
 * (MXNotificationHelper hands pushes that arrive off the UI thread to it). Declared nowhere in the
 * tree; written from its callers.
 */
package com.belrazo.binder.model;

import android.os.Handler;
import android.os.Looper;

public class HandlerOnUIThread {
    private static HandlerOnUIThread instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HandlerOnUIThread getInstance() {
        if (instance == null) {
            instance = new HandlerOnUIThread();
        }
        return instance;
    }

    /** Runs the task on the main thread as soon as it gets there, with no delay. */
    public void postImmediately(Runnable task) {
        handler.post(task);
    }
}
