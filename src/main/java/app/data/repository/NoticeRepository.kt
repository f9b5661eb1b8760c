/*
 * Single suspend call that fetches a notice as a string inside an ApiResult.
 */
package app.data.repository

import app.network.response.ApiResult

interface NoticeRepository {
    suspend fun fetchNotice(): ApiResult<String>
}
