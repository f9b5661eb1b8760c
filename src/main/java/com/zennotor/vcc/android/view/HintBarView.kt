/*
 * Provides a hint bar that slides in from above, stays for a set number of seconds and slides back
 * out, and can also be flicked away by dragging it up. showHint first hides any hint that is still
 * visible, then animates the new one in. When the show animation ends, a main-thread timer starts
 * that calls hideHint. Subclasses only supply setHint to put the text into their layout. The view
 * must also be registered as a touch listener before dragging works.
 */
package com.zennotor.vcc.android.view

import android.animation.Animator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.zennotor.util.extensions.ObservableExtensions
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.dialogs.SimpleAnimatorListener
import interpolator.HintInterpolator
import java.util.concurrent.TimeUnit

abstract class HintBarView : LinearLayout, View.OnTouchListener {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * Holds the pending auto-hide timer; enableCounter sets it, and clearCounter disposes it and
     * sets it back to null.
     */
    private var timerDisposable: Disposable? = null

    abstract fun setHint(hint: String)

    private fun clearCounter() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun enableCounter(time: Int) {
        // Counts whole seconds, so a time of 5 hides the hint five seconds after the show
        // animation finishes, not five seconds after showHint is called.
        timerDisposable = ObservableExtensions.observeOnMainThread(
            Observable.timer(time.toLong(), TimeUnit.SECONDS),
            "Observable.timer(time.to\u2026dSchedulers.mainThread())"
        )
            .subscribeWithDefaults {
                hideHint()
            }
    }

    private fun resetPosition() {
        this.animate()
            .translationY(0f)
            .setInterpolator(HintInterpolator())
            .setListener(null)
            .setDuration(300)
            .start()
    }

    private fun animateHide(onHidden: (() -> Unit)? = null) {
        val buttonBarView = this
        this.animate()
            .translationY(-height.toFloat())
            .setInterpolator(HintInterpolator())
            .setListener(object : SimpleAnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    buttonBarView.setVisibility(View.INVISIBLE)
                    onHidden?.invoke()
                }
            }).setDuration(150).start()
    }

    private fun animateShow(text: String, time: Int) {
        val buttonBarView = this
        // Places the bar one full height above its resting spot before making it visible, so it
        // slides down into view rather than popping in.
        this.translationY = -height.toFloat()
        this.visibility = View.VISIBLE
        this.setHint(text)
        this.animate()
            .translationY(0f)
            .setInterpolator(HintInterpolator())
            .setListener(object : SimpleAnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    buttonBarView.translationY = 0f
                    buttonBarView.enableCounter(time)
                }
            }).setDuration(300).start()
    }

    fun init() {
        visibility = View.INVISIBLE
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var isConsumed = false
        val height = this.height
        val deltaYTouch: Float = motionEvent.rawY - bottom
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                isConsumed = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamped at zero, so dragging can only lift the bar above its resting place and
                // never push it lower.
                translationY = Math.min(0f, deltaYTouch)
                isConsumed = true
            }
            MotionEvent.ACTION_UP -> {
                // Dismisses the bar once it is lifted past a third of its height. With a height of
                // 90 the limit is -30 (integer division), so a translationY of -40 hides the bar
                // and -20 springs it back. The timer is cleared so it cannot fire a second hide.
                if (translationY <= 0 - height / 3) {
                    clearCounter()
                    hideHint()
                } else {
                    resetPosition()
                }
                isConsumed = true
            }
        }
        return isConsumed
    }

    fun hideHint(onHidden: (() -> Unit)? = null) {
        animateHide(onHidden)
    }

    fun showHint(text: String, time: Int) {
        clearCounter()
        // A visible hint slides out first, and the new one slides in from that animation's end
        // callback, so two hints never animate at once.
        if (visibility == View.VISIBLE) {
            animateHide({
                animateShow(text, time)
            })
        } else {
            animateShow(text, time)
        }
    }
}
