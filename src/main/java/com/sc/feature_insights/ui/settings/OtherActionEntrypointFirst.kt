/*
 * A no-op callback; calling it with no arguments does nothing.
 */
package com.sc.feature_insights.ui.settings

private object OtherActionEntrypointFirst : () -> Unit {
    override fun invoke() {
    }
}
