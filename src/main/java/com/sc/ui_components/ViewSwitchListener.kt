/*
 * Swaps views around an animation: targetView is shown when it starts. When it ends, targetView is
 * hidden and the MultiStateView child for the current viewState is shown and animated from 0 to 1
 * over 250 ms.
 */
package com.sc.ui_components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import eqwhbtf.an_2

/**
 * Listener for the switch in view animator.
 */
class ViewSwitchListener(
    private val targetView: View,
    private val multiStateView: MultiStateView,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        targetView.visibility = View.GONE
        // Throws IllegalArgumentException when the MultiStateView has no view for its current
        // state.
        val view = multiStateView.getView(multiStateView.viewState)
            ?: throw IllegalArgumentException(an_2.a(44006))
        view.visibility = View.VISIBLE

        val exitAnimator = ObjectAnimator.ofFloat(
            view,
            an_2.a(44005),
            0f, 1f,
        )
        exitAnimator.duration = 250
        exitAnimator.start()
    }

    override fun onAnimationStart(animation: Animator) {
        targetView.visibility = View.VISIBLE
    }
}
