/*
 * Supplies one shared string callback that ignores every value it receives.
 */
package com.sc.feature_authentication.ui.onboarding

/** No-op value-change callback of the digital code input field. */
internal object DigitalCodeInputFieldOnValueChange : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
