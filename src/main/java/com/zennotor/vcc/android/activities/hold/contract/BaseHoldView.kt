/*
 * Abstract RelativeLayout base for hold views; @JvmOverloads exposes the one-, two- and
 * three-argument view constructors.
 */
package com.zennotor.vcc.android.activities.hold.contract

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseHoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle)
