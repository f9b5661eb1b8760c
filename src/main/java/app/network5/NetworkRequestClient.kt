/*
 * Contract for building an HTTP Request from path, method, optional body, query string, mock file
 * path and headers, and for parsing a Response into a Resource.
 */
package app.network5

import app.http.Request
import app.http.Response
import com.sc.binding.network.util.HttpMethod
import model.Resource
import org.json.JSONException

interface NetworkRequestClient {

    fun <T> sendRequest(
        path: String,
        method: HttpMethod,
        body: T?,
        queryParams: String?,
        mockFilePath: String?,
        headers: List<Pair<String, String>>?
    ): Request
    @Throws(JSONException::class)
    fun parseResponse(response: Response): Resource
}
