/*
 * Posts live bank requests through the shared client, to the api key argument (the base URL the
 * use case passes) followed by the token key argument (its path). Both calls send the same entity.
 * One serialises its token map as a JSON object, and the other passes its user info map through Gson.
 */
package app.data.remote

import app.network.response.ApiResult
import app.remote.PelviTorRemoteDataSource
import app.session3.toJsonObject
import com.sc.core_model.entities.PelviTorRequestDataEntity
import com.sc.core_network.util.BaseCSLClient
import com.google.gson.Gson

internal class PelviTorRepository(private val baseCSLClient: BaseCSLClient) :
    PelviTorRemoteDataSource {
    override suspend fun fetchPelviTorRecords(
        apiKey: String,
        apiTokenKey: String,
        postData: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return baseCSLClient.postRequest(
            apiKey + apiTokenKey,
            json = postData.toMapForToken().toJsonObject().toString(),
        )
    }

    override suspend fun queryPelviTor(
        apiKey: String,
        apiTokenKey: String,
        postData: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return baseCSLClient.postRequest(
            apiKey + apiTokenKey,
            json = Gson().toJson(postData.toMapForUserInfo()),
        )
    }
}
