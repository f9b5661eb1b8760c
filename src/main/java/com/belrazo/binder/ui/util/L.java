/*
 * The production-log sender TimelineListFragment's hidden menu entry uses. Declared nowhere in the
 * tree; written from that caller: the logs go out as a message with the subject and body it builds
 * (product, version, device), through the system's share sheet. The app keeps no log file to attach.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;

public final class L {

    private L() {
    }

    public static void sendLogs(Context context, String subject, String body) {
        if (context != null) {
            UIDevice.shareText(context, subject, body);
        }
    }
}
