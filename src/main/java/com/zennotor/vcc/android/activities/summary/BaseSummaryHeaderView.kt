/*
 * Abstract ConstraintLayout base for a summary header, where each subclass supplies its own init
 * and gets @JvmOverloads constructors.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseSummaryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun init()

}
