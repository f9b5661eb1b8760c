/*
 * Contract for a suspending fetch of a session id, which may be null on success.
 */
package app.datasource2

import app.network.response.ApiResult

interface SessionIdSource {
    suspend fun getSessionId(): ApiResult<String?>
}
