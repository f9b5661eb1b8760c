/*
 * The chat's "is typing" indicator: a row of three dots in the colour given by setDotColor.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DotProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDotColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / 3f
        val radius = minOf(step, height.toFloat()) / 4f
        for (index in 0 until 3) canvas.drawCircle(step * index + step / 2f, height / 2f, radius, paint)
    }
}
