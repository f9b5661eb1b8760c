/*
 * The layout that "breathes" around the consultant's avatar on the audio, hold, video and
 * initializing screens: once started with animation on, it scales its content slowly up and down.
 */
package com.zennotor.vcc.android.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BreathLayout extends FrameLayout {

    public enum BreatheMode {
        AVATAR
    }

    private BreatheMode mode = BreatheMode.AVATAR;
    private boolean animate = false;
    private ObjectAnimator animator;

    public BreathLayout(Context context) {
        this(context, null);
    }

    public BreathLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreatheMode getMode() {
        return mode;
    }

    public void setMode(BreatheMode mode) {
        this.mode = mode;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void start() {
        if (!animate || animator != null) {
            return;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.08f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.08f));
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
