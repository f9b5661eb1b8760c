/*
 * OnLeaveMeetFloatViewListener, told when a meeting leaves its floating view. Declared nowhere in
 * the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnLeaveMeetFloatViewListener {
}
