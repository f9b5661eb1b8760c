/*
 * Requests to the bank's generic data service (notification settings, delivery acks, device
 * registration). app.remote.RemoteDataRepository implements it.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.DeliveryAckEntity
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity

interface DataRepository {
    suspend fun postRequest(url: String, params: Map<*, *>): Any?
    suspend fun fetchStatus(id: String): Any?
    suspend fun queryRecords(query: String): ApiResult<List<Map<String, Any?>>>
    suspend fun sendDeliveryAck(entity: DeliveryAckEntity)
    suspend fun fetchDetails(id: String): Any?
    suspend fun registerDevice(features: DeviceRegistrationFeaturesEntity): Any?
    suspend fun syncItems(items: List<*>): Any?
    suspend fun queryFiltered(filters: List<Pair<List<String>, Any?>>): ApiResult<List<Map<String, Any?>>>
    suspend fun queryDeviceRecords(features: DeviceRegistrationFeaturesEntity, query: String): ApiResult<List<Map<String, Any?>>>
}
