/*
 * Stands in for the chat engine's logger (com.belrazo.util.Log), which the tree lacks: the
 * engine's levels with slf4j-style "{}" arguments (a trailing Throwable is the throwable), handed
 * to the Logger that MxSession installs, else to android.util.Log.
 */
package com.belrazo.util;

import com.belrazo.sdk.Logger;

public final class Log {

    private static volatile Logger sLogger;

    private Log() {
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    private static final int V = 2, D = 3, I = 4, W = 5, E = 6;

    private static void log(int level, String tag, String msg, Throwable tr) {
        Logger logger = sLogger;
        if (logger == null) {
            String text = tr == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(tr);
            android.util.Log.println(level, tag, String.valueOf(text));
            return;
        }
        switch (level) {
            case V: if (tr == null) logger.v(tag, msg); else logger.v(tag, msg, tr); break;
            case D: if (tr == null) logger.d(tag, msg); else logger.d(tag, msg, tr); break;
            case I: if (tr == null) logger.i(tag, msg); else logger.i(tag, msg, tr); break;
            case W: if (tr == null) logger.w(tag, msg); else logger.w(tag, msg, tr); break;
            default: if (tr == null) logger.e(tag, msg); else logger.e(tag, msg, tr); break;
        }
    }

    static FormattingTuple format(String pattern, Object[] args) {
        if (pattern == null || args == null || args.length == 0) {
            return new FormattingTuple(pattern, args, null);
        }
        Throwable tr = args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        StringBuilder sb = new StringBuilder();
        int from = 0, used = 0;
        int at;
        while ((at = pattern.indexOf("{}", from)) >= 0 && used < args.length) {
            sb.append(pattern, from, at).append(args[used++]);
            from = at + 2;
        }
        sb.append(pattern.substring(from));
        return new FormattingTuple(sb.toString(), args, used < args.length ? tr : null);
    }

    private static void logf(int level, String tag, String pattern, Object... args) {
        FormattingTuple t = format(pattern, args);
        log(level, tag, t.getMessage(), t.getThrowable());
    }

    public static void v(String tag, String msg) { log(V, tag, msg, null); }
    public static void v(String tag, String msg, Throwable tr) { log(V, tag, msg, tr); }
    public static void v(String tag, String pattern, Object... args) { logf(V, tag, pattern, args); }

    public static void d(String tag, String msg) { log(D, tag, msg, null); }
    public static void d(String tag, String msg, Throwable tr) { log(D, tag, msg, tr); }
    public static void d(String tag, String pattern, Object... args) { logf(D, tag, pattern, args); }

    public static void i(String tag, String msg) { log(I, tag, msg, null); }
    public static void i(String tag, String msg, Throwable tr) { log(I, tag, msg, tr); }
    public static void i(String tag, String pattern, Object... args) { logf(I, tag, pattern, args); }

    public static void w(String tag, String msg) { log(W, tag, msg, null); }
    public static void w(String tag, String msg, Throwable tr) { log(W, tag, msg, tr); }
    public static void w(String tag, String pattern, Object... args) { logf(W, tag, pattern, args); }

    public static void e(String tag, String msg) { log(E, tag, msg, null); }
    public static void e(String tag, String msg, Throwable tr) { log(E, tag, msg, tr); }
    public static void e(String tag, String pattern, Object... args) { logf(E, tag, pattern, args); }
}
