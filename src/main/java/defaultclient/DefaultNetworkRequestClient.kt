/*
 * The binding SDK's NetworkRequestClient: builds OkHttp requests against the CSL domain (the given
 * one, else SDKConfigManager's cslUrl) and reads JSON:API replies. A successful reply gives one
 * map per resource (id under CSL_RESPONSE_ID, attributes flat); any other reply gives a
 * CSLException carrying the first error entry.
 */
package defaultclient

import app.network5.NetworkRequestClient
import app.network5.toAttributesMap
import com.sc.binding.initializer.SDKConfigManager
import com.sc.binding.network.model.CSLException
import com.sc.binding.network.util.HttpMethod
import model.ErrorDetail
import model.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class DefaultNetworkRequestClient : NetworkRequestClient {

    override fun <T> sendRequest(
        endPoint: String,
        method: HttpMethod,
        body: T?,
        mediaType: String?,
        cslDomainUrl: String?,
        headers: List<Pair<String, String>>?
    ): Request = Request.Builder().apply {
        url((cslDomainUrl ?: SDKConfigManager.config.cslUrl) + endPoint)
        headers?.forEach { header(it.first, it.second) }
        when (method) {
            HttpMethod.GET -> get()
            HttpMethod.POST -> post((body?.toString() ?: "").toRequestBody(mediaType?.toMediaTypeOrNull()))
        }
    }.build()

    override fun parseResponse(response: Response): Resource<List<Map<String, Any?>>> {
        val text = response.body?.string().orEmpty()
        val json = if (text.isBlank()) JSONObject()
        else if (response.isSuccessful) JSONObject(text)
        else runCatching { JSONObject(text) }.getOrElse { JSONObject() }
        if (!response.isSuccessful) {
            val error = json.optJSONArray("errors")?.optJSONObject(0)
            val detail = error?.let {
                ErrorDetail(
                    it.optString("id"), it.optString("status", response.code.toString()),
                    it.optString("code"), it.optString("title"), it.optString("detail")
                )
            }
            return Resource.Error(CSLException(detail?.code, detail?.detail ?: response.message, detail))
        }
        val records = when (val data = json.opt("data")) {
            is JSONObject -> listOf(data.toAttributesMap())
            is JSONArray -> List(data.length()) { data.getJSONObject(it).toAttributesMap() }
            else -> emptyList()
        }
        return Resource.Success(records)
    }
}
