/*
 * Dismisses an offer in two steps: it first sends dismissed feedback for the offer through the
 * view model, then removes that offer from the offers state so the list no longer shows it.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import kotlinx.coroutines.flow.update

class OfferDismissHandler(
    private val transactionTabViewModel: TransactionTabViewModel,
) : Function1<OfferEntity, Unit> {
    override operator fun invoke(offer: OfferEntity) {
        transactionTabViewModel.sendCustomerOfferFeedback(offer, OutcomeType.DISMISSED)
        val offerId = offer.id
        val offersState = this.transactionTabViewModel.offersState
        // Every entry with the dismissed id is removed, so offers A, B, A become B after A is
        // dismissed; a null offers list stays null.
        offersState.update { current ->
            current.copy(offers = this.transactionTabViewModel.offersState.value.offers?.filterNot { it?.id == offerId }?.toMutableList())
        }
    }
}
