/*
 * Ignores its Boolean and calls onPrimaryButtonClick before onOptionClick each time it is invoked.
 */
package com.sc.feature_authentication.ui.onboarding.login

import kotlin.jvm.internal.Lambda

internal class LoginErrorPrimaryLambda(
    private val onPrimaryButtonClick: () -> Unit,
    private val onOptionClick: () -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onPrimaryButtonClick()
        onOptionClick()
    }
}
