package com.sc.core_network.exception

import crypto.StringDecryptor

/**
 * Exception thrown when authentication is required
 */
class AuthenticationRequiredException(
    // CSL specific error code
    val code: String? = null,
    message: String? = null,
    val txRefNum: String? = null
) : BaseNetworkException(message = message ?: StringDecryptor.decrypt(32843))
