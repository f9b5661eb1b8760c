/*
 * Accepts a quick link entity and does nothing with it.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.QuickLinkEntity

/** Quick link handler for detail cards; ignores the link. */
internal object DetailCardQuickLinkHandler : (QuickLinkEntity) -> Unit {
    override fun invoke(ql: QuickLinkEntity) = Unit
}
