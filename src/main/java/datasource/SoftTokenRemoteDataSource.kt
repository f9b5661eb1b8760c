/*
 * The soft-token service's remote calls, as MelvaVoRepositoryImpl forwards StorageQueryApi to
 * them one for one: each answers an ApiResult holding an optional list of row maps.
 */
package datasource

import app.network.response.ApiResult

interface SoftTokenRemoteDataSource {
    suspend fun queryByKey(key: String): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByFilter(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun countWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByCompositeKeys(dataKeys: List<Pair<List<String?>?, Any>>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByStringFields(params: Map<String, String?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryAllByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryAll(): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryFirstByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByPairs(params: List<Pair<Any, Any>>): ApiResult<List<Map<String, Any?>>?>
    suspend fun updateByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun activate(data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun deleteByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun insertByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByTable(tableName: String): ApiResult<List<Map<String, Any?>>?>
    suspend fun queryByValues(params: Map<String, Any>): ApiResult<List<Map<String, Any?>>?>
    suspend fun postLoginRequest(request: Map<String, String>): ApiResult<List<Map<String, Any?>>?>
    suspend fun postNotificationRequest(notificationId: String): ApiResult<List<Map<String, Any?>>?>
}
