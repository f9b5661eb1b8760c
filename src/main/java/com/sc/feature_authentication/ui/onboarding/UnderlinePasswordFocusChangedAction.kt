/*
 * Mirrors the field's focus into shared state, then reports it, so the state is already updated
 * when onFocusChanged runs.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class UnderlinePasswordFocusChangedAction(
    private val onFocusChanged: (Boolean) -> Unit,
    private val isFocusedState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        isFocusedState.value = p1.isFocused
        onFocusChanged(isFocusedState.value)
    }
}
