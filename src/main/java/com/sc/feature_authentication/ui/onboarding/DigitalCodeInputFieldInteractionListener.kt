/*
 * One shared listener instance whose invoke ignores its argument and allocates nothing per use.
 */
package com.sc.feature_authentication.ui.onboarding

/** No-op callback of the digital code input field. */
internal object DigitalCodeInputFieldInteractionListener : (f1.d_2) -> Unit {
    override fun invoke(p1: f1.d_2) {
    }
}
