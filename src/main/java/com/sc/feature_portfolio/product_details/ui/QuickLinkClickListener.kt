/*
 * A QuickLinkEntity callback that holds a BaseAccountDetailsViewModel but does nothing with any
 * link it receives.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.QuickLinkEntity

class QuickLinkClickListener(
    private val viewModel: BaseAccountDetailsViewModel
) : Function1<QuickLinkEntity, Unit> {
    override fun invoke(quickLink: QuickLinkEntity) {
        // Quick link taps trigger no action here.
    }
}
