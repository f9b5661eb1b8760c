/*
 * Routes one customer feedback event by its outcome type, handling impressions apart from every
 * other outcome.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType

private suspend fun HoldingsBaseViewModel.sendFeedback(
    entity: CustomerFeedbackEntity,
    type: OutcomeType,
    uniqueId: String
) {
    when (type) {
        OutcomeType.IMPRESSION -> {
            // Demo mode passes an impression to combineImpression instead of recording it; either
            // way, the impressionSent entry under uniqueId is then set to false.
            if (featureFlags.isDemoMode) {
                getOffersUseCase().combineImpression.enqueueFeedback(entity)
            } else {
                getOffersUseCase().recordImpression(entity, type)
            }

            impressionSent[uniqueId] = false
        }
        else -> {
            getOffersUseCase().recordImpression(entity, type)
        }
    }
}
