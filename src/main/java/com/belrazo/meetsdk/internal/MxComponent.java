/*
 * A part of a meeting session (audio, video, chat, screen share, file presenting) as the session
 * core drives it: told when the session reconnects, is reconnecting, or gave up reconnecting;
 * whether it is still usable; its cleanup; and its lines for the server log. Declared nowhere in
 * the tree; written from the providers that implement it and MxSessionCoreImpl, which keeps them.
 */
package com.belrazo.meetsdk.internal;

public interface MxComponent {

    boolean isComponentValid();

    void cleanup();

    void onSessionReconnected();

    void onSessionReconnecting();

    void onSessionReconnectingTimeout();

    void postLogToServer(String msg);
}
