/*
 * Turns a survey entity into the GraphQL NPSSurveyInput and sends it as a mutation through the
 * shared client, returning whether the server reported the submission as done.
 */
package com.sc.feature_authentication.data.csl

import com.sc.core_model.entities.NPSSurveyInputEntity
import com.sc.core_network.apollo.type.NPSSurveyInput
import com.sc.core_network.util.BaseGraphQLApi
import apollo.mutation.SubmitNPSSurveyMutation
import com.apollographql.apollo.api.Input
import app.network.response.ApiResult
import app.data.repository.NpsSurveySubmitter

class NpsApi(
    private val client: BaseGraphQLApi
) : NpsSurveySubmitter {
    override suspend fun submitSurvey(entity: NPSSurveyInputEntity): ApiResult<Boolean> {
        // All nine entity fields are sent as defined Inputs (Input.optional).
        val input = NPSSurveyInput(
            rating = Input.optional(entity.rating),
            question = Input.optional(entity.question),
            areasOfImprovement = Input.optional(entity.areasOfImprovement),
            feedbackComment = Input.optional(entity.feedbackComment),
            appVersion = Input.optional(entity.appVersion),
            deviceOSVersion = Input.optional(entity.deviceOSVersion),
            deviceModel = Input.optional(entity.deviceModel),
            timestamp = Input.optional(entity.timestamp),
            subChannelCode = Input.optional(entity.subChannelCode),
        )

        // A null submitNPSSurvey in the response data becomes false, so the Boolean in the result
        // is never null and callers can't tell a missing answer from a refusal.
        return client.mutate(
            mutation = SubmitNPSSurveyMutation(input),
            mapResponse = {
                it.submitNPSSurvey ?: false
            }
        )
    }
}
