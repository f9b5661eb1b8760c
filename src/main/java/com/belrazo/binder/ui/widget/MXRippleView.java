/*
 * Draws concentric outline circles that grow from the view's half-width to a multiple of it and
 * fade as they grow. A ValueAnimator drives currentRadius from baseRadius to baseRadius times
 * maxRadiusMultiple and invalidates on each frame, and onDraw derives every trailing circle from
 * that one value. start and stop control the animator. The running flag lets a detached view
 * resume animating when it is attached again.
 */
package com.belrazo.binder.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.belrazo.binder.R;

import java.util.ArrayList;
import java.util.List;

public class MXRippleView extends View implements Animator.AnimatorListener {
    private float centerX;
    private float centerY;
    private int baseRadius;

    private int currentRadius;
    private float maxRadiusMultiple;
    private int color;
    private float[] circleOffsets;
    private ValueAnimator animator;
    private int repeatTimes;
    private int repeatCount;
    private int duration;
    private int circleNum;
    private float strokeWidth;
    private List<Paint> paints = new ArrayList<>();
    private boolean running;

    public MXRippleView(Context context) {
        this(context, null);
    }

    public MXRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RippleView, 0, 0);
        strokeWidth = typedArray.getDimension(R.styleable.RippleView_stroke_width, 1);
        duration = typedArray.getInteger(R.styleable.RippleView_ripple_duration, 4000);
        // -1 equals ValueAnimator.INFINITE, so by default the ripple repeats until stopped.
        repeatCount = typedArray.getInteger(R.styleable.RippleView_repeat_count, -1);
        circleNum = typedArray.getInteger(R.styleable.RippleView_circle_num, 3);
        maxRadiusMultiple = typedArray.getFloat(R.styleable.RippleView_max_radius_multiple, 1.4f);
        color = typedArray.getColor(R.styleable.RippleView_circle_color, 0xffff0000);
        typedArray.recycle();
    }

    private void init() {
        // baseRadius is still 0 here; the real value arrives in onSizeChanged.
        currentRadius = baseRadius;
        circleOffsets = new float[circleNum];
        for (int i = 0; i < circleNum; i++) {
            circleOffsets[i] = 0;
            paints.add(getPaint());
        }
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        return paint;
    }

    public void start() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setInterpolator(new LinearInterpolator());
            // If start runs before the first size change, these values are 0 to 0; onSizeChanged
            // replaces them once the width is known.
            animator.setIntValues(baseRadius, (int) (baseRadius * maxRadiusMultiple));
            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentRadius = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(this);
            running = true;
            animator.start();
        }else if(!animator.isRunning()) {
            animator.start();
            running = true;
        }
    }

    public void stop() {
        if(animator!=null) {
            // end() jumps to the final value and fires onAnimationEnd, which resets repeatTimes;
            // the radius is then put back to the base.
            animator.end();
            currentRadius = baseRadius;
            running = false;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        repeatTimes = 0;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Counts completed cycles. Once it is above zero, trailing circles keep drawing from their
        // stored radii instead of waiting to appear.
        repeatTimes++;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Alpha runs from 100 at the base radius down to 0 at the maximum, on a scale of 255.
            // For example, base 100, multiple 1.4 and current 120 give 100 - 50 = 50.
            paints.get(0).setAlpha(100 - (int) ((currentRadius - baseRadius) * 1.0f / (baseRadius * maxRadiusMultiple - baseRadius) * 100));
            canvas.drawCircle(centerX, centerY, currentRadius, paints.get(0));

            // Spacing between circles: with base 100, multiple 1.4 and 3 circles it is 0.4 / 3 *
            // 100 = 13.33 px.
            float interval = (maxRadiusMultiple - 1) / circleNum * baseRadius;

            for (int i = 1; i < circleNum; i++) {
                // At current 120, circle 1 is drawn at 120 - 13.33 = 106.67 with alpha 100 - 16 =
                // 84, and that radius is stored. Circle 2 needs growth above 26.67 and is skipped
                // in the first cycle. In later cycles, while the growth is still under its
                // threshold, a circle continues from its stored radius plus the growth.
                if (currentRadius - baseRadius > interval * i || repeatTimes > 0) {
                    float radius = 0;
                    if (currentRadius - baseRadius > interval * i) {
                        radius = currentRadius - interval * i;
                        circleOffsets[i] = radius;
                    } else {
                        radius = circleOffsets[i] + currentRadius - baseRadius;
                    }
                    paints.get(i).setAlpha(100 - (int) ((radius - baseRadius) / ((maxRadiusMultiple - 1) * baseRadius) * 100));
                    canvas.drawCircle(centerX, centerY, radius, paints.get(i));
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // The ripple is sized from the width only, and the animator's range follows any size
        // change.
        baseRadius = (int) centerX;
        if (animator != null) {
            animator.setIntValues(baseRadius, (int) (baseRadius * maxRadiusMultiple));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running is left set by the cancel in onDetachedFromWindow, so a view that was animating
        // starts again when it is reattached.
        if (running && animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
