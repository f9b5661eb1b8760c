/*
 * Implements the feedback repository on top of a GraphQL client. Two methods fetch offers and map
 * them into OffersEntity, and three send outcome mutations. Every outgoing record goes through
 * toFeedbackInput, which wraps fields in Optional and converts the domain OutcomeType to the
 * network enum. Throughout, Optional takes true as its second argument when a value is given and
 * false for the null case.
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
import graphql.Optional
import mapper.toEntity
import mapper.toOffer
import app.repository.FeedbackRepository

class OffersApi(val client: BaseGraphQLApi) : FeedbackRepository {
    override suspend fun submitFeedback(
        customerId: String,
        startDate: String?,
        includeExpired: Boolean
    ): Any {
        // includeExpired always gets the true flag, whether the Boolean is true or false.
        val includeExpired = Optional(includeExpired, true)
        // A null startDate becomes Optional(null, false), not Optional(null, true).
        val startDate =
            if (startDate == null) Optional(null, false) else Optional(startDate, true)
        val query = GetCustomerOffersQuery(customerId, includeExpired, startDate)

        // When items is null, map is skipped and the entity holds null rather than an empty list.
        return client.execute(query) { data ->
            OffersEntity(
                data.offers.title,
                data.offers.items?.map { it.toEntity() },
            )
        }
    }

    override suspend fun submitFeedbackWithReason(
        limit: String, language: String, startDate: String, includeExpired: Boolean
    ): Any {
        val includeExpired = Optional(includeExpired, true)

        val query = GetPreLoginBannerOffersQuery(limit, includeExpired, language, startDate)

        // Here the first OffersEntity field takes the cursor instead of a title, and items are
        // mapped with toOffer instead of toEntity.
        return client.execute(query) { data ->
            OffersEntity(
                data.offers.cursor,
                data.offers.items?.map { it.toOffer() },
            )
        }
    }

    /**
     * group, interactionId, issue and rank get the true flag even when null, and name is passed
     * unwrapped. originatorId comes from placement and gets the false flag only when placement is
     * null.
     */
    private fun CustomerFeedbackEntity.toFeedbackInput(type: OutcomeType): CustomerOfferFeedbackInput {
            return CustomerOfferFeedbackInput(
                name = name,
                group = Optional(group, true),
                interactionId = Optional(interactionId, true),
                issue = Optional(issue, true),
                originatorId = placement?.let { Optional(it, true) } ?: Optional(null, false),
                rank = Optional(rank, true),
                outcomeType = when(type) {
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
        val feedbackList = feedbacks.map { it.toFeedbackInput(outcomeType) }
        val query = UpdateMultipleImpressionMutation(feedbackList)

        // The empty lambda ignores the mutation's response data.
        client.mutate(query) { }
    }

    override suspend fun updateFeedbackOutcome(feedback: CustomerFeedbackEntity, outcomeType: OutcomeType, remarks: String?) {
        val feedbackInput = feedback.toFeedbackInput(outcomeType)
        // Null remarks follow the startDate rule and give Optional(null, false).
        val remarkOptional = remarks?.let { Optional(it, true) } ?: Optional(null, false)
        val mutation = UpdateImpressionForPreLoginBannersMutation(
            customerOfferFeedback = feedbackInput,
            remarks = remarkOptional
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
