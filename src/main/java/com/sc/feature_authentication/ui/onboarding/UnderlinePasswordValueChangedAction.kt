/*
 * Forwards each new password string unchanged to the supplied change handler.
 */
package com.sc.feature_authentication.ui.onboarding

internal class UnderlinePasswordValueChangedAction(private val onValueChange: (String) -> Unit) :
  (String) -> Unit {
  override fun invoke(p1: String) {
    onValueChange(p1)
  }
}
