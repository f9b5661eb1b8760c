/*
 * Declares the contract for BSOI traffic: building the request header for an endpoint (with an
 * optional module, function code and parameters), handling error codes and non-200 replies per
 * endpoint, and showing error messages. Member names are those its implementer BSOIManagerImpl
 * overrides.
 */
package com.sc.core_network.util

import com.google.gson.JsonObject
import com.sc.core_model.entities.bsoi.request.BaseBSOIRequestHeader
import com.sc.core_model.enum_.BSOIEndpoint
import okhttp3.Response

interface BSOIManager {

    suspend fun buildBSOIRequestHeader(
        endPoint: BSOIEndpoint,
        module: String?,
        apiCallFunCode: String?,
        apiCallParams: JsonObject?,
    ): BaseBSOIRequestHeader

    fun showErrorDialog(
        message: String? = null,
        title: String? = null,
        onPrimaryButtonClick: (Int) -> Unit = {},
    )

    fun handleNon200Response(endpoint: BSOIEndpoint, originalResponse: Response)

    fun handleResponseError(errorCode: String, errorMessage: String?, isBackGroundCall: Boolean)
}
