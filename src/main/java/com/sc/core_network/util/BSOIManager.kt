/*
 * Declares the contract for BSOI traffic: sending to an endpoint with an optional path, message
 * and JSON filter, handling raw responses per endpoint, showing error messages, and connecting.
 */
package com.sc.core_network.util

import com.sc.core_model.entities.bsoi.request.BaseBSOIRequestHeader
import com.sc.core_model.enum_.BSOIEndpoint
import json.JsonObjectWrapper
import okhttp3.Response

interface BSOIManager {

    suspend fun sendRequest(
        endpoint: BSOIEndpoint,
        path: String?,
        message: String?,
        filter: JsonObjectWrapper?,
    ): BaseBSOIRequestHeader?

    fun showResponseErrorMessage(
        messageId: String? = null,
        trTitle: String? = null,
        callback: (Int) -> Unit = {},
    )

    fun onResponse(endpoint: BSOIEndpoint, response: Response)

    @Throws(InterruptedException::class)
    fun connect(path: String, csid: String?, isSocketConnected: Boolean)
}
