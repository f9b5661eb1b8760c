/*
 * Records the close analytics for the mobile key setup screen, then runs the supplied onCloseClick
 * callback.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import unnamed.OperationAnalyticsID

internal class MobileKeySetUpCloseAction(
    private val standardAnalytics: StandardAnalytics,
    private val onCloseClick: () -> Unit,
) : () -> Unit {
    override fun invoke() =
        with(standardAnalytics) {
            trackScreen(AppKey.SetUpMobileKey.value)
            firePageLoaded()
            sendPage(OperationAnalyticsID.MobileKeySetupClose.value)
            // Closing runs only after all three analytics calls return; an exception in any of
            // them skips it.
            onCloseClick()
        }
}
