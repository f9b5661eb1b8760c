/*
 * Sends one request through BaseCSLClient and always returns an ApiResult, never an exception.
 * subscribeListenerId builds the OkHttp request, a client is chosen by endpoint, the call is
 * awaited, and subscribeListenerId maps the response. JSON parse failures are returned as they
 * are, while every other exception is first mapped through NetworkErrors; both are logged with the
 * endpoint.
 */
package com.sc.core_network.util

import com.google.gson.JsonSyntaxException
import com.sc.core_logger.Logger
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.Method
import com.sc.core_network.csl.await
import com.sc.core_network.exception.NoInternetException
import crypto.StringDecryptor
import app.network.error.mapToNetworkException
import app.network.response.ApiResult

internal suspend fun BaseCSLClient.performCallInternal(
    endpoint: String,
    method: Method,
    requestBody: Any?,
    contentType: String,
    cslDomainUrl: String,
    headers: List<Pair<String, String>>,
    needDefaultDialogHandler: Boolean
): ApiResult<List<Map<String, Any>>> {
    val separator = StringDecryptor.decrypt(32829)
    Logger.debug(
        message = StringDecryptor.decrypt(32831) + endpoint
    )

    return try {
        val request = subscribeListenerId.buildRequest(
            endpoint = endpoint,
            method = method,
            requestBody = requestBody,
            contentType = contentType,
            cslDomainUrl = cslDomainUrl,
            headers = headers
        )

        // Endpoints containing the notifications-messages sub-link use the client that
        // notificationsClient builds from binderSdk, and all others use binderSdk directly.
        val client = if (endpoint.contains(CSLApiMapping.NotificationsMessages.subLink)) {
            notificationsClient(binderSdk)
        } else {
            binderSdk
        }

        val response = client.newCall(request).await()

        subscribeListenerId.handleResponse(response,needDefaultDialogHandler)

    } catch (e: JsonSyntaxException) {
        Logger.logError(e, StringDecryptor.decrypt(32836) + e.message + separator + endpoint)
        ApiResult.ErrorResult(e)
    } catch (e: Exception) {
        // The mapped exception both decides the no-internet branch and becomes the returned error,
        // so callers never see the raw exception.
        val mapped = mapToNetworkException(e)
        val isNoInternet = mapped is NoInternetException
        Logger.logError(
            e, StringDecryptor.decrypt(32832) + isNoInternet + StringDecryptor.decrypt(32833) + e.message +
                    StringDecryptor.decrypt(32834) + e.javaClass + separator + endpoint
        )
        if(isNoInternet){
            // The dialog is shown only when the caller asked for default handling and the endpoint
            // is neither server-details nor notifications-messages, so those two fail silently.
            if(needDefaultDialogHandler && !endpoint.contains(CSLApiMapping.ServerDetails.subLink) && !endpoint.contains(
                    CSLApiMapping.NotificationsMessages.subLink)){
                currentUser.showDialog(StringDecryptor.decrypt(32835), null)
            }
        }
        ApiResult.ErrorResult(mapped)
    }
}
