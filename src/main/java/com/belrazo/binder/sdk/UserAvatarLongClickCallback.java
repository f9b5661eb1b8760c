/*
 * UserAvatarLongClickCallback, told of a long press on a user's avatar. Declared nowhere in the
 * tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface UserAvatarLongClickCallback {
}
