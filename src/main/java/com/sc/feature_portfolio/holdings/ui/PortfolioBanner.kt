/*
 * Holds a banner's title, message, optional icon, dismiss flag, tag and an untyped attachment. The
 * companion supplies two preset banners whose text comes from StringLookup.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup

data class PortfolioBanner(
    val icon: ProtonIcons? = null,
    val title: String,
    var message: String?,
    val attachment: Any? = null,
    val dismissible: Boolean = false,
    val tag: String? = null
) {
    /**
     * An offer yields its nested feedback's placement, which may itself be null; any other
     * attachment, including none, gives null.
     */
    fun resolvePlacement(): String? {
        return when (attachment) {
            is OfferEntity -> attachment.feedback?.placement
            is CustomerFeedbackEntity -> attachment.placement
            else -> null
        }
    }

    companion object {
        val defaultBanner = PortfolioBanner(
            title = StringLookup.lookup(49548),
            message = StringLookup.lookup(49549)
        )
        val alternateBanner = PortfolioBanner(
            title = StringLookup.lookup(49550),
            message = StringLookup.lookup(49551)
        )
    }
}

/** The quick-action tiles and buttons carry the same model: title, link (message), attachment, tag. */
typealias QuickActionItem = PortfolioBanner
