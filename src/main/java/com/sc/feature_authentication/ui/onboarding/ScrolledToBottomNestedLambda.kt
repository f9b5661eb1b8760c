/*
 * Passes the scrolled-to-bottom flag straight through to the wrapped callback on the spacer-height
 * path.
 */
package com.sc.feature_authentication.ui.onboarding

internal class ScrolledToBottomNestedLambda(
    private val onScrolledToBottom: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(scrolledToBottom: Boolean) {
        onScrolledToBottom(scrolledToBottom)
    }
}
