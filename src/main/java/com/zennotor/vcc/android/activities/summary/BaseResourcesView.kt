/*
 * Abstract ConstraintLayout base for resource views: subclasses build their content in initView.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseResourcesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun initView()

    /**
     * Lets callers ask whether the subclass has any content to display.
     */
    abstract fun hasAnyContent(): Boolean

}
