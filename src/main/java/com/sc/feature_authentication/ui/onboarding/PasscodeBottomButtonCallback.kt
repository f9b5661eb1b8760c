/*
 * Function object that hands each Boolean unchanged to the bottom-button enabling lambda it wraps.
 */
package com.sc.feature_authentication.ui.onboarding

internal class PasscodeBottomButtonCallback(
    private val enableBottomButton: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        enableBottomButton(value)
    }
}
