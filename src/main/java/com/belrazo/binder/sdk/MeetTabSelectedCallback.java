/*
 * MeetTabSelectedCallback, told when the meetings tab is selected. Declared nowhere in the tree;
 * written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface MeetTabSelectedCallback {
}
