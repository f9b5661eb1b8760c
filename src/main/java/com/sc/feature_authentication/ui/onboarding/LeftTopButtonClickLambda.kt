/*
 * Wraps a button action so that invoking it runs that action unchanged.
 */
package com.sc.feature_authentication.ui.onboarding

internal class LeftTopButtonClickLambda(
    private val buttonAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        buttonAction()
    }
}
