/*
 * OnMessageReceivedCallback, told of a received chat message. Declared nowhere in the tree;
 * written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnMessageReceivedCallback {
}
