/*
 * Flips the shared password-visibility flag on each call, so two calls restore the original value.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState

internal class UnderlinePasswordVisibilityToggleAction(
    private val isPassVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPassVisibleState.value = !isPassVisibleState.value
    }
}
