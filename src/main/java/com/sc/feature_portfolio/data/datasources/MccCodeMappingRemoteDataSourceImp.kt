/*
 * Downloads a text resource from the given URL on the IO dispatcher and returns its body as an
 * ApiResult. Any exception thrown while building or running the call becomes an ErrorResult
 * wrapping it, including the IOException raised for a non-2xx response. Otherwise a SuccessResult
 * carries the body text.
 */
package com.sc.feature_portfolio.data.datasources

import app.network.response.ApiResult
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import crypto.StringLookup
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import app.repository.TextRepository

class MccCodeMappingRemoteDataSourceImp(
    private val httpClient: OkHttpClient,
) : TextRepository {
    override suspend fun fetchText(requestUrl: String): ApiResult<String> =
        withContext(Dispatchers.IO) {
            runCatching {
                val request =
                    Request
                        .Builder()
                        .url(requestUrl)
                        .build()
                // The call runs synchronously through the Firebase Performance wrapper, which is
                // why the whole block is moved onto Dispatchers.IO.
                val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException(StringLookup.get(47116) + response.code)
                }
                // A missing body yields a fixed lookup string instead of null, so a success always
                // carries a String.
                response.body?.string() ?: StringLookup.get(47115)
            }.fold(
                onSuccess = { content ->
                    ApiResult.SuccessResult(content, null)
                },
                onFailure = { error ->
                    ApiResult.ErrorResult(Exception(error))
                },
            )
        }
}
