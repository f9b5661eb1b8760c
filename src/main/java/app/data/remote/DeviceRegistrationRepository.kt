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
import app.session3.JsonMapper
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
        return baseCSLClient.fetchRaw(url)
    }

    override suspend fun registerDevice(request: DeviceRegistrationFeaturesEntity): Any? {
        val url = CSLApiMapping.DeviceRegistrationFeatures.subLink
        val body = JsonMapper.buildRequestBody(
            CSLApiMapping.DeviceRegistrationFeatures.type, null, bodyJson = request.toMap()
        )
        return baseCSLClient.sendItems(url, body)
    }

    /**
     * Each filter pairs a list of field names with a value, and the list goes unchanged to
     * queryList on the notification messages path.
     */
    override suspend fun fetchFiltered(filters: List<Pair<List<String>, Any>>):
            ApiResult<List<Map<String, Any?>>> {
        val url = CSLApiMapping.NotificationsMessages.subLink
        return baseCSLClient.queryList(url, filters)
    }

    /**
     * The same id fills the {reg-id} placeholder and is also passed as the id argument of
     * buildRequestBody.
     */
    override suspend fun sendRequest(deviceId: String, request: Map<String, Any?>): Any? {
        val url =
            CSLApiMapping.DeviceRegistrationId.subLink.replace("{reg-id}", deviceId)
        val body = JsonMapper.buildRequestBody(
            CSLApiMapping.DeviceRegistrationId.type, deviceId, bodyJson = request
        )
        return baseCSLClient.sendRequest(url, body)
    }

    /**
     * The items list goes to queryList in the argument position where fetchFiltered passes
     * filters.
     */
    override suspend fun syncItems(items: List<Any?>): Any? {
        val url = CSLApiMapping.DeviceRegistration.subLink
        return baseCSLClient.queryList(url, items)
    }

    override suspend fun fetchStatus(deviceId: String): Any? {
        val url = CSLApiMapping.CustomerPreference.subLink
        // This builds one filter that pairs the single field name featureCode with the given id.
        val params = listOf(listOf("featureCode") to deviceId)
        return baseCSLClient.queryList(url, params)
    }

    /**
     * The client's result is discarded, so callers get no response, and a failure can reach them
     * only as an exception from sendItems.
     */
    override suspend fun sendDeliveryAck(ack: DeliveryAckEntity) {
        val url = CSLApiMapping.DeliveryAck.subLink
        val body = JsonMapper.buildRequestBody(
            CSLApiMapping.DeliveryAck.type, null, bodyJson = ack.toMap()
        )
        baseCSLClient.sendItems(url, body)
    }

    override suspend fun queryRecords(deviceId: String): ApiResult<List<Map<String, Any?>>> {
        val url = CSLApiMapping.GetDeviceRegistrationFeatures.subLink.replace(
            "{reg-id}",
            deviceId
        )
        return baseCSLClient.fetchList(url)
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
        val body = JsonMapper.buildRequestBody(
            CSLApiMapping.CustomerPreference.type,
            deviceToken,
            bodyJson = feature.toToggleCustomerPreferenceMap(deviceToken),
        )
        return baseCSLClient.sendItems(url, body)
    }
}
