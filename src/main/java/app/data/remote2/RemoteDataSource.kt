/*
 * Declares the suspending read and write calls that RemoteDataSourceDelegate forwards to.
 * submitRequest returns an untyped, nullable result.
 */
package app.data.remote2

import model.Resource

/**
 * Remote data source with two operations:
 *   - [queryRecords] — read with a filter map.
 *   - [submitRequest] — write with a payload map.
 */
interface RemoteDataSource {
    suspend fun queryRecords(filter: Map<String, Any?>): Resource<List<Map<String, Any?>>>
    suspend fun submitRequest(payload: Map<String, Any?>): Any?
}
