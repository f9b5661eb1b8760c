/*
 * OnSendMessageCallback, the host app's handler of sending a message. Declared nowhere in the
 * tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnSendMessageCallback {
}
