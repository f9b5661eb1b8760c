/*
 * A simple log sink the host app may give the meeting SDK (MxSession.setLoggerListener): debug,
 * info, warning and error lines with their tag. Declared nowhere in the tree; written from
 * MxSession, whose logger adapter forwards these four calls.
 */
package com.belrazo.meetsdk;

public interface LoggerListener {

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
