/*
 * InviteToChatCallback, the host app's handler of an invitation to a chat. Declared nowhere in
 * the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface InviteToChatCallback {
}
