/*
 * Copies the focus flag into the shared state before notifying the listener, so observers and the
 * callback see the same value.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class UnderlinePasswordFocusChangedCallback(
  private val onFocusChanged: (Boolean) -> Unit,
  private val isFocusedState: MutableState<Boolean>,
) : (FocusState) -> Unit {
  override fun invoke(p1: FocusState) {
    isFocusedState.value = p1.isFocused
    onFocusChanged(isFocusedState.value)
  }
}
