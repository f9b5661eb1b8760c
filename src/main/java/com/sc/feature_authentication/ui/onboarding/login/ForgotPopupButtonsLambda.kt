/*
 * Ignores its Boolean and runs onPrimaryButtonClick, then onOptionClick, in that order, on every
 * invoke.
 */
package com.sc.feature_authentication.ui.onboarding.login

import kotlin.jvm.internal.Lambda

internal class ForgotPopupButtonsLambda(
    private val onPrimaryButtonClick: () -> Unit,
    private val onOptionClick: () -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onPrimaryButtonClick()
        onOptionClick()
    }
}
