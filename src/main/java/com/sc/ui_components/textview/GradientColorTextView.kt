/*
 * A TextView whose text is painted with a left-to-right gradient from the brand blue to the brand
 * green (the referral button's label).
 */
package com.sc.ui_components.textview

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sc.ui.proton.R

class GradientColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            ContextCompat.getColor(context, R.color.color_scb_blue),
            ContextCompat.getColor(context, R.color.color_scb_green),
            Shader.TileMode.CLAMP,
        )
    }
}
