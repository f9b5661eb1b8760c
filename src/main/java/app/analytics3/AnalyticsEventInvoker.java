/*
 * Invoker whose invoke only casts the listener to AnalyticsListener, so a listener of another type
 * throws ClassCastException.
 */
package app.analytics3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker implements com.google.android.exoplayer2.util.ListenerSet.Event {

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * For example ("x", 3, "/", 4) gives "x3/4".
     */
    public static String formatEvent(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime) {
    }
}
