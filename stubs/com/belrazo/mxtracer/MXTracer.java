/*
 * Stands in for the chat engine's native tracer (libmxtracer), which the tree lacks: logs go to
 * android.util.Log; a server log goes to the listener set, if any (no chat server takes it).
 */
package com.belrazo.mxtracer;

import android.util.Log;

public class MXTracer {

    private static MXLogLevel logLevel = MXLogLevel.Info;
    private static OnServerLogListener serverLogListener;

    public static void setLogLevel(MXLogLevel level) {
        logLevel = level;
    }

    public static void setServerLogListener(OnServerLogListener listener) {
        serverLogListener = listener;
    }

    public static void outputNativeLog(String tag, MXLogLevel level, String message) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        if (level == MXLogLevel.Error) {
            Log.e(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void outputServerLog(String tag, String message) {
        OnServerLogListener listener = serverLogListener;
        if (listener != null) {
            listener.onOutputServerLog(tag, MXLogLevel.Info.ordinal(), message);
        }
    }
}
