/*
 * Adapts a single Boolean callback into one that turns on the primary button and then the
 * secondary bottom button.
 */
package com.sc.feature_authentication.ui.onboarding

class EnableBothBottomButtons(
    val enableBottomButton: (Boolean) -> Unit,
    val enableSecondaryBottomButton: (Boolean) -> Unit
) : (Boolean) -> Unit {
    // Enables both buttons whatever value is passed
    override fun invoke(value: Boolean) {
        enableBottomButton.invoke(true)
        enableSecondaryBottomButton.invoke(true)
    }
}
