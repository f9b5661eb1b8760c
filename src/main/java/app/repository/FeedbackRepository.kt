/*
 * Declares two groups of suspending operations. Submitting feedback reports success or failure
 * through ApiResult<Unit>. Recording OutcomeType values against CustomerFeedbackEntity items
 * returns nothing.
 */
package app.repository

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import app.network.response.ApiResult

interface FeedbackRepository {
    suspend fun submitFeedbackWithReason(
        feedbackId: String,
        userRating: String,
        comment: String,
        isHelpful: Boolean,
    ): ApiResult<OffersEntity>

    /**
     * Unlike submitFeedbackWithReason, this takes no rating and allows a null comment.
     */
    suspend fun submitFeedback(
        feedbackId: String,
        comment: String?,
        isHelpful: Boolean,
    ): ApiResult<OffersEntity>

    suspend fun saveOutcomes(
        feedbackList: ArrayList<CustomerFeedbackEntity>,
        outcome: OutcomeType,
    )

    /**
     * Unlike recordOutcome, this also takes a nullable defaultName.
     */
    suspend fun updateFeedbackOutcome(
        feedback: CustomerFeedbackEntity,
        outcome: OutcomeType,
        defaultName: String?,
    )

    suspend fun recordOutcome(
        feedback: CustomerFeedbackEntity,
        outcome: OutcomeType,
    )
}
