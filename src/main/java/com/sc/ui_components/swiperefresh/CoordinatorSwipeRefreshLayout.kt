/*
 * A SwipeRefreshLayout that installs ChildScrollUpCallback from both constructors, so a shown
 * bottom sheet blocks pull-to-refresh. It also exposes the refreshing flag through a plain setter.
 */
package com.sc.ui_components.swiperefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CoordinatorSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context) {
        super.setOnChildScrollUpCallback(ChildScrollUpCallback())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setOnChildScrollUpCallback(ChildScrollUpCallback())
    }

    fun setIsRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }
}
