/*
 * Ignores its Boolean, runs onSecondaryButtonClick only when it is not null, then always runs
 * onOptionClick, so a null secondary callback is tolerated.
 */
package com.sc.feature_authentication.ui.onboarding.login

import kotlin.jvm.internal.Lambda

internal class LoginErrorSecondaryLambda(
    private val onSecondaryButtonClick: (() -> Unit)?,
    private val onOptionClick: () -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onSecondaryButtonClick?.invoke()
        onOptionClick()
    }
}
