/*
 * Unexpected network error with an optional code, with a looked-up default message.
 */
package com.sc.core_network.exception

import crypto.StringLookup

class UnknownNetworkException(
    val code: String? = null, message: String? = null
) :
    BaseNetworkException(message ?: StringLookup.get(30960))
