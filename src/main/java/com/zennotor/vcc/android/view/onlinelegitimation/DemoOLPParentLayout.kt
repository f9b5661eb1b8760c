/*
 * Wraps a ConstraintLayout that holds at most one child. Callers register a callback keyed by the
 * child's id, and onViewAdded runs the callbacks whose id matches the child just added.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.util.extensions.emptyPairListOf
import com.zennotor.util.extensions.firstChild
import com.zennotor.util.extensions.inflate

internal class DemoOLPParentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Entries are never removed, so a later child with the same id also triggers callbacks
     * registered for earlier children.
     */
    private var viewAddedCallbacks: MutableList<Pair<(View) -> Unit, Int>> = emptyPairListOf()

    private fun notifyCallbacks(child: View) {
        viewAddedCallbacks
            .filter { it.second == child.id }
            .forEach { it.first(child) }
    }

    fun addView(
        layoutResourceId: Int,
        rootView: ViewGroup,
        attachToRootView: Boolean,
        viewAddedCallback: (View) -> Unit
    ) {
        val view = context.inflate(layoutResourceId, rootView, attachToRootView)
        addView(view, viewAddedCallback)
    }

    fun getChild(): View? = firstChild()

    override fun onViewAdded(view: View?) {
        // onViewAdded runs after insertion, so exactly one child must be present; a second child
        // fails this check with IllegalArgumentException.
        require(childCount == 1)
        super.onViewAdded(view)

        notifyCallbacks(view!!)
    }

    /**
     * Registering before adding is what lets the callback fire, because the child's id is read
     * here and matched during the synchronous onViewAdded.
     */
    fun addView(child: View, viewAddedCallback: (View) -> Unit) {
        // Register first: onViewAdded notifies callbacks synchronously while the child is added
        viewAddedCallbacks.add(viewAddedCallback to child.id)
        addView(child)
    }

    override fun addView(child: View?) {
        // Only this single-argument overload checks that the layout is empty beforehand; the other
        // addView overloads are still caught afterwards by the check in onViewAdded.
        require(childCount == 0)

        super.addView(child)
    }
}
