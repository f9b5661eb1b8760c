/*
 * Moves the image vertically and keeps its scaled top and bottom edges from leaving a gap inside
 * topBound..bottomBound. Drags go through a zero-duration animator on translationY. Flings use a
 * friction-based FlingAnimation whose update listener is attached for each fling. Edge snapping
 * springs the view's y. Every entry point cancels all three animations first, so only one drives
 * the view at a time.
 */
package profile.crop

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.sc.feature_profile.ui.profile.profileimage.edit.crop.CropImageView

class TranslationYController(
    private val view: CropImageView,
    private val topBound: Float,
    private val bottomBound: Float
) : TranslationController {

    private val maxScale = ScaleController.MAX_SCALE
    /**
     * Springs y, not translationY, so clampTo's targets are absolute positions in the parent.
     */
    private val springAnimation = SpringAnimation(view, yPropertyAccessor).apply {
        spring = springConfig
    }
    private val flingAnimation = FlingAnimation(view, DynamicAnimation.TRANSLATION_Y).apply {
        // A friction of 3 slows the fling faster than the default of 1.
        friction = 3f
    }
    private val animator: ObjectAnimator = translationYAnimator.clone().apply {
        setTarget(view)
    }
    /**
     * A single listener is reused across flings, so cancelAnimations can remove exactly the one
     * animateTo added.
     */
    private val updateListener = VerticalBoundsCallback(this)

    /**
     * Springs the image back when its edge leaves a gap at the top
     * or bottom bound.
     */
    override fun snapToEdge() {
        val hitRect = getHitBounds()
        // Example: topBound 100 and a hit rect top of 120 leave a 20-pixel gap above the image, so
        // the spring starts from rest and closes it.
        if (topBound < hitRect.top || hitRect.bottom < bottomBound) {
            clampTo(hitRect, 0f)
        }
    }

    /**
     * Translates the image by the given amount.
     *
     * @param delta The amount to translate the image by.
     */
    override fun translateBy(delta: Float) {
        cancelAnimations()
        animator.setFloatValues(view.translationY + delta)
        animator.start()
    }

    /**
     * Flings the image with the given start velocity.
     *
     * @param velocity The start velocity of the fling.
     */
    override fun animateTo(velocity: Float) {
        cancelAnimations()
        if (flingAnimation.isRunning) {
            throw UnsupportedOperationException(
                "Error: Update listeners must be added before" +
                        "the animation."
            )
        }
        // DynamicAnimation only accepts update listeners while stopped; cancelAnimations has just
        // removed this listener, so it is registered exactly once per fling.
        flingAnimation.addUpdateListener(updateListener)

        flingAnimation.setStartVelocity(velocity)
        flingAnimation.start()
    }

    /**
     * Springs the translation back to the top or bottom bound.
     *
     * @param hitRect The current hit rect of the view.
     * @param velocity The start velocity of the spring animation.
     */
    fun clampTo(hitRect: Rect, velocity: Float) {
        // Takes scaleX clamped to 1..8 as the settled scale, so the target matches where
        // snapToBounds will leave the image.
        val scaleFactor = if (maxScale < view.scaleX) {
            maxScale
        } else if (view.scaleX < ScaleController.TO_CENTER_SCALE) {
            ScaleController.TO_CENTER_SCALE
        } else {
            view.scaleX
        }
        // offset is the extra height the scale adds above and below for a centred pivot. Example:
        // height 600 at scale 1.5 gives (900 - 600) / 2 = 150, so with topBound 100 the spring
        // stops at y = 250 and the scaled top lands on 100.
        val offset = (view.height * scaleFactor - view.height) / 2
        // When both edges show a gap the top one wins; the bottom is only checked once the top
        // edge is in place.
        if (topBound < hitRect.top) {
            cancelAnimations()
            springAnimation.setStartVelocity(velocity)
            springAnimation.animateToFinalPosition(
                topBound + offset
            )
        } else if (hitRect.bottom < bottomBound) {
            cancelAnimations()
            springAnimation.setStartVelocity(velocity)
            // Example: bottomBound 700, height 600 and scale 1.5 give y = 700 - 600 - 150 = -50,
            // which puts the scaled bottom edge on 700.
            springAnimation.animateToFinalPosition(
                bottomBound -
                        view.height.toFloat() - offset
            )
        }
    }

    /**
     * Cancels all the animations that are currently running.
     */
    fun cancelAnimations() {
        animator.cancel()
        springAnimation.cancel()
        flingAnimation.cancel()
        // Removing the listener here keeps it from piling up, since animateTo adds it again for
        // each fling.
        flingAnimation.removeUpdateListener(updateListener)
    }

    /**
     * Calculates the hit rectangle of the view based on the current scaleY factor.
     *
     * @return The adjusted hit rectangle.
     */
    fun getHitBounds(): Rect {
        val hitRect = Rect()
        view.getHitRect(hitRect)
        // Above the maximum, each side moves inward by half the excess, so edges are judged as if
        // the scale were 8. Example: a 900-tall rect at scale 9 loses (900 - 800) / 2 = 50 at the
        // top and at the bottom.
        return if (maxScale < view.scaleY) {
            Rect(
                hitRect.left + (hitRect.width().toFloat() - maxScale / view.scaleY *
                        hitRect.width().toFloat()).toInt()
                        / 2,
                hitRect.top + (hitRect.height().toFloat() - maxScale / view.scaleY *
                        hitRect.height().toFloat())
                    .toInt() / 2,
                hitRect.right - (hitRect.width().toFloat() - maxScale / view.scaleY *
                        hitRect.width().toFloat())
                    .toInt() / 2,
                hitRect.bottom - (hitRect.height().toFloat() - maxScale / view.scaleY *
                        hitRect.height().toFloat())
                    .toInt() / 2
            )
        } else if (view.scaleY < ScaleController.TO_CENTER_SCALE) {
            // Below 1, each side moves outward by half the shortfall. Example: height 600 at scale
            // 0.5 has a 300-tall rect, whose top and bottom each move out by 150 to restore 600.
            Rect(
                hitRect.left - (view.width - hitRect.width()) / 2,
                hitRect.top - (view.height - hitRect.height()) / 2,
                hitRect.right + (view.width - hitRect.width()) / 2,
                hitRect.bottom + (view.height - hitRect.height()) / 2
            )
        } else {
            hitRect
        }
    }

    // ===================================== Companion ====================================
    companion object {
        
        /**
         * Zero duration with no interpolator applies each drag step immediately.
         */
        private val translationYAnimator: ObjectAnimator = ObjectAnimator().apply {
            setProperty(View.TRANSLATION_Y)
            interpolator = null
            duration = 0
        }
        
        private val yPropertyAccessor = object : FloatPropertyCompat<View>("y") {
            override fun getValue(view: View): Float {
                return view.y
            }
            
            override fun setValue(view: View, value: Float) {
                view.y = value
            }
        }
        
        private val springConfig: SpringForce = SpringForce().apply {
            // Very low stiffness with no bounce makes the snap a slow glide that stops on the
            // bound without overshooting.
            stiffness = SpringForce.STIFFNESS_VERY_LOW
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        }
    }
}
