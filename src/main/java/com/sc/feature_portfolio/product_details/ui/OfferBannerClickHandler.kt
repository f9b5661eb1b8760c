/*
 * Passes a tapped offer banner straight to the transaction tab view model's onClickOfferBanner,
 * with no checks or tracking of its own.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.OfferEntity
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel

class OfferBannerClickHandler(
    private val transactionTabViewModel: TransactionTabViewModel,
) : Function1<OfferEntity, Unit> {
    override operator fun invoke(offer: OfferEntity) {
        transactionTabViewModel.onClickOfferBanner(offer)
    }
}
