/*
 * Draws a horizontal rounded bar whose filled part is proportional to currentDay over totalDays,
 * with a thin separator at the fill edge and a label at each end. setProgress parses two "a<sep>b"
 * strings, turns the ratio into progressWidth, and calls invalidate; onDraw then paints the
 * background, the fill, the label on the left, the separator and the label on the right, in that
 * order, with one shared Paint. Only the two-argument constructor reads XML attributes. The other
 * constructors leave sizes and colors at zero.
 */
package com.sc.feature_portfolio.ui.account_details.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sc.feature_portfolio.R
import crypto.StringLookup

class TermProgressBar:View {
    var bgColor = 0
    var progressColor = 0
    var splitColor = 0
    var textColor = 0

    /**
     * Bar width in pixels. It scales the fill in setProgress and is the right edge of the
     * background.
     */
    var mWidth = 0

    var mHeight = 0

    var textSize = 0

    var progressWidth = 0

    var radius = 0

    var currentDay = 0
    var totalDays = 0
    var currentDayText: String
    var totalDaysText: String

    lateinit var mPaint: Paint
    lateinit var rectFBg: RectF
    lateinit var rectFProgress: RectF
    lateinit var rectFSplit: RectF

    constructor(context: Context) : super(context) {
        currentDayText = StringLookup.lookup(30137)
        totalDaysText = currentDayText
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(
        context,
        attrs
    ) {
        currentDayText = StringLookup.lookup(30140)
        totalDaysText = currentDayText
        // Each read falls back to a pixel or color default when the attribute is missing from the
        // layout.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TermProgressBar)
        mWidth =
            typedArray.getDimensionPixelSize(R.styleable.TermProgressBar_barWidth, 200)
        bgColor =
            typedArray.getColor(
                R.styleable.TermProgressBar_barBgColor,
                Color.WHITE)
        progressColor =
            typedArray.getColor(
                R.styleable.TermProgressBar_barProgressColor,
                Color.WHITE)
        splitColor = typedArray.getColor(
            R.styleable.TermProgressBar_barSplitBackground,
            -1
        )
        mHeight =
            typedArray.getDimensionPixelSize(R.styleable.TermProgressBar_barHeight, 20)
        radius =
            typedArray.getDimensionPixelSize(R.styleable.TermProgressBar_barRadius, 8)
        textSize =
            typedArray.getDimensionPixelSize(R.styleable.TermProgressBar_barTextSize, 24)
        textColor =
            typedArray.getColor(
                R.styleable.TermProgressBar_barTextColor,
                Color.BLACK)
        // The array must be recycled only after every attribute read above.
        typedArray.recycle()
        // Runs after mHeight is read so that the three rects start with the configured height.
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        currentDayText = StringLookup.lookup(30144)
        totalDaysText = currentDayText
        init()
    }

    fun init() {
        rectFBg = RectF(0f, 0f, 0f, mHeight.toFloat())
        rectFProgress = RectF(0f, 0f, 0f, mHeight.toFloat())
        rectFSplit = RectF(0f, 0f, 0f, mHeight.toFloat())
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clears any shader so that the solid colors set below are what get painted.
        mPaint.shader = null

        mPaint.color = bgColor
        rectFBg.right = mWidth.toFloat()
        rectFBg.bottom = mHeight.toFloat()
        canvas?.drawRoundRect(rectFBg, radius.toFloat(), radius.toFloat(), mPaint)

        mPaint.color = progressColor
        rectFProgress.right = progressWidth.toFloat()
        rectFProgress.bottom = mHeight.toFloat()
        canvas?.drawRoundRect(rectFProgress, radius.toFloat(), radius.toFloat(), mPaint)
        // Each square is radius by radius and ends at progressWidth. When progressWidth is below
        // radius, the squares start at a negative x.
        canvas?.drawRect(Rect(progressWidth - radius, 0, progressWidth, radius), mPaint)
        canvas?.drawRect(
            Rect(
                progressWidth - radius,
                mHeight - radius,
                progressWidth,
                mHeight
            ), mPaint
        )  // square off the progress bar's right-hand corners

        //文字
        mPaint.color = textColor
        mPaint.textSize = textSize.toFloat()
        val fontMetrics = mPaint.fontMetrics
        // Offset from the vertical center to the text baseline. For example, top -28 and bottom 7
        // give 35/2 - 7 = 10.5.
        val baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        // The left label is always drawn 12px in from the left edge, even when there is no
        // progress.
        canvas?.drawText(currentDayText, 12F, rectFProgress.centerY() + baseLine, mPaint)
        // The separator is drawn only once there is some fill. It is a 4px strip starting at the
        // fill edge.
        if (progressWidth > 0) {
            rectFSplit.right = progressWidth + 4F
            rectFSplit.left = (progressWidth).toFloat()
            rectFSplit.bottom = mHeight.toFloat()
            mPaint.color = splitColor
            canvas?.drawRect(rectFSplit, mPaint)
        }
        mPaint.color = textColor
        mPaint.textSize = textSize.toFloat()
        val textWidth = mPaint.measureText(totalDaysText)
        // Right-aligns the total label 12px from the background's right edge. Because left is 0,
        // width() equals mWidth.
        canvas?.drawText(totalDaysText, rectFBg.width() - textWidth - 12F, rectFBg.centerY() + baseLine, mPaint)
    }

    fun setProgress(progress: String, days: String) {
        // Both strings must contain the separator, or index 1 throws. The progress parts must be
        // integers, or toInt throws.
        currentDayText = days.split(StringLookup.lookup(30153))[0]
        totalDaysText = days.split(StringLookup.lookup(30153))[1]
        currentDay = progress.split(StringLookup.lookup(30153))[0].toInt()
        totalDays = progress.split(StringLookup.lookup(30153))[1].toInt()

        // For example, 30 of 90 with mWidth 300 gives about 0.333, so progressWidth is 99. A zero
        // total gives NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val per = currentDay.toFloat() / totalDays.toFloat()
        progressWidth = (per * mWidth).toInt()
        invalidate()
    }
}
