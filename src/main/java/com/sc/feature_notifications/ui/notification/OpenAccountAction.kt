/*
 * A callback that records an open-account analytics event and then opens an offer URL built from
 * app config.
 */
package com.sc.feature_notifications.ui.notification

import app.localization.AppConfig2
import app.ui.buildQueryUrl
import app.ui.callbacks.WealthNavigator
import crypto.StringLookup
import java.util.Date
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

internal class OpenAccountAction(
    private val sessionStore: AppConfig2,
    private val navigator: WealthNavigator
) : () -> Unit {

    override fun invoke() {
        // Tracking runs before the URL is built. Date().time yields epoch milliseconds, so each
        // opened URL differs from the last one.
        OperationAnalyticsID.OpenOrRegisterOpenAccount.trackOperationFields()
        val queryUrl = sessionStore.buildQueryUrl()
        // The current time is appended to the URL
        navigator.openOffer(
            StringBuilder(queryUrl).append(StringLookup.a(21885)).append(Date().time)
                .toString()
        )
    }
}
