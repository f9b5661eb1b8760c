/*
 * Implements DataRepository by passing each call, with arguments unchanged, to the
 * RemoteDataSource given at construction and returning its result as is. It adds no caching,
 * mapping or error handling, so results and exceptions come straight from the source. Method names
 * and signatures match the source's one to one.
 */
package app.remote

import app.network.response.ApiResult
import app.investment2.DataRepository
import com.sc.core_model.entities.DeliveryAckEntity
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity

/**
 * The single source holds all behaviour, so replacing it, for example in tests, changes every
 * method at once.
 */
class RemoteDataRepository(
    private val remoteDataSource: RemoteDataSource,
) : DataRepository {

    override suspend fun postRequest(url: String, params: Map<*, *>): Any? {
        return remoteDataSource.postRequest(url, params)
    }

    override suspend fun fetchStatus(id: String): Any? {
        return remoteDataSource.fetchStatus(id)
    }

    override suspend fun queryRecords(query: String): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.queryRecords(query)
    }

    /**
     * Returning a Unit call just ends the method, and the caller gets no acknowledgement result.
     */
    override suspend fun sendDeliveryAck(entity: DeliveryAckEntity) {
        return remoteDataSource.sendDeliveryAck(entity)
    }

    override suspend fun fetchDetails(id: String): Any? {
        return remoteDataSource.fetchDetails(id)
    }

    override suspend fun registerDevice(features: DeviceRegistrationFeaturesEntity): Any? {
        return remoteDataSource.registerDevice(features)
    }

    override suspend fun syncItems(items: List<*>): Any? {
        return remoteDataSource.syncItems(items)
    }

    override suspend fun queryFiltered(filters: List<Pair<List<String>, Any?>>): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.queryFiltered(filters)
    }

    override suspend fun queryDeviceRecords(features: DeviceRegistrationFeaturesEntity, query: String): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.queryDeviceRecords(features, query)
    }

}
