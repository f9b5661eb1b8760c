/*
 * Turns a survey entity into the GraphQL NPSSurveyInput and sends it as a mutation through the
 * shared client, returning whether the server reported the submission as done.
 */
package com.sc.feature_authentication.data.csl

import com.sc.core_model.entities.NPSSurveyInputEntity
import com.sc.core_network.apollo.type.NPSSurveyInput
import com.sc.core_network.util.BaseGraphQLApi
import apollo.mutation.SubmitNpsSurveyMutation
import app.network.response.ApiResult
import o7.h_2
import app.data.repository.NpsSurveySubmitter

class NpsApi(
    private val client: BaseGraphQLApi
) : NpsSurveySubmitter {
    override suspend fun submitNpSSurvey(entity: NPSSurveyInputEntity): ApiResult<Boolean> {
        // All nine entity fields go through h_2 with the same true flag; the entity's timestamp
        // feeds the input field spelled timeStamp.
        val input = NPSSurveyInput(
            rating = h_2(entity.rating, true),
            question = h_2(entity.question, true),
            areasOfImprovement = h_2(entity.areasOfImprovement, true),
            feedbackComment = h_2(entity.feedbackComment, true),
            appVersion = h_2(entity.appVersion, true),
            deviceOSVersion = h_2(entity.deviceOSVersion, true),
            deviceModel = h_2(entity.deviceModel, true),
            timeStamp = h_2(entity.timestamp, true),
            subChannelCode = h_2(entity.subChannelCode, true),
        )

        // A null submitNPSSurvey in the response data becomes false, so the Boolean in the result
        // is never null and callers can't tell a missing answer from a refusal.
        return client.mutate(
            mutation = SubmitNpsSurveyMutation(input),
            transform = {
                it.submitNPSSurvey ?: false
            }
        )
    }
}
