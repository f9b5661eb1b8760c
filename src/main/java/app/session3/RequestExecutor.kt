/*
 * Contract for sending a request with an optional client id, idempotency key and headers, and for
 * turning a response into record maps, either a single record or a list.
 */
package app.session3

import app.network.response.ApiResult
import com.sc.core_network.Method
import okhttp3.Response
import okhttp3.Request

interface RequestExecutor {
    @Throws(InterruptedException::class)
    fun <T> executeRequest(
        endpoint: String,
        requestType: Method,
        data: T?,
        clientId: String?,
        idempotencyKey: String?,
        headers: List<Pair<String, String>>?
    ): Request

    fun fetchRecords(response: Response, isList: Boolean): ApiResult<List<Map<String, Any?>>>
}
