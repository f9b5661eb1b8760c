/*
 * Stands in for the chat engine's logger interface (com.belrazo.sdk.Logger), which the tree lacks:
 * what MxSession.setLogger hands to com.belrazo.util.Log.
 */
package com.belrazo.sdk;

public interface Logger {

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
