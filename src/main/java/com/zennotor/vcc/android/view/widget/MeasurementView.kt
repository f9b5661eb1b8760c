/*
 * A custom View that adds no drawing or state of its own; its size-change callback only passes the
 * call on to the View default.
 */
package com.zennotor.vcc.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MeasurementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
