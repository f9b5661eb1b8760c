/*
 * Forwards each Boolean unchanged to the wrapped bottom-button enabling lambda.
 */
package com.sc.feature_authentication.ui.onboarding

internal class TrailingBottomCallback(
    private val enableBottomButton: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        enableBottomButton(value)
    }
}
