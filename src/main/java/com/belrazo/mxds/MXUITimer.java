/*
 * A repeating timer on the main (UI) thread: startTimer calls the listener's onTimer every
 * interval until stopTimer; starting it again replaces the earlier schedule. Declared nowhere in
 * the tree; written from MXDSCaptureProvider, which captures a frame of the shared view on each
 * tick (the view's drawing cache must be read on the UI thread).
 */
package com.belrazo.mxds;

import android.os.Handler;
import android.os.Looper;

public class MXUITimer {

    public interface OnTimerListener {
        void onTimer();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void startTimer(final OnTimerListener listener, final long intervalMillis) {
        stopTimer();
        tick = new Runnable() {
            @Override
            public void run() {
                listener.onTimer();
                if (tick == this) {
                    handler.postDelayed(this, intervalMillis);
                }
            }
        };
        handler.postDelayed(tick, intervalMillis);
    }

    public void stopTimer() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
