/*
 * Draws a small fixed-size dot that is a solid disc when delivered and a ring otherwise. Setting
 * isDelivered schedules a redraw. onDraw paints the outer disc and, when undelivered, clears its
 * interior with an SRC_OUT circle on a software layer.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class DeliveryIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val paint: Paint
    private val insidePaint: Paint

    var isDelivered: Boolean = false
        set(value) {
            field = value
            // postInvalidate lets the flag be set from a non-UI thread.
            postInvalidate()
        }

    /**
     * Lazy values are fixed on first access, so they assume layout happened before the first draw
     * and never follow later size changes.
     */
    private val centerX by lazy { (this.width / 2).toFloat() }
    private val centerY by lazy { (this.height / 2).toFloat() }
    private val radius by lazy { Math.min(width / 2, height / 2).toFloat() }
    /**
     * The ring is 2dp thick: at density 1 an 8px view gives radius 4 and inside radius 2.
     */
    private val insideRadius by lazy { this.radius - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics) }

    init {
        // Software layer so the SRC_OUT xfermode cuts a hole into the outer circle
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        insidePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.drawCircle(this.centerX, this.centerY, this.radius, this.paint)

        if (!this.isDelivered) {
            // SRC_OUT keeps the source only where the destination is empty, so over the opaque
            // disc it clears the centre.
            canvas?.drawCircle(this.centerX, this.centerY, this.insideRadius, this.insidePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored; the view is always 8dp square.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * There is no invalidate here, so the new colour appears on the next redraw.
     */
    fun setColor(color: Int) {
        this.paint.color = color
    }
}
