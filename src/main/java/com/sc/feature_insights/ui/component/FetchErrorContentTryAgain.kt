/*
 * Wraps a retry callback as a function object that forwards each call.
 */
package com.sc.feature_insights.ui.component

class FetchErrorContentTryAgain(private val clickTryAgain: () -> Unit) : () -> Unit {

    override fun invoke() {
        clickTryAgain()
    }
}
