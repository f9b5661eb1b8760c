/*
 * Network exception with an optional code; a null message becomes a looked-up default.
 */
package com.sc.core_network.exception

import crypto.StringLookup

class InternalException(
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message ?: StringLookup.get(28172))
