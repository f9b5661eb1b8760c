/*
 * Sends a raw OkHttp request through httpClient with one extra header added, then lets
 * parseResponse turn the response into an ApiResult of String. JSON syntax failures are returned
 * unchanged, and any other exception is mapped through NetworkErrors first, so nothing is thrown
 * to the caller.
 */
package com.sc.core_network.util

import com.google.gson.JsonSyntaxException
import com.sc.core_network.csl.await
import crypto.StringDecryptor
import app.network.error.mapToNetworkException
import app.session3.ExceptionMessages
import com.sc.retail.logger.Logger
import okhttp3.Request
import app.network.response.ApiResult

internal suspend fun BaseGraphQLRetryAPI.performCallInternal(request: Request): ApiResult<String> {
    return try {
        val newRequest = request.newBuilder()
            .addHeader(StringDecryptor.decrypt(3661), StringDecryptor.decrypt(3662))
            .build()

        val response = httpClient.newCall(newRequest).await()
        parseResponse(response)
    } catch (e: JsonSyntaxException) {
        Logger.error(ExceptionMessages.concatWithException(StringDecryptor.decrypt(3665), e))
        ApiResult.ErrorResult(e)
    } catch (e: Exception) {
        Logger.error(ExceptionMessages.concatWithException(StringDecryptor.decrypt(3664), e))
        val mapped = mapToNetworkException(e)
        ApiResult.ErrorResult(mapped)
    }
}
