/*
 * Network exception with an optional code; a null message becomes a looked-up default.
 */
package com.sc.core_network.exception

import crypto.StringLookup

class CoolingOffException(
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message ?: StringLookup.get(33425))
