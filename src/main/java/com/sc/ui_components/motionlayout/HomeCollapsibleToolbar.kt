/*
 * Links a MotionLayout transition to an enclosing AppBarLayout's scroll: attaching registers it as
 * the bar's offset listener, and each offset becomes the transition progress.
 */
package com.sc.ui_components.motionlayout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class HomeCollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers only when the ancestor six levels up is an AppBarLayout.
        parent.parent.parent.parent.parent.parent.let {
            if (it is AppBarLayout)
                it.addOnOffsetChangedListener(this)
        }
    }

    override fun onOffsetChanged(appBar: AppBarLayout?, offset: Int) {
        // offset values will vary from 0 to -`totalScrollRange`
        val totalScrollRange = appBar?.totalScrollRange?.toFloat()!!
        val offsetFloat = (-offset).toFloat()
        val progress = offsetFloat / totalScrollRange

        // Set the motion layout's progress according to the scrolling progress.
        setProgress(progress)
    }
}
