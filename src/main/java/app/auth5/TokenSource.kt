/*
 * Suspending contract that yields a token string as ApiResult, plus reset.
 */
package app.auth5

import app.network.response.ApiResult

interface TokenSource {
    suspend fun requestToken(forceNew: Boolean): ApiResult<String>
    fun reset()
}
