/*
 * Tap handler that flips the shared isToggled value and then records an analytics event for the
 * tap.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import androidx.compose.runtime.MutableState
import unnamed.OperationAnalyticsID

private class ToggleTapAction(
    private val accountDetailsViewModel: BaseAccountDetailsViewModel,
    private val isToggled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isToggled.value = !isToggled.value
        // The value is read again after the flip, so the event names the new state. For example,
        // false becomes true and the reveal ID is tracked.
        accountDetailsViewModel.trackEvent(
            if (isToggled.value) {
                OperationAnalyticsID.AccountDetailsTapToRevealCTA.value
            } else {
                OperationAnalyticsID.AccountDetailsTapToHideCTA.value
            },
            an_2.a(14097),
        )
    }
}
