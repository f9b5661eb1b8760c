/*
 * Reacts to a tap on the onboarding API error pop-up by running both supplied callbacks, then
 * choosing a follow-up from the error code. The Boolean argument is unused.
 */
package com.sc.feature_authentication.ui.onboarding

import app.ui.callbacks.AuthenticationRouter
import crypto.StringLookup

internal class OnBoardingApiErrorPopUpAction(
    private val onOptionClick: () -> Unit,
    private val onPrimaryButtonAction: () -> Unit,
    private val errorCode: String?,
    private val onBoardingViewModel: BaseOnBoardingViewModel?,
    private val authenticationRouter: AuthenticationRouter,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onOptionClick.invoke()
        onPrimaryButtonAction.invoke()
        // A null code, or a code matching neither looked-up string, ends here with no follow-up.
        errorCode?.let { errorCodeNonNull ->
            when (errorCodeNonNull) {
                StringLookup.get(18366) -> {
                    // Falls back to the router when there is no view model
                    onBoardingViewModel?.dismiss()
                        ?: authenticationRouter.popToWelcome()
                }

                // Only calls onLoaded, and does nothing when there is no view model.
                StringLookup.get(18367) -> {
                    onBoardingViewModel?.onLoaded()
                }
            }
        }
    }
}
