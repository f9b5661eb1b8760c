/*
 * What a horizontally scrolling list asks of the view it scrolls (ScrollableTarget): set its
 * horizontal scroll, tell whether it is hardware accelerated, and post work to it. Declared
 * nowhere in the tree; written from its two implementations, ScrollViewAdapter (plain posting)
 * and AnimationPostingView (posting on the next animation frame).
 */
package com.belrazo.scrollhelper;

import android.view.View;

public class ScrollHelper {

    public abstract static class ScrollableTarget {

        protected final View view;

        protected ScrollableTarget(View view) {
            this.view = view;
        }

        public abstract void scrollHorizontally(int position);

        public abstract boolean isAccelerated();

        /** Runs the work on the view's thread, after what is already queued there. */
        public void post(Runnable runnable) {
            view.post(runnable);
        }
    }
}
