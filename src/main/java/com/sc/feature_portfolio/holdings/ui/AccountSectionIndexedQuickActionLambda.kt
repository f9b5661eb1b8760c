/*
 * Binds a fixed index and product to the quick-action handler, so a row can report which item
 * raised the action. The handler gets the flag false, the banner's attachment as data, and no
 * attribute map.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product

internal class AccountSectionIndexedQuickActionLambda(
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
    private val `$index`: Int,
    private val `$product`: Product,
) : Function2<String?, PortfolioBanner, Unit> {

    override operator fun invoke(text: String?, banner: PortfolioBanner) {
        `$onQuickActionClicked`.invoke(`$index`, text, banner, `$product`, false, banner.attachment, null)
    }
}
