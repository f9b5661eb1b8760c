/*
 * Scroll adapter whose post runs the runnable on the view's next animation frame, through
 * View.postOnAnimation.
 */
package com.belrazo.view;

import android.view.View;

import com.belrazo.scroll.ScrollViewAdapter;

public class AnimationPostingView extends ScrollViewAdapter {
    public AnimationPostingView(View view) {
        super(view);
    }

    @Override
    public void post(Runnable runnable) {
        this.view.postOnAnimation(runnable);
    }
}
