/*
 * Implements CslRemoteSource by forwarding each call to BaseCSLClient.request with a sub-link path
 * and the caller's forceRefresh flag.
 */
package app.csl.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

class CslRemoteSourceImpl(
    private val baseCSLClient: BaseCSLClient
) : CslRemoteSource {

    override suspend fun fetchMcyRules(forceRefresh: Boolean): ApiResult<List<Map<String, Any?>>?> {
        return baseCSLClient.getRequest(CSLApiMapping.McyRule.subLink, forceRefresh, null)
    }

    override suspend fun fetchDebitCardRelInfo(forceRefresh: Boolean): ApiResult<List<Map<String, Any?>>?> {
        // Appends a filter query to the debit-card sub-link so that the request names the
        // RELINFOENQ operation.
        return baseCSLClient.getRequest(CSLApiMapping.DebitCards.subLink + "?filter[operationName]=RELINFOENQ", forceRefresh, null)
    }
}
