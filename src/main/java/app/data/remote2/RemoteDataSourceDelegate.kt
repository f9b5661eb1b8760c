/*
 * Forwards both suspending calls unchanged to the wrapped RemoteDataSource, so its results, nulls
 * and exceptions reach the RemoteRecordSource caller as they are.
 */
package app.data.remote2

import app.remote2.RemoteRecordSource
import model.Resource

/**
 * Adapter that lets an existing [RemoteDataSource] back a [RemoteRecordSource].
 */
class RemoteDataSourceDelegate(
    private val remoteDataSource: RemoteDataSource,
) : RemoteRecordSource {
    override suspend fun queryRecords(filter: Map<String, Any?>): Resource<List<Map<String, Any?>>> =
        remoteDataSource.queryRecords(filter)

    override suspend fun submitRequest(payload: Map<String, Any?>): Any? =
        remoteDataSource.submitRequest(payload)
}
