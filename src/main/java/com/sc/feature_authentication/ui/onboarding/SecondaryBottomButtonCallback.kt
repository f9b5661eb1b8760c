/*
 * Forwards the Boolean to the primary bottom button and always enables the secondary one. For
 * example, invoke(false) disables the primary button yet still enables the secondary button.
 */
package com.sc.feature_authentication.ui.onboarding

internal class SecondaryBottomButtonCallback(
    private val enableBottomButton: (Boolean) -> Unit,
    private val enableSecondaryBottomButton: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        enableBottomButton(value)
        enableSecondaryBottomButton(true)
    }
}
