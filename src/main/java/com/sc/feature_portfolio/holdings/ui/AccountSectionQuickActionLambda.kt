/*
 * Adapts a text-and-banner callback to the seven-argument quick-action handler. Index, product and
 * attribute map are null, the flag is false, and the banner's attachment fills the data slot.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product

internal class AccountSectionQuickActionLambda(
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
) : Function2<String, PortfolioBanner, Unit> {

    override operator fun invoke(text: String, banner: PortfolioBanner) {
        `$onQuickActionClicked`.invoke(null, text, banner, null, false, banner.attachment, null)
    }
}
