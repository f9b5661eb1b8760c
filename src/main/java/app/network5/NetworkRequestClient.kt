/*
 * Contract for building an HTTP Request from end point, method, optional body, media type, CSL
 * domain URL and headers, and for parsing a Response into a Resource.
 */
package app.network5

import com.sc.binding.network.util.HttpMethod
import model.Resource
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

interface NetworkRequestClient {

    fun <T> sendRequest(
        endPoint: String,
        method: HttpMethod,
        body: T?,
        mediaType: String?,
        cslDomainUrl: String?,
        headers: List<Pair<String, String>>?
    ): Request
    @Throws(JSONException::class)
    fun parseResponse(response: Response): Resource<List<Map<String, Any?>>>
}
