/*
 * Posts live bank requests through the shared client, using the token key argument as the endpoint
 * and forwarding the api key with it. Both calls send the same entity. One serialises its token
 * map with JsonMapper, and the other passes its user info map through h_2 first.
 */
package app.data.remote

import app.network.response.ApiResult
import app.remote.PelviTorRemoteDataSource
import app.session3.JsonMapper
import com.sc.core_model.entities.PelviTorRequestDataEntity
import com.sc.core_network.util.BaseCSLClient
import sj.h_2

internal class PelviTorRepository(private val baseCSLClient: BaseCSLClient) :
    PelviTorRemoteDataSource {
    override suspend fun fetchPelviTorRecords(
        apiKey: String,
        apiTokenKey: String,
        postData: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return baseCSLClient.sendItems(
            apiTokenKey,
            bodyJson = JsonMapper.toRequestBody(postData.toMapForToken()),
            apiKey = apiKey,
        )
    }

    override suspend fun queryPelviTor(
        apiKey: String,
        apiTokenKey: String,
        postData: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return baseCSLClient.sendItems(
            apiTokenKey,
            bodyJson = h_2().h(postData.toMapForUserInfo()),
            apiKey = apiKey,
        )
    }
}
