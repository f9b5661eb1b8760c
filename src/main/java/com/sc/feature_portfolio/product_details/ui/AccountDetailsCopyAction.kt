/*
 * Builds an analytics payload from a fixed key and value plus the translated account title, then
 * sends it under the copy-CTA action id.
 */
package com.sc.feature_portfolio.product_details.ui

import util.MapFactory
import app.i18n.Translations
import com.sc.analytics.StandardAnalytics
import crypto.StringLookup
import unnamed.OperationAnalyticsID

// Reports the account details copy action to analytics.
internal class AccountDetailsCopyAction(
    private val viewModel: BaseAccountDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the view model's analytics object is not a
        // StandardAnalytics.
        val analytics = viewModel.analytics.value as StandardAnalytics
        val actionId = OperationAnalyticsID.AccountDetailsCopyCTA.value
        val data = MapFactory.of(
            StringLookup.get(49373),
            StringLookup.get(49374)
        )
        // The title is translated at send time, so the payload carries the localized text rather
        // than the raw key.
        data[StringLookup.get(49375)] = Translations.translate(viewModel.accountTitle.value)
        analytics.sendPageWithData(actionId, data)
    }
}
