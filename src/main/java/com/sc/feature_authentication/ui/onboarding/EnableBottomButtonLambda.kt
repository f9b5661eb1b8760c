/*
 * Forwards the enabled flag to the main bottom button only and leaves any secondary button
 * untouched.
 */
package com.sc.feature_authentication.ui.onboarding

internal class EnableBottomButtonLambda(
    private val enableBottomButton: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        enableBottomButton(enabled)
    }
}
