/*
 * Animates an overscroll glow and edge line for one edge of a scrolling view, using a state
 * machine with idle, pulling, pull decay, absorb and recover states. A caller feeds drag distances
 * through onPull, fling velocities through onAbsorb and finger-up through onRelease. Each of these
 * sets start and target alpha and scale values, plus a start time and duration. draw is called per
 * frame: it advances those values along a decelerating curve, moves to the next state when a
 * segment ends, paints the glow and then the edge from the canvas origin, and returns true while
 * more frames are needed. setSize fixes the drawn width, and setOffset with computeBounds gives
 * the area the effect can cover.
 */
package com.belrazo.overscroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.belrazo.binder.R;

public class OverscrollEffect {
  private static final int STATE_IDLE = 0;
  private static final int STATE_PULTTING = 1;
  private static final int STATE_ABSORB = 2;
  private static final int STATE_RECOVER = 3;
  private static final int STATE_PULL_DECAY = 4;

  private final Drawable edgeDrawable;

  private final Drawable glowDrawable;

  private final Interpolator interpolator;

  private final Rect bounds = new Rect();

  private final int direction;
  private final int pullDistance;

  private final int edgeIntrinsicHeight;
  private final int glowIntrinsicHeight;
  private final int glowIntrinsicWidth;

  private final int maxGlowHeight;

  private float totalPull;
  private int edgeHeight;
  private int edgeWidth;
  private int offsetX;
  private int offsetY;

  private float duration;
  private long startTime;

  private float edgeAlphaFrom;
  private float edgeAlphaTo;
  private float edgeAlpha;
  private float edgeScaleFrom;
  private float edgeScaleTo;
  private float edgeScale;

  private float glowAlphaFrom;
  private float glowAlphaTo;
  private float glowAlpha;
  private float glowScaleFrom;
  private float glowScaleTo;
  private float glowScale;

  private int state = STATE_IDLE;

  public OverscrollEffect(Context context, int direction) {
    Resources resources = context.getResources();

    edgeDrawable = resources.getDrawable(R.drawable.hlv_overscroll_edge);

    glowDrawable = resources.getDrawable(R.drawable.hlv_overscroll_glow);

    this.direction = direction;
    this.edgeIntrinsicHeight = edgeDrawable.getIntrinsicHeight();
    this.glowIntrinsicHeight = glowDrawable.getIntrinsicHeight();
    this.glowIntrinsicWidth = glowDrawable.getIntrinsicWidth();

    // The largest glow height is the smaller of 4 times the glow height and that value scaled by
    // height/width*0.6, rounded. For a 64 by 128 glow, factor is 256, 256*64/128*0.6 = 76.8, and
    // the result is 77.
    float factor = 4.0F * glowIntrinsicHeight;
    this.maxGlowHeight = (int)(0.5f + Math.min(
            factor * (float)glowIntrinsicHeight / (float)glowIntrinsicWidth * 0.6F, factor));

    final float density = resources.getDisplayMetrics().density;
    // Converts 300 dp to pixels with rounding; at density 2.0 this gives 600.
    this.pullDistance = (int)(0.5f + 300.0F * density);

    interpolator = new DecelerateInterpolator();
  }

  private void updateAnimation() {
    // Progress is elapsed time over duration, capped at 1, so a finished segment holds its target
    // values until the state changes.
    float t =
            Math.min((AnimationUtils.currentAnimationTimeMillis() - startTime) / duration, 1.0F);
    float dt = interpolator.getInterpolation(t);

    // Each value is a linear blend from its From value to its To value by the decelerated
    // fraction.
    this.edgeAlpha = this.edgeAlphaFrom + dt * (this.edgeAlphaTo - this.edgeAlphaFrom);
    this.edgeScale = this.edgeScaleFrom + dt * (this.edgeScaleTo - this.edgeScaleFrom);

    this.glowAlpha = this.glowAlphaFrom + dt * (this.glowAlphaTo - this.glowAlphaFrom);
    this.glowScale = this.glowScaleFrom + dt * (this.glowScaleTo - this.glowScaleFrom);

    // At the end of a segment, each state starts its successor from the values just reached.
    if (t >= 0.999F) {
      switch (this.state) {
        // A pull holds for 167 ms; if no new pull arrives in that time, everything fades to zero
        // over one second.
        case STATE_PULTTING:
          this.state = STATE_PULL_DECAY;
          this.startTime = AnimationUtils.currentAnimationTimeMillis();
          this.duration = 1000.0F;

          this.edgeAlphaFrom = this.edgeAlpha;
          this.edgeScaleFrom = this.edgeScale;
          this.glowAlphaFrom = this.glowAlpha;
          this.glowScaleFrom = this.glowScale;

          this.edgeAlphaTo = 0.0F;
          this.edgeScaleTo = 0.0F;

          this.glowAlphaTo = 0.0F;
          this.glowScaleTo = 0.0F;
          break;

        case STATE_PULL_DECAY:
          this.edgeScale = dt * (this.edgeScaleTo - this.edgeScaleFrom) * (
                  this.glowScaleTo != 0.0F ? 1.0F / (this.glowScaleTo * this.glowScaleTo) : Float.MAX_VALUE)
                  + this.edgeScaleFrom;
          // The clock is not restarted here, so on the next frame t is still at 1 and recover
          // moves straight to idle.
          this.state = STATE_RECOVER;
          break;

        case STATE_ABSORB:
          // A fling's rise is followed by a one-second fade to zero from wherever it peaked.
          this.state = STATE_RECOVER;

          this.startTime = AnimationUtils.currentAnimationTimeMillis();
          this.duration = 1000.0F;

          this.edgeAlphaFrom = this.edgeAlpha;
          this.edgeScaleFrom = this.edgeScale;

          this.glowAlphaFrom = this.glowAlpha;
          this.glowScaleFrom = this.glowScale;

          this.edgeAlphaTo = 0.0F;
          this.edgeScaleTo = 0.0F;

          this.glowAlphaTo = 0.0F;
          this.glowScaleTo = 0.0F;
          break;

        case STATE_RECOVER:
          this.state = STATE_IDLE;
          break;

      }
    }
  }

  public void setOffset(int x, int y) {
    this.offsetX = x;
    this.offsetY = y;
  }

  public void setSize(int width, int height) {
    this.edgeWidth = width;
    this.edgeHeight = height;
  }

  public void onRelease() {
    // The accumulated pull restarts at zero for the next drag.
    this.totalPull = 0.0F;
    // Only an active pull starts a fade. Releasing while idle, absorbing or recovering leaves the
    // state as it is.
    switch (this.state) {
      case STATE_PULTTING:
      case STATE_PULL_DECAY:
        this.state = STATE_RECOVER;

        this.edgeAlphaFrom = this.edgeAlpha;
        this.edgeScaleFrom = this.edgeScale;

        this.glowAlphaFrom = this.glowAlpha;
        this.glowScaleFrom = this.glowScale;

        this.edgeAlphaTo = 0.0F;
        this.edgeScaleTo = 0.0F;

        this.glowAlphaTo = 0.0F;
        this.glowScaleTo = 0.0F;

        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.duration = 1000.0F;
        break;
    }
  }

  public void reset() {
    this.state = STATE_IDLE;
  }

  public boolean isFinished() {
    return this.state == STATE_IDLE;
  }

  public void onPull(float distance) {
    long t = AnimationUtils.currentAnimationTimeMillis();
    // Pulls are ignored while a pull decay fade is still running.
    if (this.state == STATE_PULL_DECAY && t - this.startTime < this.duration) {
      return;
    }

    if (this.state != STATE_PULTTING) {
      // A fresh pull starts the glow scale at 1 before this pull is added.
      this.glowScale = 1.0F;
    }

    this.state = STATE_PULTTING;

    this.startTime = t;
    this.duration = 167.0F;

    this.totalPull += distance;
    // Edge alpha tracks the total pull within 0.6 to 1, and edge scale tracks 7 times it within
    // 0.5 to 1. For example, a total pull of 0.05 gives alpha max(0.6, 0.05) = 0.6 and scale
    // max(0.5, min(0.35, 1)) = 0.5.
    this.edgeAlpha = this.edgeAlphaFrom = Math.max(0.6F, Math.min(Math.abs(this.totalPull), 1.0F));

    this.edgeScale = this.edgeScaleFrom = Math.max(0.5F, Math.min(Math.abs(7.0F * this.totalPull), 1.0F));
    this.glowAlpha = this.glowAlphaFrom = Math.min(1.0F, this.glowAlpha + 1.1F * Math.abs(distance));

    // Pulling forward while the total is still negative makes this step shrink the glow instead of
    // growing it.
    float newPull = Math.abs(distance);
    if (distance > 0F && this.totalPull < 0F) {
      newPull = -newPull;
    }
    if (this.totalPull == 0.0F) {
      this.glowScale = 0.0F;
    }

    // Glow scale grows by 7 times the step and stays within 0 to 4; from 1.0, a step of 0.1 gives
    // 1.7.
    this.glowScale = this.glowScaleFrom = Math.min(4.0F, Math.max(0.0F, newPull * 7.0F + this.glowScale));

    // Each To value equals its From value, so the 167 ms pulling segment holds these values and
    // then hands over to pull decay.
    this.edgeAlphaTo = this.edgeAlpha;
    this.edgeScaleTo = this.edgeScale;
    this.glowAlphaTo = this.glowAlpha;
    this.glowScaleTo = this.glowScaleFrom;
  }

  public void onAbsorb(int velocity) {
    this.state = STATE_ABSORB;
    // The sign of the velocity is dropped and the speed is raised to at least 100.
    velocity =  Math.max(100, Math.abs(velocity));

    this.startTime = AnimationUtils.currentAnimationTimeMillis();
    // Duration in ms grows with speed: a speed of 100 gives 3.1 and 2000 gives 60.1.
    this.duration = 0.1F + (float)velocity * 0.03F;

    this.edgeAlphaFrom = 0.0F;
    this.edgeScaleFrom = 0.0F;
    this.edgeScale = 0.0F;
    this.glowAlphaFrom = 0.5F;
    this.glowScaleFrom = 0.0F;

    // With speed at least 100, both mins yield 1, so edge alpha and edge scale rise to 1.
    this.edgeAlphaTo = Math.max(0, Math.min(velocity * 8, 1));
    this.edgeScaleTo = Math.max(0.5F, Math.min(velocity * 8, 1.0F));
    // velocity / 100 is integer division. A speed of 100 gives 0.025 + 1*100*0.00015 = 0.04, while
    // 2000 gives 6.025, which is capped at 1.75.
    this.glowScaleTo = Math.min(0.025F + velocity / 100 * velocity * 0.00015F, 1.75F);
    // Glow alpha never targets less than its 0.5 start; a speed of 2000 gives 0.32, so the target
    // stays 0.5.
    this.glowAlphaTo = Math.max(this.glowAlphaFrom, Math.min(velocity * 16 * 1e-5f, 1.0F));
  }

  public boolean draw(Canvas canvas) {
    boolean done = false;

    this.updateAnimation();

    // Alpha is clamped to the range 0 to 1 before it is scaled to 0 to 255.
    this.glowDrawable.setAlpha((int)(255.0F * Math.max(0.0F, Math.min(this.glowAlpha, 1.0F))));
    // Glow height uses the same ratio as maxGlowHeight. For example, glow scale 1.7 with a 64 by
    // 128 drawable gives 1.7*64*64/128*0.6 = 32.64, so the glow is drawn 32 px tall.
    int glowBottom = (int)Math.min(this.glowScale * (float)this.glowIntrinsicHeight * (float)
            this.glowIntrinsicHeight / (float)this.glowIntrinsicWidth * 0.6F,
            4.0F * this.glowIntrinsicHeight);

    if (this.direction == 0) {
      this.glowDrawable.setBounds(0, 0, this.edgeWidth, glowBottom);
    } else {
      this.glowDrawable.setBounds(0, 0, this.edgeWidth, glowBottom);
    }
    this.glowDrawable.draw(canvas);

    this.edgeDrawable.setAlpha((int)(255.0F * Math.max(0.0F, Math.min(this.edgeAlpha, 1.0F))));

    // Edge height is the drawable's own height scaled by edgeScale, then truncated.
    int edgeBottom = (int)(this.edgeIntrinsicHeight * this.edgeScale);
    if (this.direction == 0) {
      this.edgeDrawable.setBounds(0, 0, this.edgeWidth, edgeBottom);
    } else {
      this.edgeDrawable.setBounds(0, 0, this.edgeWidth, edgeBottom);
    }
    this.edgeDrawable.draw(canvas);

    // Recover ends early once both drawn heights truncate to zero.
    if (this.state == STATE_RECOVER && glowBottom == 0 && edgeBottom == 0) {
      this.state = STATE_IDLE;
    }

    // A true result tells the caller to keep drawing frames.
    if (this.state != STATE_IDLE) {
      done = true;
    }

    return done;
  }

  public Rect computeBounds(boolean reverse) {
    // Covers the full width and the largest glow height. With reverse set, the box shifts up by
    // that height so it sits above the offset.
    bounds.set(0, 0, edgeWidth, maxGlowHeight);
    bounds.offset(offsetX, offsetY - (reverse ? maxGlowHeight : 0));

    return bounds;
  }
}
