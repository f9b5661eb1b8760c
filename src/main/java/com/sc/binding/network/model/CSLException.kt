/*
 * Exception that carries an optional string code and an ErrorDetail alongside its message.
 */
package com.sc.binding.network.model

import model.ErrorDetail

class CSLException(
    val code: String? = null,
    message: String? = null,
    val detail: ErrorDetail? = null
) : Exception(message)
