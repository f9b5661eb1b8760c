/*
 * An EditText that picks the largest whole pixel text size, between a minimum and a target, at
 * which its text fits inside the padded view area. Text changes and the size and line setters all
 * lead to autoSize. autoSize binary-searches candidate sizes through TextFitter.checkFit, which
 * measures them with an off-screen paint, and it can cache the result by text length. Nothing is
 * resized until onSizeChanged has run once.
 */
package com.sc.ui_components.edittext

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import utils.DensityUtils

/**
 * Edit text that auto adjusts text size to fit within the view.
 */
open class AutoResizeEditText : AppCompatEditText {
    // Minimum text size for this text view
    private var minTextSize = 20f

    // Off screen paint and rectangle for doing text size calculations.
    // This is done to avoid allocations and gc overhead during measurement
    val mPaint: TextPaint by lazy { TextPaint(paint) }
    /**
     * Reused by checkFit to hold the measured text bounds, always moved to the origin before the
     * fit test.
     */
    val mTextRect = RectF()

    // Object used for testing if the text fits
    private val sizer = TextFitter()

    // Actual width we were allocated
    var mWidthLimit = 0

    // Internal flags for keeping track of state
    private var sizeCacheEnabled = false
    /**
     * Set in onSizeChanged. Until then the measured sizes are not usable, so autoSize returns
     * early.
     */
    private var laidOut = false

    // Size parameters
    var mSpacingMult = 1.0f
    var mSpacingAdd = 0f
    /**
     * Upper bound of the search, in pixels. It starts from the base view's current text size.
     */
    private var targetTextSize = textSize
    /**
     * After construction, -1 means no line limit and 1 makes checkFit measure a single unwrapped
     * line.
     */
    private var maxLines = 0
    private var availableRect = RectF()
    /**
     * Keyed by text length. A stored 0 reads the same as a missing entry, so a size of 0 is
     * recomputed each time.
     */
    private var sizeCache = SparseIntArray()

    constructor(context: Context) : super(context) {
        if (maxLines == 0) {
            // take the limit the base view applied during construction
            maxLines = baseMaxLines()
        }
    }

    private fun baseMaxLines(): Int {
        val lines = super.getMaxLines()
        return if (lines == Int.MAX_VALUE) -1 else lines
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (maxLines == 0) {
            // take the limit the base view applied during construction
            maxLines = baseMaxLines()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (maxLines == 0) {
            // take the limit the base view applied during construction
            maxLines = baseMaxLines()
        }
    }

    /**
     * Resize the text size with default width and height
     */
    fun autoSize() {
        if (!laidOut) {
            return
        }
        val startSize = minTextSize.toInt()
        // Only the area inside the compound paddings counts. For example, a measured height of 100
        // with 10 top and 10 bottom gives 80.
        val height = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        mWidthLimit = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        // Left and top stay 0, so the rectangle spans from the origin to the width and height
        // limits.
        availableRect.right = mWidthLimit.toFloat()
        availableRect.bottom = height.toFloat()

        // Start with an upper limit equal to the target text size
        val endSize = targetTextSize.toInt()

        val key: Int
        var textSize: Int
        if (!sizeCacheEnabled) {
            textSize = searchFittingSize(startSize, endSize, sizer, availableRect)
        } else {
            // Only the length is used as the key, so two different texts of equal length share one
            // cached size.
            key = text.toString().length
            textSize = sizeCache[key]
            if (textSize == 0) {
                val size = searchFittingSize(startSize, endSize, sizer, availableRect)
                textSize = size
                sizeCache.put(key, size)
            }
        }
        // Calls the base setter in pixels instead of this class's overrides, which would reset
        // targetTextSize and call autoSize again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Enables or disables caching of fitted sizes by text length
     */
    fun enableSizeCache(enable: Boolean) {
        sizeCacheEnabled = enable
        // Clearing on every toggle stops entries from an earlier state being reused.
        sizeCache.clear()
        autoSize()
    }

    /**
     * Set the max text size to [size] converted by [DensityUtils]
     */
    fun setTextMaxSize(size: Float) {
        targetTextSize = DensityUtils.toPx(context, size)
        // Set an initial value that maybe overridden by the autoSize calculation
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
        sizeCache.clear()
        autoSize()
    }

    /**
     * The value is stored as it is and later applied in pixels.
     */
    override fun setTextSize(size: Float) {
        targetTextSize = size
        sizeCache.clear()
        autoSize()
    }

    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        // When there is no context, the system display metrics are used for the conversion.
        val r: Resources = if (c == null) {
            Resources.getSystem()
        } else {
            c.resources
        }
        // For example, 16 in SP units at a scaled density of 2 gives a target of 32 px.
        targetTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        sizeCache.clear()
        autoSize()
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        // Cached sizes depend on the view's dimensions, so they are dropped on every size change.
        laidOut = true
        sizeCache.clear()
        super.onSizeChanged(width, height, oldwidth, oldheight)
        // The search runs again only when a dimension actually changed.
        if (width != oldwidth || height != oldheight) {
            autoSize();
        }
    }

    /**
     * When text changes, resize the text
     *
     * @param text Updated text.
     */
    override fun onTextChanged(text: CharSequence, start: Int, end: Int, after: Int) {
        super.onTextChanged(text, start, end, after)
        autoSize();
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        autoSize();
    }

    override fun setMaxLines(lines: Int) {
        super.setMaxLines(lines)
        maxLines = lines
        autoSize();
    }

    /**
     * Returns the value kept here, including -1 for no limit, rather than the base view's value.
     */
    override fun getMaxLines(): Int {
        return maxLines
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        autoSize();
    }

    override fun setSingleLine(single: Boolean) {
        super.setSingleLine(single)
        maxLines = if (single) 1 else -1
        autoSize();
    }

    /**
     * The spacing is kept for the StaticLayout built in checkFit. No resize is triggered, so it
     * takes effect on the next autoSize.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        mSpacingMult = mult
        mSpacingAdd = add
    }

    /**
     * Set the minimum text size.
     *
     * @param size The desired minimum size.
     */
    fun setMinTextSize(size: Float) {
        // Becomes the lower bound of the search and is truncated to an int there.
        minTextSize = size
        autoSize();
    }

    companion object {
        /**
         * Binary search for the largest text size that fits within the specified rectangle using
         * an integer step function.
         *
         * @param start    Lowest possible size for the text.
         * @param end      Highest possible size for the text
         * @param sizeTester Callback that tests the fit of a given text size.
         * @param availableSpace   Available space.
         * @return The largest text size that fits.
         */
        private fun searchFittingSize(
            start: Int, end: Int, sizeTester: TextFitter,
            availableSpace: RectF
        ): Int {
            // If end is not above start, the loop never runs and start is returned.
            var lastGood = start
            var mStart = start
            // The upper bound end itself is never tested. For example, start 20 and end 40 search
            // the range 20 to 39.
            var mEnd = end - 1
            var middle: Int
            while (mStart <= mEnd) {
                // An infix call binds more loosely than +, so this is (mEnd + mStart) ushr 1. The
                // unsigned shift halves the sum without a sign problem.
                middle = mEnd + mStart ushr 1
                val midValCmp = sizeTester.checkFit(middle, availableSpace)
                when {
                    midValCmp < 0 -> {
                        // Trace: range 20 to 39 gives middle 29. If 29 fits, lastGood becomes 20
                        // and the search moves to 30 to 39.
                        lastGood = mStart
                        mStart = middle + 1
                    }
                    midValCmp > 0 -> {
                        // Continuing the trace: middle 34 is too big, so mEnd and lastGood both
                        // become 33 and the search moves to 30 to 33.
                        mEnd = middle - 1
                        lastGood = mEnd
                    }
                    else -> {
                        return middle
                    }
                }
            }
            // Make sure to return last known fit size to prevent giant text on fill
            return lastGood
        }
    }

    /**
     * Measures the text at a candidate size against the available space.
     */
    inner class TextFitter {
        /**
         * @param size Candidate text size.
         * @return
         *
         *  * -1 if the text fits in the target space
         *  * 1 if the text does not fit
         *
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        fun checkFit(
            size: Int,
            availableSpace: RectF
        ): Int {
            // mPaint is a copy of the view's paint, so this trial size does not change the text on
            // screen.
            mPaint.textSize = size.toFloat()
            val text = text.toString()
            // In single-line mode the height is one line's font spacing and the width is the full
            // unwrapped text width.
            if (maxLines == 1) {
                mTextRect.bottom = mPaint.fontSpacing
                mTextRect.right = mPaint.measureText(text);
            } else {
                // Lines wrap at mWidthLimit, so in practice the fit fails on height or on the line
                // count.
                val layout: StaticLayout =
                    StaticLayout.Builder.obtain(text, 0, text.length, mPaint, mWidthLimit)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(mSpacingAdd, mSpacingMult)
                        .setIncludePad(true)
                        .build()
                if (maxLines != -1 && layout.lineCount > maxLines) {
                    return 1
                }
                mTextRect.bottom = layout.height.toFloat();
                // The rectangle's width is the widest wrapped line.
                var maxWidth = -1
                for (i in 0 until layout.lineCount) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = layout.getLineWidth(i).toInt()
                    }
                }
                mTextRect.right = maxWidth.toFloat()
            }
            // Moving to the origin lines the bounds up with availableRect, whose left and top are
            // 0.
            mTextRect.offsetTo(0f, 0f);
            return if (availableSpace.contains(mTextRect)) {
                // May be too small, don't worry we will find the best match
                -1
            } else {
                // too big
                1
            }
        }
    }
}
