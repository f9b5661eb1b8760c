/*
 * Binds index and product to the quick-action handler for loan rows. The optional offer goes in as
 * the data argument, the flag is false and there is no attribute map.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.Product

internal class AccountSectionIndexedOfferLambda(
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
    private val `$index`: Int,
    private val `$product`: Product,
) : Function3<String?, PortfolioBanner, OfferEntity?, Unit> {

    override operator fun invoke(text: String?, banner: PortfolioBanner, offer: OfferEntity?) {
        `$onQuickActionClicked`.invoke(`$index`, text, banner, `$product`, false, offer, null)
    }
}
