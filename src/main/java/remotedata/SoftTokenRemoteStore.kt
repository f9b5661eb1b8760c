/*
 * The soft-token remote store melvaVoModule binds (MelvaVoRemoteStoreFactory builds
 * SoftTokenRemoteStoreImpl over the CSL client). RemoteRecordRepository (the forgot-PIN flow's
 * JsonQueryService) knows it as RemoteDataSource: query looks up the device registration under
 * the id it is given.
 */
package remotedata

import app.network.response.ApiResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

interface SoftTokenRemoteStore {
    suspend fun query(query: String): ApiResult<List<Map<String, Any>>>
}

typealias RemoteDataSource = SoftTokenRemoteStore

class SoftTokenRemoteStoreImpl(val client: BaseCSLClient) : SoftTokenRemoteStore {
    override suspend fun query(query: String): ApiResult<List<Map<String, Any>>> =
        client.getRequest(CSLApiMapping.DeviceRegistrationId.subLink + "/" + query)
}
