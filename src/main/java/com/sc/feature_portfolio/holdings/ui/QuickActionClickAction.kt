/*
 * Turns a tapped PortfolioBanner into a call of the seven-argument quick-action callback. It
 * serves as the remembered click handler in QuickLinksComposable.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.Product

internal class QuickActionClickAction(
        private val onQuickActionClicked:
                Function7<
                        @ParameterName(name = "cta") Int?,
                        @ParameterName(name = "bannerId") String?,
                        @ParameterName(name = "banner") PortfolioBanner?,
                        @ParameterName(name = "targetProduct") Product?,
                        @ParameterName(name = "shouldDismiss") Boolean,
                        @ParameterName(name = "attachment") Any?,
                        @ParameterName(name = "meta") HashMap<String, String>?,
                        Unit>
) : Function1<PortfolioBanner, Unit> {
    override fun invoke(it: PortfolioBanner) {
        // Only the banner and its attachment are passed; cta, banner ID, target product and meta
        // stay null, and shouldDismiss is always false.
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
