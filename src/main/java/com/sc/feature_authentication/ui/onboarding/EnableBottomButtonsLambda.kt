/*
 * Applies one enabled flag to the main bottom button. The secondary button is only ever switched
 * on here, never off, so passing false leaves it as it was.
 */
package com.sc.feature_authentication.ui.onboarding

internal class EnableBottomButtonsLambda(
    private val enableBottomButton: (Boolean) -> Unit,
    private val enableSecondaryBottomButton: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        enableBottomButton(enabled)
        if (enabled) {
            enableSecondaryBottomButton(true)
        }
    }
}
