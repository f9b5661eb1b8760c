/*
 * Declares the suspending calls a remote source offers: posting requests, status, detail and
 * record queries, delivery acks, device registration and item sync. RemoteDataRepository forwards
 * each DataRepository call to one of these.
 */
package app.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.DeliveryAckEntity
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity

interface RemoteDataSource {
    suspend fun postRequest(url: String, params: Map<*, *>): Any?
    suspend fun fetchStatus(id: String): Any?
    suspend fun queryRecords(query: String): ApiResult<List<Map<String, Any?>>>
    /**
     * Returns nothing, unlike its siblings, so callers get no result to check.
     */
    suspend fun sendDeliveryAck(entity: DeliveryAckEntity)
    suspend fun fetchDetails(id: String): Any?

    suspend fun registerDevice(features: DeviceRegistrationFeaturesEntity): Any?
    suspend fun syncItems(items: List<*>): Any?
    suspend fun queryFiltered(filters: List<Pair<List<String>, Any?>>): ApiResult<List<Map<String, Any?>>>
    suspend fun queryDeviceRecords(features: DeviceRegistrationFeaturesEntity, query: String): ApiResult<List<Map<String, Any?>>>
}
