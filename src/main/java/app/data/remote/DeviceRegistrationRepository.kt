/*
 * Serves device registration, notification, customer preference and delivery acknowledgement
 * calls. Each call takes an endpoint path from a CSLApiMapping entry and hands it to the injected
 * BaseCSLClient. Where a path holds a placeholder, the given id is substituted first. Writes wrap
 * an entity map in a body that JsonMapper builds with the mapping's type, and reads forward
 * filters or parameters unchanged. Only the client is held, so the calls need no particular order.
 */
package app.data.remote

import app.network.response.ApiResult
import app.remote.RemoteDataSource
import app.session3.buildRequestBody
import com.sc.core_model.entities.DeliveryAckEntity
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

internal class DeviceRegistrationRepository(private val baseCSLClient: BaseCSLClient) :
    RemoteDataSource {

    /**
     * The id replaces the literal {device-id} text; if the sub-link lacks that placeholder,
     * String.replace returns the path unchanged and the id is left out.
     */
    override suspend fun fetchDetails(deviceId: String): Any? {
        val url =
            CSLApiMapping.DeviceRegistrationWithIdFeatures.subLink.replace("{device-id}", deviceId)
        return baseCSLClient.delete(url)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun registerDevice(request: DeviceRegistrationFeaturesEntity): Any? {
        val url = CSLApiMapping.DeviceRegistrationFeatures.subLink
        val body = buildRequestBody(
            CSLApiMapping.DeviceRegistrationFeatures.type, null, attributes = request.toMap() as Map<String, Any>
        )
        return baseCSLClient.postRequest<Any?>(url, body)
    }

    /**
     * Each filter pairs a list of field names with a value, and the list goes unchanged to
     * getWithPairs on the notification messages path.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun queryFiltered(filters: List<Pair<List<String>, Any?>>):
            ApiResult<List<Map<String, Any?>>> {
        val url = CSLApiMapping.NotificationsMessages.subLink
        return baseCSLClient.getWithPairs(url, filters) as ApiResult<List<Map<String, Any?>>>
    }

    /**
     * The same id fills the {reg-id} placeholder and is also passed as the id argument of
     * buildRequestBody.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun postRequest(deviceId: String, request: Map<*, *>): Any? {
        val url =
            CSLApiMapping.DeviceRegistrationId.subLink.replace("{reg-id}", deviceId)
        val body = buildRequestBody(
            CSLApiMapping.DeviceRegistrationId.type, deviceId, attributes = request as Map<String, Any>
        )
        return baseCSLClient.patch(url, body)
    }

    /**
     * The items list goes to getWithPairs in the argument position where queryFiltered passes
     * filters.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun syncItems(items: List<*>): Any? {
        val url = CSLApiMapping.DeviceRegistration.subLink
        return baseCSLClient.getWithPairs(url, items as List<Pair<Any, Any?>>)
    }

    override suspend fun fetchStatus(deviceId: String): Any? {
        val url = CSLApiMapping.CustomerPreference.subLink
        // This builds one filter that pairs the single field name featureCode with the given id.
        val params = listOf(listOf("featureCode") to deviceId)
        return baseCSLClient.getWithPairs(url, params)
    }

    /**
     * The client's result is discarded, so callers get no response, and a failure can reach them
     * only as an exception from postRequest.
     */
    override suspend fun sendDeliveryAck(ack: DeliveryAckEntity) {
        val url = CSLApiMapping.DeliveryAck.subLink
        val body = buildRequestBody(
            CSLApiMapping.DeliveryAck.type, null, attributes = ack.toMap()
        )
        baseCSLClient.postRequest<Any?>(url, body)
    }

    override suspend fun queryRecords(deviceId: String): ApiResult<List<Map<String, Any?>>> {
        val url = CSLApiMapping.GetDeviceRegistrationFeatures.subLink.replace(
            "{reg-id}",
            deviceId
        )
        return baseCSLClient.getRequest(url)
    }

    /**
     * This posts to the same customer preference path that fetchStatus queries, and the token
     * serves both as the body id and inside the toggle map.
     */
    override suspend fun queryDeviceRecords(
        feature: DeviceRegistrationFeaturesEntity,
        deviceToken: String
    ): ApiResult<List<Map<String, Any?>>> {
        val url = CSLApiMapping.CustomerPreference.subLink
        val body = buildRequestBody(
            CSLApiMapping.CustomerPreference.type,
            deviceToken,
            attributes = feature.toToggleCustomerPreferenceMap(deviceToken),
        )
        return baseCSLClient.postRequest(url, body)
    }
}
