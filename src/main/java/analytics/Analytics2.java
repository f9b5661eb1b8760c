/*
 * The capture SDK's analytics events (the SDK's class; the tree lacked it): each page view or
 * event goes as an explicit broadcast to the receiver class the host sets through
 * IntegrateHKIDApi.setGaReceiverClass, like the audit log; with no receiver set, nothing is sent.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import com.telletro.utils.IntegrateHKIDApi;

public final class Analytics2 {
    public static final String EXTRA_EVENT_TYPE = "tlk.ga.event.type";
    public static final String EXTRA_EVENT_NAME = "tlk.ga.event.name";

    private Analytics2() {
    }

    public static void logEvent(Context context, String type, String name) {
        Class<?> receiver = IntegrateHKIDApi.getGaReceiverClass();
        if (receiver == null) return;
        Intent intent = new Intent(context, receiver);
        intent.putExtra(EXTRA_EVENT_TYPE, type);
        intent.putExtra(EXTRA_EVENT_NAME, name);
        context.sendBroadcast(intent);
    }
}
