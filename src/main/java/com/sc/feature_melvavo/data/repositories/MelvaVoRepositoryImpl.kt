/*
 * Implements StorageQueryApi by passing every call, with its arguments unchanged, to
 * SoftTokenRemoteDataSource and returning that source's ApiResult of row maps. Apart from the
 * whole-set queryAll, the methods differ in how they pick rows: by one key, a filter map, a source
 * name plus a filter, composite key lists or pairs. Only queryAll catches exceptions; in every
 * other method, a failure inside the data source reaches the caller as a throw rather than an
 * ErrorResult.
 */
package com.sc.feature_melvavo.data.repositories

import datasource.SoftTokenRemoteDataSource
import app.remote3.StorageQueryApi
import app.network.response.ApiResult

class  MelvaVoRepositoryImpl constructor(
    private val dataSource: SoftTokenRemoteDataSource
) : StorageQueryApi {
    override suspend fun queryByKey(key: String): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByKey(key)
    override suspend fun queryByFilter(query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByFilter(query)
    override suspend fun queryWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryWithFilter(source, query)
    override suspend fun countWithFilter(source: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.countWithFilter(source, query)
    /**
     * Each pair links a list of key strings to the value to match, and the list reaches the data
     * source as given.
     */
    override suspend fun queryByCompositeKeys(dataKeys: List<Pair<List<String?>?, Any>>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByCompositeKeys(dataKeys)
    override suspend fun queryByStringFields(params: Map<String, String?>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByStringFields(params)
    override suspend fun queryAllByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryAllByKey(key, query)
    /**
     * Inside with(dataSource), the call to queryAll() resolves to the data source's method and not
     * to this override, so it does not recurse.
     */
    override suspend fun queryAll(): ApiResult<List<Map<String, Any?>>?> = with(dataSource){
        try {
            queryAll()
        }
        catch (ex : Exception){
            // Any exception from the fetch is wrapped in an ErrorResult, so callers of queryAll
            // get a result value instead of a thrown exception.
            ApiResult.ErrorResult(ex)
        }

    }
    override suspend fun queryFirstByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryFirstByKey(key, query)

    override suspend fun queryByPairs(params: List<Pair<Any, Any>>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByPairs(params)

    override suspend fun activate(data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.activate(data)
    override suspend fun updateByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.updateByKey(key, data)

    override suspend fun deleteByKey(key: String, query: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.deleteByKey(key, query)

    override suspend fun insertByKey(key: String, data: Map<String, Any?>): ApiResult<List<Map<String, Any?>>?> = dataSource.insertByKey(key, data)

    override suspend fun queryByTable(tableName: String): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByTable(tableName)

    override suspend fun queryByValues(params: Map<String, Any>): ApiResult<List<Map<String, Any?>>?> = dataSource.queryByValues(params)

    override suspend fun postLoginRequest(request: Map<String, String>): ApiResult<List<Map<String, Any?>>?> = dataSource.postLoginRequest(request)

    override suspend fun postNotificationRequest(notificationId: String): ApiResult<List<Map<String, Any?>>?> = dataSource.postNotificationRequest(notificationId)
}
