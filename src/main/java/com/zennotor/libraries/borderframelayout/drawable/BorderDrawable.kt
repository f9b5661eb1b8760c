/*
 * Draws a line of its own colour along each side of its bounds (BorderFrameLayout's background;
 * StyleProvider sets the four colours). Written from its callers: only the colour setters.
 */
package com.zennotor.libraries.borderframelayout.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class BorderDrawable(private val borderWidth: Float) : Drawable() {
    private val left = Paint()
    private val top = Paint()
    private val right = Paint()
    private val bottom = Paint()

    fun setLeftBorderColor(color: Int) = setColor(left, color)

    fun setTopBorderColor(color: Int) = setColor(top, color)

    fun setRightBorderColor(color: Int) = setColor(right, color)

    fun setBottomBorderColor(color: Int) = setColor(bottom, color)

    private fun setColor(paint: Paint, color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val w = borderWidth
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.left + w, b.bottom.toFloat(), left)
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.top + w, top)
        canvas.drawRect(b.right - w, b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), right)
        canvas.drawRect(b.left.toFloat(), b.bottom - w, b.right.toFloat(), b.bottom.toFloat(), bottom)
    }

    override fun setAlpha(alpha: Int) {
        listOf(left, top, right, bottom).forEach { it.alpha = alpha }
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        listOf(left, top, right, bottom).forEach { it.colorFilter = colorFilter }
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
