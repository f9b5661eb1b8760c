/*
 * Wraps the bottom-button enabling lambda and passes each Boolean to it unchanged.
 */
package com.sc.feature_authentication.ui.onboarding

internal class ScrollBottomCallback(
    private val enableBottomButton: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        enableBottomButton(value)
    }
}
