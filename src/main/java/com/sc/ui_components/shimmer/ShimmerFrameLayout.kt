/*
 * Wraps child views in a frame that paints an animated shimmer layer over them, handing the
 * drawing and animation to a ShimmerDrawable it owns. Every constructor funnels into init, which
 * builds a Shimmer from styled attributes (or alpha defaults) and passes it to setShimmer.
 * setShimmer sets the blend mode, rebuilds the drawable's animator and picks the layer type.
 * dispatchDraw paints the children and then the drawable, while onLayout keeps the drawable's
 * bounds equal to the view. Attach, detach and visibility callbacks start and stop the animator,
 * and resumeOnVisible remembers a run that was interrupted by hiding.
 */
package com.sc.ui_components.shimmer

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.duration
import com.facebook.shimmer.isInverted
import com.facebook.shimmer.isUseHardwareLayer
import com.facebook.shimmer.parseAttributes
import com.facebook.shimmer.repeatCount
import com.facebook.shimmer.repeatDelay
import com.facebook.shimmer.repeatMode
import com.sc.ui_components.R
import ui.shimmer.ShimmerDrawable

class ShimmerFrameLayout : FrameLayout {
    private val shimmerDrawable: ShimmerDrawable = ShimmerDrawable()
    private val paint: Paint = Paint()
    /**
     * Set only when a running shimmer is stopped because the view stopped being visible, so the
     * next VISIBLE change restarts it; stopShimmer clears it.
     */
    private var resumeOnVisible = false
    /**
     * Decides whether dispatchDraw paints the shimmer layer at all; hideShimmer and showShimmer
     * toggle it without regard to whether the animator is running.
     */
    private var shimmerVisible = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    @TargetApi(21)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // A ViewGroup skips its own drawing by default; clearing this flag keeps the draw pass
        // running so the shimmer can be overlaid.
        setWillNotDraw(false)
        // Registering as the callback routes the drawable's invalidateSelf to this view, and
        // startShimmer refuses to start unless a callback is set.
        shimmerDrawable.callback = this
        if (attrs == null) {
            setShimmer(Shimmer.AlphaHighlightBuilder().build())
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout, 0, 0)
        try {
            // The colored builder is used only when shimmer_colored is present and true; a missing
            // or false attribute falls back to the alpha highlight.
            val builder: Shimmer.Builder<*> =
                if (typedArray.hasValue(R.styleable.ShimmerFrameLayout_shimmer_colored) &&
                    typedArray.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_colored, false)
                ) {
                    Shimmer.ColorHighlightBuilder()
                } else {
                    Shimmer.AlphaHighlightBuilder()
                }
            setShimmer(builder.parseAttributes(typedArray)!!.build())
        } finally {
            // Recycling in finally releases the typed array even when parsing or building throws.
            typedArray.recycle()
        }
    }

    /** Custom draw method to draw a masking layer on the child. */
    override fun dispatchDraw(canvas: Canvas) {
        //super handles sending draw event to the child
        super.dispatchDraw(canvas)
        // Children are drawn first, so the shimmer is composited over their pixels.
        if (shimmerVisible) {
            shimmerDrawable.draw(canvas)
        }

    }

    /** Returns the current shimmer configuration  */
    val shimmer: Shimmer?
        get() = shimmerDrawable.shimmer

    /**
     * Hides the shimmer animation and rendering layer
     */
    fun hideShimmer() {
        stopShimmer()
        shimmerVisible = false
        invalidate()
    }

    /**
     * Returns true if the shimmer animation is started
     */
    fun isShimmerStarted(): Boolean {
        return shimmerDrawable.isAnimating
    }

    /**
     * Returns true if the shimmer is visible
     */
    fun isShimmerVisible(): Boolean {
        return shimmerVisible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerDrawable.startAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = width
        val height = height
        // Bounds run from the origin to the current size, so the shimmer covers the whole layout
        // after every layout pass.
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            if (isShimmerStarted()) {
                stopShimmer()
                resumeOnVisible = true
            }
        } else if (resumeOnVisible) {
            shimmerDrawable.startAnimator()
            resumeOnVisible = false
        }
    }

    /**
     * Sets the shimmer configuration
     *
     * @param shimmer The [Shimmer] configuration used to draw this shimmer layout.
     */
    fun setShimmer(shimmer: Shimmer?): ShimmerFrameLayout {
        return shimmerDrawable.run {
            this.shimmer = shimmer
            if (shimmer != null) {
                // An inverted shimmer uses DST_IN and a normal one SRC_IN; the mode goes on the
                // paint that is handed to the hardware layer.
                val porterDuffMode: PorterDuff.Mode =
                    if (shimmer.isInverted) PorterDuff.Mode.DST_IN else PorterDuff.Mode.SRC_IN
                paint.xfermode = PorterDuffXfermode(porterDuffMode)
            }
            updateShader()
            if (shimmer != null) {
                // The old animator's started state is read before cancelling it, so a running
                // shimmer keeps running after reconfiguration; removing its listeners stops it
                // from invalidating the drawable.
                val oldAnimator = shimmerDrawable.animator
                var animatorStarted = false
                if (oldAnimator != null) {
                    animatorStarted = oldAnimator.isStarted()
                    oldAnimator.cancel()
                    oldAnimator.removeAllUpdateListeners()
                }
                val valueAnimator = ValueAnimator.ofFloat(
                    0f, 1f + shimmer.repeatDelay.toFloat()
                            / shimmer.duration
                )
                valueAnimator.repeatMode = shimmer.repeatMode
                valueAnimator.repeatCount = shimmer.repeatCount
                // Each cycle lasts duration plus repeatDelay; for example, 1000 and 500 give 1500
                // ms, with the delay as the tail of the range.
                valueAnimator.duration = shimmer.duration + shimmer.repeatDelay
                valueAnimator.addUpdateListener(animationCallback)
                // The new animator starts only if the old one was running; otherwise it waits for
                // startShimmer or attach.
                if (animatorStarted) {
                    valueAnimator.start()
                }
                shimmerDrawable.animator = valueAnimator
            }
            invalidateSelf()

            // Use a hardware layer only when the shimmer asks for one
            if (shimmer != null && shimmer.isUseHardwareLayer) {
                setLayerType(LAYER_TYPE_HARDWARE, this@ShimmerFrameLayout.paint)
            } else {
                setLayerType(LAYER_TYPE_NONE, null)
            }
            this@ShimmerFrameLayout
        }
    }

    /**
     * Makes shimmer visible.
     * @param startAnimation should animation be started by this call.
     */
    fun showShimmer(startAnimation: Boolean) {
        shimmerVisible = true
        if (startAnimation) {
            startShimmer()
        }
        invalidate()
    }

    /**
     * Starts the shimmer animation.
     */
    fun startShimmer() {
        val animator = shimmerDrawable.animator
        // Skips the start when the animator is already running or when no callback is attached.
        if (animator != null && !shimmerDrawable.isAnimating && shimmerDrawable.callback != null) {
            animator.start()
        }
    }

    /**
     * Stops the shimmer animation.
     */
    fun stopShimmer() {
        // Clearing the flag means an explicit stop is not undone by a later visibility change;
        // onVisibilityChanged sets the flag only after this call for that reason.
        resumeOnVisible = false
        val animator = shimmerDrawable.animator
        if (animator != null && shimmerDrawable.isAnimating) {
            animator.cancel()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Claiming the shimmer drawable lets its invalidation requests redraw this view.
        return super.verifyDrawable(who) || who === shimmerDrawable
    }
}
