/*
 * Reports a hero banner impression by sending the feedback entity with outcome IMPRESSION. It
 * mirrors the click path except for the outcome.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType

internal suspend fun TelraRoForYouViewModel.submitHeroBannerImpressionFeedback(
    offersFeedbackEntity: CustomerFeedbackEntity
) {
    customerOffersUseCase.submitFeedback(
        offersFeedbackEntity,
        OutcomeType.IMPRESSION
    )
}
