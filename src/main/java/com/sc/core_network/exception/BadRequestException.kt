package com.sc.core_network.exception

import crypto.StringDecryptor

/**
 * Exception thrown for a bad request error
 */
class BadRequestException(
    // CSL specific error code
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message = message ?: StringDecryptor.decrypt(21801))
