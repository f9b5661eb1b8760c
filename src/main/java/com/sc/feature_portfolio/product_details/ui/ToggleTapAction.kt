/*
 * Tap handler that flips the shared isToggled value and then records an analytics event for the
 * tap.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import app.util.m0_2
import unnamed.OperationAnalyticsID

private class ToggleTapAction(
    private val accountDetailsViewModel: BaseAccountDetailsViewModel,
    private val isToggled: m0_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        ToggleHelpers.setIsToggled(isToggled, !ToggleHelpers.getIsToggled(isToggled))
        // The value is read again after the flip, so the event names the new state. For example,
        // false becomes true and the reveal ID is tracked.
        accountDetailsViewModel.trackEvent(
            if (ToggleHelpers.getIsToggled(isToggled)) {
                OperationAnalyticsID.AccountDetailsTapToRevealCTA.getValue()
            } else {
                OperationAnalyticsID.AccountDetailsTapToHideCTA.getValue()
            },
            an_2.a(14097),
        )
    }
}
