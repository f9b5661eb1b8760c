/*
 * Records a CLICKED outcome for one cross-sell offer feedback entity through the view model's
 * customer offers use case when run is called.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType

internal class RecordCrossSellOfferClickedOutcomeAction(
    private val model: TimelineTransactionViewModel,
    private val feedbackEntity: CustomerFeedbackEntity
) {
    suspend fun run() {
        model.customerOffersUseCase.submitFeedback(
            feedbackEntity,
            OutcomeType.CLICKED
        )
    }
}
