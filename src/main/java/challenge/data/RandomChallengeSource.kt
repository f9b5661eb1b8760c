/*
 * Remote source of the random challenge: one suspending fetch that answers the parsed list of maps
 * in an ApiResult. RandomChallengeApi implements it over the shared CSL client.
 */
package challenge.data

import app.network.response.ApiResult

interface RandomChallengeSource {
    suspend fun fetchRandomChallenge(showLog: Boolean): ApiResult<List<Map<String, Any?>>?>
}
