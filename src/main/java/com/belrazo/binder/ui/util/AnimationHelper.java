/*
 * Slides the page and meeting bars in and out. Declared nowhere in the tree; written from its
 * callers: translateY moves a view to the given vertical offset and leaves it with the given
 * visibility (shown before it slides in, hidden once it has slid out).
 */
package com.belrazo.binder.ui.util;

import android.view.View;

public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static void translateY(final View view, int translationY, final int visibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().translationY(translationY).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        }).start();
    }
}
