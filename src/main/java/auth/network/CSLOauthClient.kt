/*
 * Implements HistoryRepository as thin wrappers over an injected BaseCSLClient. fetchRecords
 * issues a GET to the MaintenanceList sub-link, and saveRecords POSTs the given map to the
 * Oauth2Token sub-link, forwarding overwrite unchanged.
 */
package auth.network

import app.data.repository.HistoryRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

class CSLOauthClient(
    private val cslClient: BaseCSLClient
) : HistoryRepository {
    override suspend fun fetchRecords(): ApiResult<List<Map<String, Any?>>> {
        return cslClient.getRequest<List<Map<String, Any?>>>(CSLApiMapping.MaintenanceList.subLink)
    }

    override suspend fun saveRecords(map: Map<String, Any?>, overwrite: Boolean): ApiResult<Any?> {
        return cslClient.postRequest<Any?>(CSLApiMapping.Oauth2Token.subLink, map, overwrite)
    }
}
