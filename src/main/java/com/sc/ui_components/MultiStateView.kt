/*
 * A container that shows one view per state (content, loading, error, empty). A child added from a
 * layout is the content view; setViewForState adds the others. Setting viewState shows that
 * state's view and hides the rest.
 */
package com.sc.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private val views = HashMap<ViewState, View>()

    var viewState: ViewState = ViewState.CONTENT
        set(value) {
            field = value
            views.forEach { (state, view) -> view.visibility = if (state == value) View.VISIBLE else View.GONE }
        }

    fun getView(state: ViewState): View? = views[state]

    fun setViewForState(view: View, state: ViewState, switchToState: Boolean = false) {
        views.remove(state)?.let { removeView(it) }
        views[state] = view
        super.addView(view, -1, view.layoutParams ?: generateDefaultLayoutParams())
        viewState = if (switchToState) state else viewState
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        views[ViewState.CONTENT]?.let { removeView(it) }
        views[ViewState.CONTENT] = child
        super.addView(child, index, params)
        child.visibility = if (viewState == ViewState.CONTENT) View.VISIBLE else View.GONE
    }
}
