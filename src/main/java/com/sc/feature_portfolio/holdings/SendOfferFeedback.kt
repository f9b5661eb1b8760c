/*
 * Sends the feedback attached to an offer for one outcome type, and does nothing when the offer
 * carries no feedback.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType

private suspend fun HoldingsBaseViewModel.sendOfferFeedback(
    offer: OfferEntity,
    type: OutcomeType
) {
    val feedback = offer.feedback ?: return
    when (type) {
        OutcomeType.IMPRESSION -> {
            if (featureFlags.isDemoMode) {
                getOffersUseCase().combineImpression.enqueueFeedback(feedback)
            } else {
                getOffersUseCase().recordImpression(feedback, type)
            }

            // The impressionSent key joins the feedback's interactionId with the offer's index;
            // outcome types other than IMPRESSION never touch this map.
            impressionSent[offer.feedback?.interactionId + offer.index] = false
        }

        else -> {
            getOffersUseCase().recordImpression(feedback, type)
        }
    }
}
