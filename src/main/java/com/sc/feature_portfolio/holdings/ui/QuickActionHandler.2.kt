/*
 * Adapts a six-argument quick-action callback to the seven-argument onQuickActionClicked. It packs
 * the deep link, tag, init data and deleted flag into a PortfolioBanner and leaves the first two
 * arguments null.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product
import crypto.StringLookup

/**
 * Quick action handler lambda — forwards the action as a PortfolioBanner.
 */
internal class QuickActionHandler(
    private val onQuickActionClicked: Function7<Int?, String?, PortfolioBanner?, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
) : Function6<String, String?, Product?, Boolean, Any?, HashMap<String, String>?, Unit> {
    override fun invoke(
        deepLink: String,
        productTileTag: String?,
        product: Product?,
        isDeleted: Boolean,
        earnInitData: Any?,
        addCardExtras: HashMap<String, String>?
    ) {
        // A null productTileTag falls back to a fixed looked-up string, so the banner always
        // receives a tag.
        val tag: String = productTileTag ?: StringLookup.get(36633)
        // isDeleted and earnInitData are sent twice: once inside the banner and once as separate
        // arguments.
        this.onQuickActionClicked.invoke(null, null, PortfolioBanner(null, tag, deepLink, earnInitData, isDeleted, 33), product, isDeleted, earnInitData, addCardExtras)
    }

}
