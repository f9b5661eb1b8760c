/*
 * OnHeaderBarHeightChangedCallback, told when the conversation's header bar changes height.
 * Declared nowhere in the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnHeaderBarHeightChangedCallback {

    void onHeightChanged(int headerBarHeight, int parentTop);
}
