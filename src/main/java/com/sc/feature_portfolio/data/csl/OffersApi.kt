/*
 * Implements the feedback repository on top of a GraphQL client. Two methods fetch offers and map
 * them into OffersEntity, and three send outcome mutations. Every outgoing record goes through
 * toFeedbackInput, which wraps fields in Input and converts the domain OutcomeType to the
 * network enum. Throughout, a given value is Input.optional and the null case Input.absent.
 */
package com.sc.feature_portfolio.data.csl

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_network.apollo.type.CustomerOfferFeedbackInput
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.apollo.GetCustomerOffersQuery
import com.sc.feature_portfolio.apollo.GetPreLoginBannerOffersQuery
import com.sc.feature_portfolio.apollo.UpdateImpressionForPreLoginBannersMutation
import com.sc.feature_portfolio.apollo.UpdateImpressionMutation
import com.sc.feature_portfolio.apollo.UpdateMultipleImpressionMutation
import com.apollographql.apollo.api.Input
import mapper.OfferMapper
import mapper.OfferMapper2
import app.network.response.ApiResult
import app.repository.FeedbackRepository

class OffersApi(val client: BaseGraphQLApi) : FeedbackRepository {
    override suspend fun submitFeedback(
        customerId: String,
        startDate: String?,
        includeExpired: Boolean
    ): ApiResult<OffersEntity> {
        // includeExpired is always sent, whether the Boolean is true or false.
        val includeExpired = Input.optional(includeExpired)
        // A null startDate is left out (absent), not sent as null.
        val startDate =
            if (startDate == null) Input.absent() else Input.optional(startDate)
        val query = GetCustomerOffersQuery(customerId, includeExpired, startDate)

        // When items is null, map is skipped and the entity holds null rather than an empty list.
        return client.execute(query) { data ->
            OffersEntity(
                data.offers.title,
                data.offers.items?.map { OfferMapper.toEntity(it) },
            )
        }
    }

    override suspend fun submitFeedbackWithReason(
        limit: String, language: String, startDate: String, includeExpired: Boolean
    ): ApiResult<OffersEntity> {
        val includeExpired = Input.optional(includeExpired)

        val query = GetPreLoginBannerOffersQuery(limit, includeExpired, language, startDate)

        // Here the first OffersEntity field takes the cursor instead of a title, and items are
        // mapped with toOffer instead of toEntity.
        return client.execute(query) { data ->
            OffersEntity(
                data.offers.cursor,
                data.offers.items?.map { OfferMapper2.toOffer(it) },
            )
        }
    }

    /**
     * group, interactionId, issue and rank are sent even when null, and name is passed
     * unwrapped. placement is left out (absent) only when it is null.
     */
    private fun CustomerFeedbackEntity.toFeedbackInput(type: OutcomeType): CustomerOfferFeedbackInput {
            return CustomerOfferFeedbackInput(
                name = name,
                group = Input.optional(group),
                interactionId = Input.optional(interactionId),
                issue = Input.optional(issue),
                placement = placement?.let { Input.optional(it) } ?: Input.absent(),
                rank = Input.optional(rank),
                outcome = when(type) {
                    // Any OutcomeType besides these three maps to UNKNOWN__.
                    OutcomeType.IMPRESSION -> com.sc.core_network.apollo.type.OutcomeType.IMPRESSION
                    OutcomeType.CLICKED -> com.sc.core_network.apollo.type.OutcomeType.CLICKED
                    OutcomeType.DISMISSED -> com.sc.core_network.apollo.type.OutcomeType.DISMISSED
                    else -> com.sc.core_network.apollo.type.OutcomeType.UNKNOWN__ }
            )
    }


    override suspend fun saveOutcomes(feedbacks: ArrayList<CustomerFeedbackEntity>, outcomeType: OutcomeType) {
        // All entries share one outcomeType, and an empty list still sends the mutation with no
        // inputs.
        val feedbackList = feedbacks.mapTo(ArrayList()) { it.toFeedbackInput(outcomeType) }
        val query = UpdateMultipleImpressionMutation(feedbackList)

        // The empty lambda ignores the mutation's response data.
        client.mutate(query) { }
    }

    override suspend fun updateFeedbackOutcome(feedback: CustomerFeedbackEntity, outcomeType: OutcomeType, remarks: String?) {
        val feedbackInput = feedback.toFeedbackInput(outcomeType)
        // Null remarks follow the startDate rule and are left out (absent).
        val remarkOptional = remarks?.let { Input.optional(it) } ?: Input.absent()
        val mutation = UpdateImpressionForPreLoginBannersMutation(
            input = feedbackInput,
            comment = remarkOptional
        )
        client.mutate(mutation) { }
    }


    override suspend fun recordOutcome(
        feedback: CustomerFeedbackEntity, outcomeType: OutcomeType
    ) {
        val feedbackInput = feedback.toFeedbackInput(outcomeType)
        val query = UpdateImpressionMutation(feedbackInput)

        client.mutate(query) { }
    }
}
