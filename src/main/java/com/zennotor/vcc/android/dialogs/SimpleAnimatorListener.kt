/*
 * Gives every Animator.AnimatorListener callback an empty default, so an implementer overrides
 * only the events it needs.
 */
package com.zennotor.vcc.android.dialogs

import android.animation.Animator

interface SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
