/*
 * Network exception with an optional code, defaulting a null message from the string lookup.
 */
package com.sc.idv.network.model

import crypto.StringLookup

class UnknownNetworkException(
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message
    ?: StringLookup.get(44139))
