/*
 * Forwards the scrolled-to-bottom result unchanged to the wrapped callback, adding no logic of its
 * own.
 */
package com.sc.feature_authentication.ui.onboarding

internal class ScrolledToBottomLambda(
    private val onScrolledToBottom: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(scrolledToBottom: Boolean) {
        onScrolledToBottom(scrolledToBottom)
    }
}
