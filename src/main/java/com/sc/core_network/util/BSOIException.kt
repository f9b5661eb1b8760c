/*
 * Exception for BSOI failures that holds an error code, an HTTP status and the response;
 * formatMessage is the message after normalizeNames, or null when there is none.
 */
package com.sc.core_network.util

import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_utils.normalizeNames

class BSOIException(
    val code: String? = null,
    msg: String? = null,
    val httpCode: Int? = null,
    val baseBsoiResponse: BaseBSOIResponse? = null,
) : Exception(msg) {

    val formatMessage: String?
        get() = message?.let { normalizeNames(it) }
}
