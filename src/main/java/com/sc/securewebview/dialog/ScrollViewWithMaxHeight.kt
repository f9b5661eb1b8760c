/*
 * A ScrollView that caps its height. The two-argument constructor reads a maximumHeight attribute,
 * setMaxHeight changes the cap at runtime, and onMeasure turns the incoming height into an AT_MOST
 * spec of that cap.
 */
package com.sc.securewebview.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.sc.securewebview.R

/**
 * A Scroll view that allows to set maximum height.
 */
internal class ScrollViewWithMaxHeight : ScrollView {

    private var maxHeight: Int = WITHOUT_MAX_HEIGHT_VALUE

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        var maxHeight = WITHOUT_MAX_HEIGHT_VALUE
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.ScrollViewWithMaxHeight, 0, 0)
            ?.apply {
                try {
                    // An absent attribute gives the no-cap sentinel.
                    maxHeight = getInt(R.styleable.ScrollViewWithMaxHeight_maximumHeight, WITHOUT_MAX_HEIGHT_VALUE)
                } finally {
                    recycle()
                }
            }
        this.maxHeight = maxHeight
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = heightMeasureSpec
        try {
            // Without a cap the parent's size is kept, but its mode still becomes AT_MOST: EXACTLY
            // 500 becomes AT_MOST 500.
            var size = View.MeasureSpec.getSize(height)
            if (maxHeight != WITHOUT_MAX_HEIGHT_VALUE) {
                size = maxHeight
            }

            height = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
            // Null layoutParams throws here. The catch then leaves height as already computed.
            layoutParams.height = size
        } catch (ignored: Exception) {
            // Measuring still goes on below with the last computed spec
        } finally {
            // In finally, so the measured dimension is always set even when the steps above fail.
            super.onMeasure(widthMeasureSpec, height)
        }
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // Forces a new measure pass so the cap applies at once.
        requestLayout()
    }

    companion object {
        /**
         * -1 marks that no cap is set.
         */
        var WITHOUT_MAX_HEIGHT_VALUE = -1
    }
}
