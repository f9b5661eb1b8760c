/*
 * Asks the CSL notification messages path for the customer's messages. The entity carries no
 * field, so a successful reply yields an empty entity; failures pass through unchanged.
 */
package com.sc.feature_notifications.data.csl

import app.network.response.ApiResult
import app.remote.UnreadMessagesRemoteDataSource
import com.sc.core_model.entities.UnreadMessagesEntity
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

class MessageApi(private val baseCSLClient: BaseCSLClient) : UnreadMessagesRemoteDataSource {

    override suspend fun fetchUnreadMessages(): ApiResult<UnreadMessagesEntity> {
        return when (val result = baseCSLClient.getRequest<List<Map<String, Any?>>>(CSLApiMapping.NotificationsMessages.subLink)) {
            is ApiResult.SuccessResult -> ApiResult.SuccessResult(UnreadMessagesEntity(), result.originResponse)
            is ApiResult.PartialResult -> ApiResult.PartialResult(UnreadMessagesEntity(), result.errors, result.exception)
            is ApiResult.ErrorResult -> result
            ApiResult.LoadingResult -> ApiResult.LoadingResult
        }
    }
}
