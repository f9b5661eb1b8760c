/*
 * OnEnterMeetFloatViewListener, told when a meeting shrinks to its floating view. Declared
 * nowhere in the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnEnterMeetFloatViewListener {
}
