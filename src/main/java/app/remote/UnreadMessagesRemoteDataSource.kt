/*
 * Fetches unread messages as an UnreadMessagesEntity wrapped in ApiResult.
 */
package app.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.UnreadMessagesEntity

interface UnreadMessagesRemoteDataSource {
    suspend fun fetchUnreadMessages(): ApiResult<UnreadMessagesEntity>
}
