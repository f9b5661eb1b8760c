/*
 * Toggles the shared visibility flag by negation, so every invocation reverses whatever the last
 * one set.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState

internal class UnderlinePasswordVisibilityToggleCallback(
    private val isPassVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPassVisibleState.value = !isPassVisibleState.value
    }
}
