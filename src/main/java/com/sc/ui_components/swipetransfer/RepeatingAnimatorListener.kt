/*
 * An animator listener that cancels and immediately restarts the animation on every repeat, so
 * each cycle begins from its start values. The other callbacks do nothing.
 */
package com.sc.ui_components.swipetransfer

import android.animation.Animator

internal class RepeatingAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {
        animation.cancel()
        animation.start()
    }
}
