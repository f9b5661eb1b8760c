/*
 * Stands in for the meeting engine's desktop-share conference listener (libmxds), which the tree
 * lacks: the conference starting, started, stopped, failing, and the shared screen's size.
 */
package com.belrazo.mxds;

public interface OnDSEventListener {

    void OnDSStarting();

    void OnDSStarted();

    void OnDSStopped();

    void OnDSError(int errorCode, int type);

    void OnDSAttendeeSize(int w, int h);
}
