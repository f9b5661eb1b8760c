/*
 * Handles a tap on a product tile. It first sends an analytics page event, then forwards the
 * captured product to the click callback. The attribute map holds a single entry, keyed by a
 * looked-up string. Its value is a section-specific string with a common suffix appended.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import crypto.StringLookup
import unnamed.OperationAnalyticsID

internal class AccountSectionProductClickLambda(
    private val `$standardAnalytics`: StandardAnalytics,
    private val `$onProductItemClicked`: Function1<Product, Unit>,
    private val `$product`: Product,
    private val `$accountSection`: AccountSection,
) : Function0<Unit> {

    override operator fun invoke() {
        val pageTitle = OperationAnalyticsID.ProductsEntryCTA.value
        val pageAttributes = java.util.LinkedHashMap<String, String>()
        // Loans, Investments and CreditCards each get their own string. Any other section, accounts
        // included, falls to the default, and the shared suffix is then concatenated to whichever
        // was chosen.
        val tiles = when (`$accountSection`.sectionId) {
            ProductSection.LOANS -> StringLookup.lookup(15717)
            ProductSection.INVESTMENTS -> StringLookup.lookup(15716)
            ProductSection.CARDS -> StringLookup.lookup(15715)
            else -> StringLookup.lookup(15714)
        } + StringLookup.lookup(15718)
        val tileStr = StringLookup.lookup(15719)
        pageAttributes[tileStr] = tiles
        `$standardAnalytics`.sendPageWithData(pageTitle, pageAttributes)
        `$onProductItemClicked`.invoke(`$product`)
    }
}
