/*
 * Reports the given hero banner feedback to offersUseCase, always with OutcomeType.CLICKED as the
 * outcome.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType

internal suspend fun ProductSolutionsViewModel.submitHeroBannerFeedback(feedback: CustomerFeedbackEntity) {
    offersUseCase.submitFeedback(feedback, OutcomeType.CLICKED)
}
