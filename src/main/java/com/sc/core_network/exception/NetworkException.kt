/*
 * Open network exception whose null message is replaced by a looked-up default before reaching
 * BaseNetworkException.
 */
package com.sc.core_network.exception

import crypto.StringLookup

open class NetworkException(
    message: String? = null
) : BaseNetworkException(message ?: StringLookup.get(13608))
