/*
 * Declares one suspending lookup that returns text for a language, wrapped in ApiResult.
 */
package app.repository

import app.network.response.ApiResult

interface TextRepository {
    suspend fun fetchText(url: String): ApiResult<String>
}
