/*
 * The view that hosts the error widget layout (R.layout.widget_error); ErrorComponentErrorBinding
 * inflates the layout into it and binds its message text view.
 */
package com.sc.ui_components.error

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ErrorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
