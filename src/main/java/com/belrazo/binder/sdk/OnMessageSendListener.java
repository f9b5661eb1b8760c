/*
 * OnMessageSendListener, told of a chat message being sent. Declared nowhere in the tree; written
 * from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnMessageSendListener {
}
