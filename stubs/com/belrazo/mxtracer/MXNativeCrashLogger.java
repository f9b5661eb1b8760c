/*
 * Stands in for the chat engine's native crash logger, which the tree lacks: with no native
 * library there is no native crash to record, so initialising it does nothing.
 */
package com.belrazo.mxtracer;

import android.content.Context;

public class MXNativeCrashLogger {

    public static void initializeLogger(Context context, String folder) {
    }
}
