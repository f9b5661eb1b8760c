/*
 * Told of a swipe on a chat screen, with the swipe's type. Declared nowhere in the tree; written
 * from its implementation, BinderFragment.
 */
package com.belrazo.binder.sdk;

public interface OnSwipeActionListener {

    void onSwipe(int swipeType);
}
