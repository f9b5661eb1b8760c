/*
 * A listener of chat-client events (session timeout, audit events, meeting changes): it hears each
 * event's value. Declared nowhere in the tree; written from its callers.
 */
package com.belrazo.sdk.common;

public interface EventListener<T> {

    void onEvent(T event);
}
