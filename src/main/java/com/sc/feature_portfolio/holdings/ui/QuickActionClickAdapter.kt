/*
 * Forwards a clicked PortfolioBanner to the seven-argument quick-action callback with the same
 * arguments QuickActionClickAction uses.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product

internal class QuickActionClickAdapter(
    private val onQuickActionClicked:
        Function7<
            @ParameterName(name = "cta") Int?,
            @ParameterName(name = "bannerId") String?,
            @ParameterName(name = "banner") PortfolioBanner?,
            @ParameterName(name = "targetProduct") Product?,
            @ParameterName(name = "shouldDismiss") Boolean,
            @ParameterName(name = "attachment") Any?,
            @ParameterName(name = "meta") HashMap<String, String>?,
            Unit
        >
) : Function1<PortfolioBanner, Unit> {
    override fun invoke(it: PortfolioBanner) {
        // The banner's dismissible flag is not read: shouldDismiss is fixed at false, and every
        // slot but banner and attachment is null.
        onQuickActionClicked(
            null,
            null,
            it,
            null,
            false,
            it.attachment,
            null
        )
    }
}
