/*
 * Contract for a suspending lookup of a string value by key, wrapped in ApiResult.
 */
package app.repository2

import app.network.response.ApiResult

interface ValueRepository {
    suspend fun fetchValue(key: String): ApiResult<String>
}
