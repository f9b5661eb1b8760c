/*
 * Fetches a string token in an ApiResult, used by TokenRepositoryImpl.
 */
package app.remote

import app.network.response.ApiResult

interface TokenRemoteDataSource {
    suspend fun fetchToken(): ApiResult<String>
}
