/*
 * Builds an OkHttp request from soft-token request details and sends it through the retry API,
 * returning that API's result unchanged.
 */
package app.mobilekey.repository

import app.network.response.ApiResult
import app.remote3.MelvaVoRequester
import com.sc.core_network.Method
import com.sc.feature_melvavo.data.entities.STRequestDetails
import app.mobilekey.api.MobileKeyRetryApi
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

class MobileKeyValidateRetryRepository(private val retryApi: MobileKeyRetryApi) :
    MelvaVoRequester {
    @Throws(JSONException::class)
    override suspend fun encodeRequest(requestDetails: STRequestDetails): ApiResult<String> {
        val mobileKeyRetryRequest: Request = Request.Builder().apply {
            url(requestDetails.url)
            // Only GET and POST set a method; any other value keeps the builder's default, which
            // in OkHttp is GET.
            when (requestDetails.method) {
                Method.GET -> {
                    get()
                }

                Method.POST -> {
                    post(requestDetails.getRequestBody().toRequestBody())
                }

                else -> {}
            }
            // The base64 header from the details is always sent as challenge_code, whatever the
            // method.
            addHeader("challenge_code", requestDetails.getBase64Header())
        }.build()
        return retryApi.execute(mobileKeyRetryRequest)
    }
}
