/*
 * A hold view that adds no layout or behaviour to BaseHoldView; each of its three view
 * constructors calls the matching superclass constructor and then init.
 */
package com.zennotor.vcc.android.activities.hold

import android.content.Context
import android.util.AttributeSet
import com.zennotor.vcc.android.activities.hold.contract.BaseHoldView

class DemoHoldView : BaseHoldView {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Shared by all constructors, so setup placed here runs however the view is created.
     */
    private fun init(context: Context) {
    }
}
