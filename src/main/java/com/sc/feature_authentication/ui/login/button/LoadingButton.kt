/*
 * Shrinks a Material button into a round spinner while work runs, and widens it back afterwards.
 * showLoading stores the current text and width in savedText and savedWidth, sets a white circular
 * progress drawable as the icon, replaces the label, and animates the width to 50 dp over 100 ms.
 * hideLoading animates back to savedWidth and restores icon and text only when that animation
 * ends. Calls must alternate, because a second showLoading would save the loading label and narrow
 * width.
 */
package com.sc.feature_authentication.ui.login.button

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import eqwhbtf.an_2
import dimension.dpToPx
import ui.animation.WidthAnimationListener

class LoadingButton : MaterialButton {

    var savedText: CharSequence = an_2.a(967)
    /**
     * Stays 0 until showLoading runs, so calling hideLoading first animates the width toward zero.
     */
    var savedWidth: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun showLoading() {
        val circleDrawable = CircularProgressDrawable(context)
        circleDrawable.setStyle(CircularProgressDrawable.LARGE)
        circleDrawable.setColorSchemeColors(Color.WHITE)
        // The int is truncated before doubling, so centerRadius 11.5 and strokeWidth 3 give 14 * 2
        // = 28 px square bounds.
        val center =
            (circleDrawable.centerRadius + circleDrawable.strokeWidth).toInt() * 2
        circleDrawable.setBounds(0, 0, center, center)
        circleDrawable.start()
        icon = circleDrawable
        // Redraw the button on every spinner frame
        circleDrawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        // Captured before the text and width change, so hideLoading gets the pre-loading values.
        savedText = text
        savedWidth = width
        text = an_2.a(975)
        ValueAnimator
            .ofInt(
                width,
                dpToPx(50).toInt()
            ).apply {
                duration = 100
                addUpdateListener(WidthAnimationListener(this@LoadingButton))
                start()
            }
    }

    fun hideLoading() {
        ValueAnimator
            .ofInt(
                width,
                savedWidth
            ).apply {
                duration = 100
                addUpdateListener(WidthAnimationListener(this@LoadingButton))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    // Runs only after the widening finishes, so the spinner stays visible while
                    // the button grows.
                    override fun onAnimationEnd(animation: Animator) {
                        icon = null
                        text = savedText
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
    }
}
