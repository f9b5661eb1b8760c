/*
 * Stands in for the chat engine's native tracer hook that hears each log meant for the server;
 * the tree lacks the tracer.
 */
package com.belrazo.mxtracer;

public interface OnServerLogListener {

    void onOutputServerLog(String tag, int level, String message);
}
