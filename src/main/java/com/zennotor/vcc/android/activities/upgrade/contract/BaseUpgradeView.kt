/*
 * Fades the view in or out whenever its visibility changes, then tells the subclass through
 * onViewVisible or onViewHidden. setVisibility sends the call to show or hide. Each of those
 * builds a 400 ms alpha animator and passes it to playAnimation, which keeps at most one running
 * set and cancels the previous one first.
 */
package com.zennotor.vcc.android.activities.upgrade.contract

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView

abstract class BaseUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), UpgradeView {

    /**
     * Holds the set that is running, or null once it has ended, so that a new visibility change
     * can interrupt a fade in progress.
     */
    private var currentAnimation: AnimatorSet? = null

    private fun hide(onEnd: () -> Unit) {
        val hideAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 400L
        }
        playAnimation(
            hideAnim,
            onEnd = onEnd
        )
    }

    /**
     * Plays an animation, canceling the current one if it's running.
     *
     * @param onStart block that is passed into `onAnimationStart` for current animation
     * @param onEnd block that is passed into `onAnimationEnd` for current animation
     */
    private fun playAnimation(
        animation: ObjectAnimator,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {}
    ) {
        // Cancelling an Android animator also fires its onAnimationEnd, so the interrupted fade
        // still runs its onEnd block, such as a hide's super.setVisibility, before the new fade
        // starts.
        currentAnimation?.cancel()
        val newAnimation = AnimatorSet().apply {
            play(animation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                    currentAnimation = null
                }
            })
            start()
        }

        currentAnimation = newAnimation
    }

    private fun show(onStart: () -> Unit) {
        val showAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 400L
        }
        playAnimation(
            showAnim,
            onStart = onStart
        )
    }

    override fun setVisibility(visibility: Int) {
        Timber.d("setVisibility, visibility: $visibility")

        if (visibility == View.VISIBLE) {
            // Visibility is applied when the fade-in starts, so the view is on screen while alpha
            // rises from 0 to 1.
            show { super.setVisibility(visibility); onViewVisible() }
        } else {
            // Visibility is applied only after alpha reaches 0, so the fade-out can be seen. A
            // VISIBLE call during the fade cancels it, and this block still runs first.
            hide { super.setVisibility(visibility); onViewHidden() }
        }
    }
    
    abstract fun onViewHidden()

    abstract fun onViewVisible()
}
