/*
 * Declares suspend calls that query record maps or submit a request.
 */
package app.remote2

import model.Resource

interface RemoteRecordSource {
    suspend fun queryRecords(params: Map<String, Any?>): Resource<List<Map<String, Any?>>>
    suspend fun submitRequest(params: Map<String, Any?>): Any?
}
