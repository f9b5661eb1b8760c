/*
 * Update listener of SwipeTransferView.RotatingDrawable's animator: each frame's animated value
 * becomes the drawable's rotation in degrees, and the drawable is redrawn.
 */
package listeners

import android.animation.ValueAnimator
import com.sc.ui_components.swipetransfer.SwipeTransferView

class RotationUpdateListener(
    private val drawable: SwipeTransferView.RotatingDrawable,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.rotation = animation.animatedValue as Float
        drawable.invalidateSelf()
    }
}
