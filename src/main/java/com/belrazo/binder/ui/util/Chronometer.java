/*
 * A timer without a view: counts the time elapsed since its base (a SystemClock.elapsedRealtime
 * value, as the platform Chronometer's) and, while started, tells its listener the elapsed hours,
 * minutes and seconds once a second on the main thread (the clip recorder's duration, the meeting
 * screen). reset stops it and sets the base to now. Declared nowhere in the tree; written from its
 * callers (PageDetailActionPanel, LiveMeetView).
 */
package com.belrazo.binder.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Chronometer {

    public interface OnChronometerTickListener {
        void onChronometerTick(long hour, long minute, long second);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long base = SystemClock.elapsedRealtime();
    private boolean running;
    private OnChronometerTickListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                dispatchTick();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static Chronometer createInstance() {
        return new Chronometer();
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.listener = listener;
    }

    public void setBase(long base) {
        this.base = base;
    }

    public long getBase() {
        return base;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        base = SystemClock.elapsedRealtime();
    }

    private void dispatchTick() {
        if (listener != null) {
            long seconds = (SystemClock.elapsedRealtime() - base) / 1000;
            listener.onChronometerTick(seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
    }
}
