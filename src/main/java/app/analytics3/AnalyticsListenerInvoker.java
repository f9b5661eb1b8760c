/*
 * Invoker whose invoke only casts the listener to AnalyticsListener, plus a helper that
 * concatenates a log message.
 */
package app.analytics3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsListenerInvoker implements com.google.android.exoplayer2.util.ListenerSet.Event {

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; ("a", 1, "-", 2,
     * "b") yields "a1-2b".
     */
    public static StringBuilder buildLogMessage(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder sb = new StringBuilder().append(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    public AnalyticsListenerInvoker(AnalyticsListener.EventTime eventTime) {
    }
}
