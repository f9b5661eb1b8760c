/*
 * Resizes a LoadingButton on each animator frame, using the animator's current Int value as the
 * button's layout width in pixels.
 */
package ui.animation

import android.animation.ValueAnimator
import com.sc.feature_authentication.ui.login.button.LoadingButton

class WidthAnimationListener(private val button: LoadingButton) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs an animator that produces Int values, such as one built with ofInt.
        val value = valueAnimator.animatedValue as Int
        val layoutParams = button.layoutParams
        layoutParams.width = value
        // Setting layoutParams back on the view makes it lay out again with the new width.
        button.layoutParams = layoutParams
    }
}
