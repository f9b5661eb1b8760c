/*
 * Draws a circular progress ring with a centred percentage label, and animates the ring from empty
 * to its target across redraws. init reads the XML attributes once and builds the paints.
 * onSizeChanged must run before the first onDraw, because it creates arcBounds and every draw call
 * uses that rectangle. setProgress resets the animation and invalidates, then each onDraw advances
 * the sweep and invalidates again until the target is reached.
 */
package com.sc.ui_components.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.sc.ui_resources.R
import crypto.StringLookup
import java.text.NumberFormat

class ProgressChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var animationStep: Float = 1f
    private var strokeWidth: Float = 0f
    private var valueTextSize: Float = 0f
    private var symbolTextSize: Float = 0f
    /**
     * This is the final sweep in degrees, while animatedProgress is the sweep drawn on the current
     * frame; both stay zero until setProgress is called.
     */
    private var targetProgress: Float = 0f
    private var animatedProgress: Float = 0F
    private var percentText = StringLookup.get(28450)
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var valuePaint: Paint
    private lateinit var symbolPaint: Paint
    private var backgroundColor: Int = 0
    private var progressColor: Int = 0
    private var textColor: Int = 0
    private lateinit var arcBounds: RectF
    private lateinit var valueBounds: Rect
    private lateinit var symbolBounds: Rect

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressChartView)
        // These defaults are raw pixel values used when the layout omits an attribute, and every
        // read must happen before recycle().
        strokeWidth = typedArray.getDimension(R.styleable.ProgressChartView_progressWidth, 20f)
        valueTextSize = typedArray.getDimension(R.styleable.ProgressChartView_textSize1, 40f)
        symbolTextSize = typedArray.getDimension(R.styleable.ProgressChartView_textSize2, 40f)
        backgroundColor =
            typedArray.getColor(R.styleable.ProgressChartView_bgColor, Color.parseColor(StringLookup.get(28452)))
        progressColor = typedArray.getColor(
            R.styleable.ProgressChartView_progressColor, Color.parseColor(StringLookup.get(28453))
        )
        textColor =
            typedArray.getColor(R.styleable.ProgressChartView_txtColor, Color.parseColor(StringLookup.get(28453)))
        typedArray.recycle()

        valueBounds = Rect()
        symbolBounds = Rect()

        backgroundPaint = Paint()
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.color = backgroundColor

        progressPaint = Paint()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = progressColor
        progressPaint.strokeCap = Paint.Cap.ROUND

        valuePaint = Paint()
        valuePaint.textSize = valueTextSize
        valuePaint.textAlign = Paint.Align.CENTER
        valuePaint.color = textColor

        symbolPaint = Paint()
        symbolPaint.textSize = symbolTextSize
        symbolPaint.textAlign = Paint.Align.CENTER
        symbolPaint.color = textColor
    }

    override fun onDraw(canvas: Canvas) {
        // Arcs start at -90 degrees, the top of the circle, and the full background ring is drawn
        // first so the progress arc covers it.
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        // Example: progress "0.5" gives target 180 and step 4.5, so frames draw sweeps 0, 4.5 …
        // 175.5 and each requests another frame; at 180 the else branch draws the exact target and
        // stops invalidating.
        if (animatedProgress < targetProgress) {
            canvas.drawArc(arcBounds, -90f, animatedProgress, false, progressPaint)
            animatedProgress += animationStep
            invalidate()
        } else {
            canvas.drawArc(arcBounds, -90f, targetProgress, false, progressPaint)
        }

        if (!TextUtils.isEmpty(percentText)) {
            valuePaint.getTextBounds(percentText, 0, percentText.length, valueBounds)
            symbolPaint.getTextBounds(StringLookup.get(28455), 0, 1, symbolBounds)

            val valueMetrics = valuePaint.fontMetricsInt
            // Places the baseline so the font's top-to-bottom box is vertically centred in
            // arcBounds; the metrics top is negative, so subtracting it moves the baseline down.
            val textOffsetY =
                (arcBounds.bottom - arcBounds.top - valueMetrics.bottom + valueMetrics.top) / 2f + arcBounds.top - valueMetrics.top * 5 / 5
            val text = percentText.replace(StringLookup.get(28455), StringLookup.get(28456), false)
            // The value is shifted left by half the symbol width, and the symbol is placed at the
            // right edge of the measured percentText.
            canvas.drawText(text, arcBounds.centerX() - symbolBounds.width() / 2, textOffsetY, valuePaint)
            canvas.drawText(StringLookup.get(28455), arcBounds.centerX() + valueBounds.width() / 2 - symbolBounds.width() / 2, textOffsetY, symbolPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val padding = strokeWidth
        // Insetting by the full stroke width keeps the centred stroke inside the view: a 200 by
        // 200 px view with a 20 px stroke gets bounds 20..180.
        arcBounds = RectF(padding, padding, w - padding, h - padding)
    }

    fun setProgress(progress: String): Boolean {
        // A non-numeric string throws NumberFormatException here; the input is a fraction, so
        // "0.5" formats as a locale percent such as 50%.
        percentText = NumberFormat.getPercentInstance().format(progress.toDouble())
        animatedProgress = 0f
        targetProgress = progress.toFloat() * 360f
        // The arc grows to its target over 40 redraws
        animationStep = targetProgress / 40f
        invalidate()
        return true
    }
}
