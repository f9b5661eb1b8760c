/*
 * Supplies a function object that ignores every call, for use as an empty callback.
 */
package com.sc.feature_insights.ui.component

// Default click handler that does nothing.
object FetchErrorContentNoOp : () -> Unit {

    override fun invoke() {}
}
