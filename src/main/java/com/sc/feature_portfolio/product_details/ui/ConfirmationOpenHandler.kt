/*
 * Records an analytics event labelled with a translated text, then calls onClosed on the session
 * manager's current value, which must be a ConfirmationListener or the cast throws.
 */
package com.sc.feature_portfolio.product_details.ui

import app.ui.callbacks.ConfirmationListener
import crypto.StringLookup
import app.i18n.Translations
import unnamed.OperationAnalyticsID

class ConfirmationOpenHandler(
    private val viewModel: BaseAccountDetailsViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.trackEvent(OperationAnalyticsID.AccountDetailsInsightsEntryCTA.value, Translations.translate(StringLookup.decode(1794)))
        (viewModel.sessionManager.value as ConfirmationListener).onClosed()
    }
}
