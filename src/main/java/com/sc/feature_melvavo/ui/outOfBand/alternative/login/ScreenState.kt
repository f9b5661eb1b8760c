/*
 * Closed set of singleton screen states; because the class is sealed, a when over them can be
 * exhaustive with no else branch.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

sealed class ScreenState {
    object IdleState : ScreenState()
    object LoadingState : ScreenState()
    object SuccessState : ScreenState()
    object FailureState : ScreenState()
    object CancelledState : ScreenState()
    object TimedOutState : ScreenState()
    object RetryState : ScreenState()
    object ClosedState : ScreenState()
}
