/*
 * Drives the image view's scaleX and scaleY through two ObjectAnimators. scaleBy applies each
 * pinch step at once with a zero-duration animation to the current scale times the factor, so no
 * limit applies during the gesture. snapToBounds then animates each axis that lies outside 1..8
 * back to the nearer limit, with a 600 ms deceleration. Every call cancels the running animation
 * on that axis before starting the next one.
 */
package profile.crop

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.sc.feature_profile.ui.profile.profileimage.edit.crop.CropImageView

/**
 * Object animation controller that manages the scale property of another view,
 * eventually managing to snap it to the defined min and max scale values.
 * */
class ScaleAnimationController(private val view: CropImageView): ScaleController {

    private val maxScale = ScaleController.MAX_SCALE

    /**
     * These animators come from the companion and so are shared by every instance; setTarget
     * points them at this view.
     */
    private val scaleXAnimator: ObjectAnimator = sharedScaleXAnimator.apply {
        setTarget(view)
    }
    private val scaleYAnimator: ObjectAnimator = sharedScaleYAnimator.apply {
        setTarget(view)
    }

    override fun snapToBounds() {
        // Example: a pinch that leaves scaleX at 0.6 animates back to 1, and one at 9.5 animates
        // to 8; values from 1 to 8 are left alone.
        if (view.scaleX < ScaleController.TO_CENTER_SCALE) {
            scaleXAnimator.cancel()
            scaleXAnimator.configureAnimator()
            scaleXAnimator.setFloatValues(ScaleController.TO_CENTER_SCALE)
            scaleXAnimator.start()
        } else if (maxScale < view.scaleX) {
            scaleXAnimator.cancel()
            scaleXAnimator.configureAnimator()
            scaleXAnimator.setFloatValues(maxScale)
            scaleXAnimator.start()
        }
        if (view.scaleY < ScaleController.TO_CENTER_SCALE) {
            scaleYAnimator.cancel()
            scaleYAnimator.configureAnimator()
            scaleYAnimator.setFloatValues(ScaleController.TO_CENTER_SCALE)
            scaleYAnimator.start()
        } else if (maxScale < view.scaleY) {
            scaleYAnimator.cancel()
            scaleYAnimator.configureAnimator()
            scaleYAnimator.setFloatValues(maxScale)
            scaleYAnimator.start()
        }
    }

    override fun scaleBy(factor: Float) {
        scaleXAnimator.cancel()
        // Zero duration makes the multiplied scale take effect on the next frame; snapToBounds
        // restores duration and interpolator through configureAnimator before each snap.
        scaleXAnimator.duration = 0
        scaleXAnimator.interpolator = null
        scaleXAnimator.setFloatValues(view.scaleX * factor)
        scaleXAnimator.start()

        scaleYAnimator.cancel()
        scaleYAnimator.duration = 0
        scaleYAnimator.interpolator = null
        scaleYAnimator.setFloatValues(view.scaleY * factor)
        scaleYAnimator.start()
    }

    companion object {

        private val sharedScaleXAnimator = ObjectAnimator().apply {
            setProperty(View.SCALE_X)
        }
        private val sharedScaleYAnimator = ObjectAnimator().apply {
            setProperty(View.SCALE_Y)
        }

        private fun ObjectAnimator.configureAnimator() {
            duration = ScaleController.SNAP_DURATION
            interpolator = DecelerateInterpolator(ScaleController.DECELERATE_FACTOR)
        }
    }

}
