/*
 * Sends anonymous requests to the CSL backend. Each method turns the given map into JSON with a
 * new Gson and posts it through the injected BaseCSLClientLite. The path, content type and
 * headers come from a fixed CSLApiMapping entry: AnonymousKeys for queryRecords and
 * AnonymousAttestation for submitRequest. No state is kept between calls.
 */
package app.network.api

import app.data.remote2.RemoteDataSource
import com.google.gson.Gson
import com.sc.binding.network.BaseCSLClientLite
import com.sc.core_model.entities.csl.CSLApiMapping
import model.Resource

class AnonymousAuthRepository(private val networkClient: BaseCSLClientLite):RemoteDataSource {
    override suspend fun queryRecords(mapPayload: Map<String, Any?>): Resource<List<Map<String, Any?>>> {
        val body = Gson().toJson(mapPayload)
        val path = CSLApiMapping.AnonymousKeys.subLink
        val contentType = CSLApiMapping.AnonymousKeys.contentType
        val headers = CSLApiMapping.AnonymousKeys.headers
        // Whatever networkClient.post yields is returned unchanged, with no mapping or error
        // handling here.
        return networkClient.post(
            endPoint = path,
            body = body,
            contentType = contentType,
            headers = headers
        )
    }

    /**
     * Follows the same steps as queryRecords, but it returns an untyped, nullable result.
     */
    override suspend fun submitRequest(mapPayload: Map<String, Any?>): Any? {
        val body = Gson().toJson(mapPayload)
        val path = CSLApiMapping.AnonymousAttestation.subLink
        val contentType = CSLApiMapping.AnonymousAttestation.contentType
        val headers = CSLApiMapping.AnonymousAttestation.headers
        return networkClient.post(
            endPoint = path,
            body = body,
            contentType = contentType,
            headers = headers
        )
    }


}
