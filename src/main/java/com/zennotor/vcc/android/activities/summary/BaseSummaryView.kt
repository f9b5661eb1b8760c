/*
 * Open FrameLayout base whose @JvmOverloads constructors let subclasses be inflated from XML or
 * built in code.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
