/*
 * Maps any balance item to one fixed detail card label; the item is never read.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import app.casa.product.BalanceLabelled

/** Label supplier for detail cards; returns the same label for every item. */
internal object DetailCardLabelMapper : (BalanceLabelled) -> String {
    override fun invoke(item: BalanceLabelled): String = an_2.a(47251)
}
