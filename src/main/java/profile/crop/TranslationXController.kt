/*
 * Moves the image horizontally and keeps its scaled edges from leaving a gap inside
 * leftBound..rightBound. translateBy follows a drag at once with a zero-duration animator on
 * translationX. animateTo starts a friction fling on translationX whose update listener is
 * attached for each fling and removed by cancelAnimations. snapToEdge and clampTo spring the
 * view's x until the scaled left edge sits on leftBound or the right edge on rightBound. Every
 * entry point cancels all three animations first, so only one drives the view at a time.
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

class TranslationXController(
    private val view: CropImageView,
    private val leftBound: Float,
    private val rightBound: Float
) : TranslationController {

    private val maxScale = ScaleController.MAX_SCALE
    /**
     * Springs x, not translationX, so clampTo's targets are absolute positions in the parent.
     */
    private val springAnimation = SpringAnimation(view, xPropertyAccessor).apply {
        spring = springConfig
    }
    private val flingAnimation = FlingAnimation(view, DynamicAnimation.TRANSLATION_X).apply {
        // A friction of 3 slows the fling faster than the default of 1.
        friction = 3f
    }
    private val animator: ObjectAnimator = translationXAnimator.clone().apply {
        setTarget(view)
    }
    private val updateListener = HorizontalBoundsCallback(this)

    override fun snapToEdge() {
        val hitRect = getHitBounds()
        // A gap exists when the left edge lies right of leftBound or the right edge lies left of
        // rightBound; a velocity of zero starts the spring from rest.
        if (leftBound < hitRect.left || hitRect.right < rightBound) {
            clampTo(hitRect, 0f)
        }
    }

    override fun translateBy(delta: Float) {
        cancelAnimations()
        animator.setFloatValues(view.translationX + delta)
        animator.start()
    }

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
     * Springs the translation back to the left or right bound.
     *
     * @param hitRect The current hit rect of the view.
     * @param velocity The start velocity of the spring animation.
     */
    fun clampTo(hitRect: Rect, velocity: Float) {
        // The scale is clamped to 1..8, so the target already assumes the scale that snapToBounds
        // will settle on.
        val scaleFactor = if (maxScale < view.scaleX) {
            maxScale
        } else if (view.scaleX < ScaleController.TO_CENTER_SCALE) {
            ScaleController.TO_CENTER_SCALE
        } else {
            view.scaleX
        }
        // offset is the extra width the scale adds on each side for a centred pivot. Example:
        // width 400 at scale 2 gives (800 - 400) / 2 = 200, so with leftBound 0 the spring stops
        // at x = 200 and the scaled left edge lands on 0.
        val offset = (view.width * scaleFactor - view.width) / 2
        // When both sides show a gap the left one wins; the right edge is only checked once the
        // left edge is in place.
        if (leftBound < hitRect.left) {
            cancelAnimations()
            springAnimation.setStartVelocity(velocity)
            springAnimation.animateToFinalPosition(
                leftBound + offset
            )
        } else if (hitRect.right < rightBound) {
            cancelAnimations()
            springAnimation.setStartVelocity(velocity)
            // Example: rightBound 400, width 400 and scale 2 give x = 400 - 400 - 200 = -200,
            // which puts the scaled right edge on 400.
            springAnimation.animateToFinalPosition(
                rightBound -
                        view.width.toFloat() - offset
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
     * Starts from the hit rect, the view's transformed bounds in parent coordinates, and adjusts
     * it when the scale lies outside 1..8.
     */
    fun getHitBounds(): Rect {
        val hitRect = Rect()
        view.getHitRect(hitRect)
        // Above the maximum, each side moves inward by half the excess, so edges are judged as if
        // the scale were already 8. Example: with both scales at 9 a 900-wide rect loses (900 -
        // 800) / 2 = 50 on each side.
        if (maxScale < view.scaleX) {
            return Rect(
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
        } else if (view.scaleX < ScaleController.TO_CENTER_SCALE) {
            // Below 1, each side moves outward by half the shortfall back to the unscaled size.
            // Example: width 400 at scale 0.5 has a 200-wide rect that widens by 100 on each side.
            return Rect(
                hitRect.left - (view.width - hitRect.width()) / 2,
                hitRect.top - (view.height - hitRect.height()) / 2,
                hitRect.right + (view.width - hitRect.width()) / 2,
                hitRect.bottom + (view.height - hitRect.height()) / 2
            )
        } else return hitRect
    }

    // ===================================== Companion ====================================
    companion object {
        
        /**
         * Zero duration with no interpolator applies each drag step immediately.
         */
        private val translationXAnimator: ObjectAnimator = ObjectAnimator().apply {
            setProperty(View.TRANSLATION_X)
            interpolator = null
            duration = 0
        }
        
        private val xPropertyAccessor = object : FloatPropertyCompat<View>("x") {
            override fun getValue(view: View): Float {
                return view.x
            }
            
            override fun setValue(view: View, value: Float) {
                view.x = value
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
