/*
 * Fetches random-challenge data by handing the RandomChallenge sub-link to the shared client's
 * GET request (the log flag has no slot there), which returns the parsed list of maps inside an ApiResult.
 */
package challenge

import app.network.response.ApiResult
import challenge.data.RandomChallengeSource
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

class RandomChallengeApi(
    private val baseCSLClient: BaseCSLClient
) : RandomChallengeSource {
    override suspend fun fetchRandomChallenge(
        showLog: Boolean
    ): ApiResult<List<Map<String, Any?>>?> = baseCSLClient.getRequest(
        url = CSLApiMapping.RandomChallenge.subLink
    )
}
