/*
 * Sends anonymous requests to the CSL backend. Each method turns the given map into JSON with a
 * new Gson2 and posts it through the injected BaseCSLClientLite. The path, content type and
 * headers come from a fixed BindingCSLApiMapping entry: AnonymousKeys for fetchRows and
 * AnonymousAttestation for postRequest. No state is kept between calls.
 */
package app.network.api

import app.data.remote2.RemoteDataSource
import com.sc.binding.data.csl.BindingCSLApiMapping
import com.sc.binding.network.BaseCSLClientLite
import json.Gson2
import model.Resource

class AnonymousAuthRepository(private val networkClient: BaseCSLClientLite):RemoteDataSource {
    override suspend fun fetchRows(mapPayload: Map<String, Any>): Resource<List<Map<String, Any?>>> {
        val body = Gson2().toJson(mapPayload)
        val path = BindingCSLApiMapping.AnonymousKeys.subLink
        val contentType = BindingCSLApiMapping.AnonymousKeys.contentType
        val headers = BindingCSLApiMapping.AnonymousKeys.headers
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
     * Follows the same steps as fetchRows, but it accepts a map with any key and value types and
     * returns an untyped, nullable result.
     */
    override suspend fun postRequest(mapPayload: Map<*, *>): Any? {
        val body = Gson2().toJson(mapPayload)
        val path = BindingCSLApiMapping.AnonymousAttestation.subLink
        val contentType = BindingCSLApiMapping.AnonymousAttestation.contentType
        val headers = BindingCSLApiMapping.AnonymousAttestation.headers
        return networkClient.post(
            endPoint = path,
            body = body,
            contentType = contentType,
            headers = headers
        )
    }


}
