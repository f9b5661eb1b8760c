/*
 * Open exception whose null message, including one passed up by subclasses, is replaced with a
 * looked-up default.
 */
package com.sc.idv.network.model

import crypto.StringLookup

open class NetworkException(
    message: String? = null,
) : BaseNetworkException(message ?: StringLookup.get(28262))
