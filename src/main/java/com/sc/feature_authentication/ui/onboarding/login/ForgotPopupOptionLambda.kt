/*
 * Wraps onOptionClick as a (Boolean) -> Unit handler that ignores its Boolean argument.
 */
package com.sc.feature_authentication.ui.onboarding.login

import kotlin.jvm.internal.Lambda

internal class ForgotPopupOptionLambda(
    private val onOptionClick: () -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) = onOptionClick()
}
