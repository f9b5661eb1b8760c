/*
 * A swipe-to-confirm control: a LinearLayout that inflates a hint text and a button, and hands the
 * button's touches to SwipeTouchListener along with this view. Completion is tracked in a
 * LiveData<Boolean> that callers can read or replace. onLayout keeps swipeWidth in step with the
 * view's width. reset() moves the button back to startX and restores the disabled look.
 * RotatingDrawable is a nested Drawable that spins a wrapped drawable around its center while its
 * animator runs.
 */
package com.sc.ui_components.swipetransfer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.sc.ui_resources.R
import crypto.StringLookup
import app.i18n.Translations
import listeners.RotationUpdateListener
import listeners.SwipeTouchListener
import app.theme.ThemeColor.ThemeAttrColor

@SuppressLint("ClickableViewAccessibility")
class SwipeTransferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The button x that reset() restores. It stays 0 unless set from outside, because nothing in
     * this class assigns it.
     */
    var startX: Float = 0f
    /**
     * The width available to the swipe: the view's width minus the button's left and right
     * margins. It is recomputed on every layout pass.
     */
    var swipeWidth = 0f

    /**
     * setSwipeDone replaces this object entirely, so later reads through isSwipeDone() and the
     * reset() call go to the caller's instance.
     */
    private var swipeDoneState = MutableLiveData(false)

    lateinit var swipeButton: ImageButton
    lateinit var hintView: TextView

    init {
        inflate(context, com.sc.ui_components.R.layout.swipe_transfer_layout, this)
        hintView = findViewById<TextView>(com.sc.ui_components.R.id.swipeHint)!!
        // This is only the initial hint; setText can overwrite it later.
        hintView.text = Translations.translate(StringLookup.get(37886))

        swipeButton = findViewById<ImageButton>(com.sc.ui_components.R.id.swipeButton)!!
        // The listener receives this whole view, not just the button.
        swipeButton.setOnTouchListener(SwipeTouchListener(this))
    }

    fun setText(text: String) {
        hintView?.text = text
    }

    fun setSwipeDone(swipeDone: MutableLiveData<Boolean>) {
        swipeDoneState = swipeDone
    }

    fun isSwipeDone() = swipeDoneState

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        super.onLayout(changed, l, t, r, b)
        val button = swipeButton
        val params = button.layoutParams as? ViewGroup.MarginLayoutParams
        // Example: a width of 400 with margins of 16 and 16 gives a swipeWidth of 368. Without
        // margin params, the whole width is used.
        val horizontalMargin = if (params != null) {
            params.leftMargin + params.rightMargin
        } else {
            0
        }
        swipeWidth = (width - horizontalMargin).toFloat()
    }

    @Deprecated("Remove this after refactor finishes", replaceWith = ReplaceWith("setEnableStatus"))
    fun disable() {
        swipeButton.isEnabled = false
        hintView.setTextColor(ThemeAttrColor.GlobalColorGreyAttr.resolveColorInt(context))
    }

    @Deprecated("Remove this after refactor finishes", replaceWith = ReplaceWith("setEnableStatus"))
    fun enable() {
        swipeButton.isEnabled = true
        hintView.setTextColor(ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(context))
    }

    /**
     * Returns the control to its start position. The button is disabled, the hint turns grey and
     * fully opaque, the button moves back to startX, and the arrow icon is set again. Call
     * setEnableStatus(true) afterwards to allow another swipe.
     */
    fun reset() {
        swipeDoneState.postValue(false)
        swipeButton.isEnabled = false
        hintView.setTextColor(ThemeAttrColor.GlobalColorGreyAttr.resolveColorInt(context))
        swipeButton.x = startX
        hintView.alpha = 1f

        swipeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_medium))
    }

    /**
     * Gives the same result as enable() or disable(), chosen by the flag: a blue hint when enabled
     * and a grey hint when not.
     */
    fun setEnableStatus(isEnabled: Boolean) {
        swipeButton.isEnabled = isEnabled
        hintView.setTextColor(
            if (isEnabled) ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(context)
            else ThemeAttrColor.GlobalColorGreyAttr.resolveColorInt(context)
        )
    }

    /**
     * Every measure, draw, bounds, alpha and filter call delegates to drawable, so it must be
     * assigned before any of them. The animator's update listener receives this instance, and draw
     * rotates the canvas by rotation degrees around the center of the bounds.
     */
    class RotatingDrawable : Drawable(), Animatable {
        lateinit var drawable: Drawable
        var rotation = 0F
        /**
         * Runs from 0 to 360 over 1000 ms at a constant rate and repeats forever.
         * RepeatingAnimatorListener cancels and restarts it on every repeat, so each cycle begins
         * again from its start.
         */
        private val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 360F).apply {
            addUpdateListener(RotationUpdateListener(this@RotatingDrawable))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            duration = 1000
            addListener(RepeatingAnimatorListener())
        }

        override fun getIntrinsicWidth() = drawable.intrinsicWidth
        override fun getIntrinsicHeight() = drawable.intrinsicHeight

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            // Saving and restoring the canvas keeps the rotation from affecting anything drawn on
            // it afterwards.
            canvas.save()
            canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getOpacity() = drawable.opacity
        override fun setAlpha(alpha: Int) {
            drawable.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable.setColorFilter(colorFilter)
        }

        override fun setBounds(
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ) {
            super.setBounds(left, top, right, bottom)
            drawable.setBounds(left, top, right, bottom)
        }

        override fun isRunning() = animator.isRunning
        override fun start() {
            // Cancelling first makes a running animation start over from the beginning.
            animator.cancel()
            animator.start()
        }

        override fun stop() {
            animator.cancel()
            // Resetting rotation and invalidating redraws the wrapped drawable upright.
            rotation = 0F
            invalidateSelf()
        }
    }
}
