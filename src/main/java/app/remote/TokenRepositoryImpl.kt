/*
 * Serves SessionIdSource: the session id it returns is exactly the ApiResult from fetchToken, with
 * no conversion.
 */
package app.remote

import app.datasource2.SessionIdSource
import app.network.response.ApiResult

class TokenRepositoryImpl(
    private val remoteDataSource: TokenRemoteDataSource
) : SessionIdSource {
    override suspend fun getSessionId(): ApiResult<String> {
        return remoteDataSource.fetchToken()
    }
}
