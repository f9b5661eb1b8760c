/*
 * Forwards a card row's banner action to the quick-action handler, with the bound index and
 * product. It may first extend the banner's message and fill an attribute map.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product
import crypto.StringLookup

internal class AccountSectionIndexedMessageLambda(
    private val `$onQuickActionClicked`: Function7<Int?, String?, PortfolioBanner, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
    private val `$index`: Int,
    private val `$product`: Product,
) : Function3<String?, PortfolioBanner, Any?, Unit> {

    override operator fun invoke(text: String?, banner: PortfolioBanner, data: Any?) {
        var message = banner.message

        val eventAttributeMap = hashMapOf<String, String>()
        // Only a message that passes the check against a looked-up string gets a suffix and two
        // fixed attribute pairs. Otherwise the map is sent empty, never null.
        if (message?.contains(StringLookup.lookup(22385), false) == true) {
            message += StringLookup.lookup(22386)
            eventAttributeMap[StringLookup.lookup(22387)] = StringLookup.lookup(22388)
            eventAttributeMap[StringLookup.lookup(22389)] = StringLookup.lookup(22390)
        }
        // The banner is changed in place, so the handler and every other holder of this banner
        // object see the new message.
        banner.message = message

        `$onQuickActionClicked`.invoke(`$index`, text, banner, `$product`, false, data, eventAttributeMap)
    }
}
