/*
 * Reports a hero banner click by sending the given feedback entity with outcome CLICKED through
 * customerOffersUseCase.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType

internal suspend fun TelraRoForYouViewModel.submitHeroBannerClickFeedback(
    offersFeedbackEntity: CustomerFeedbackEntity
) {
    customerOffersUseCase.submitFeedback(
        offersFeedbackEntity,
        OutcomeType.CLICKED
    )
}
