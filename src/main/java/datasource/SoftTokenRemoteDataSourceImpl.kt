/*
 * The soft-token service's remote calls over the CSL client: each member is one CSL endpoint of
 * CSLApiMapping, where a key the caller names follows the endpoint's path as its last segment.
 * Reads by filter pairs or query maps go through the client's query builders, writes send the
 * caller's map as the body (a delete sends none), and every answer is the executor's ApiResult of row maps.
 */
package datasource

import app.network.response.ApiResult
import com.google.gson.Gson
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

@Suppress("UNCHECKED_CAST")
class SoftTokenRemoteDataSourceImpl(
    private val cslClient: BaseCSLClient
) : SoftTokenRemoteDataSource {

    private fun path(mapping: CSLApiMapping, key: String): String = mapping.subLink + "/" + key

    override suspend fun queryByKey(key: String): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getRequest(path(CSLApiMapping.MelvaVoNotification, key))

    override suspend fun queryByFilter(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(
            CSLApiMapping.MelvaVoAuthentication.subLink,
            query,
            headers = CSLApiMapping.MelvaVoAuthentication.headers
        )

    override suspend fun queryWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(path(CSLApiMapping.MelvaVoRecords, source), query)

    override suspend fun countWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(path(CSLApiMapping.MelvaVoRecordCount, source), query)

    override suspend fun queryByCompositeKeys(dataKeys: List<Pair<List<String?>?, Any>>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getWithPairs(
            CSLApiMapping.MelvaVoDeviceKeys.subLink,
            dataKeys as List<Pair<Any, Any?>>
        ) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun queryByStringFields(params: Map<String, String?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(
            CSLApiMapping.Oauth2Token.subLink,
            params,
            headers = CSLApiMapping.Oauth2Token.headers
        )

    override suspend fun queryAllByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getWithQuery(
            path(CSLApiMapping.MelvaVoKeyRecords, key),
            query.toList() as List<Pair<Any, Any?>>,
            null
        ) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun queryAll(): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getRequest(CSLApiMapping.MelvaVoRecords.subLink)

    override suspend fun queryFirstByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getWithQuery(
            path(CSLApiMapping.MelvaVoFirstRecord, key),
            query.toList() as List<Pair<Any, Any?>>,
            null
        ) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun queryByPairs(params: List<Pair<Any, Any>>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getWithPairs(
            CSLApiMapping.DeviceRegistration.subLink,
            params
        ) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun updateByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.patch(
            path(CSLApiMapping.MelvaVoActivation, key),
            Gson().toJson(data),
            CSLApiMapping.MelvaVoActivation.headers
        ) as ApiResult<List<Map<String, Any?>>?>

    /** Activates the soft token of this session: the activation endpoint with no key segment. */
    override suspend fun activate(data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.patch(
            CSLApiMapping.MelvaVoActivation.subLink,
            Gson().toJson(data),
            CSLApiMapping.MelvaVoActivation.headers
        ) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun deleteByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.delete(path(CSLApiMapping.DeviceRegistrationId, key)) as ApiResult<List<Map<String, Any?>>?>

    override suspend fun insertByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(
            path(CSLApiMapping.MelvaVoServerRegistration, key),
            data,
            headers = CSLApiMapping.MelvaVoServerRegistration.headers
        )

    override suspend fun queryByTable(tableName: String): ApiResult<List<Map<String, Any?>>?> =
        cslClient.getRequest(path(CSLApiMapping.MelvaVoTable, tableName))

    override suspend fun queryByValues(params: Map<String, Any>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(CSLApiMapping.MelvaVoValues.subLink, params)

    override suspend fun postLoginRequest(request: Map<String, String>): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(
            CSLApiMapping.OutOfBandLogin.subLink,
            request,
            headers = CSLApiMapping.OutOfBandLogin.headers
        )

    override suspend fun postNotificationRequest(notificationId: String): ApiResult<List<Map<String, Any?>>?> =
        cslClient.postRequest(path(CSLApiMapping.OutOfBandNotification, notificationId), null)
}
