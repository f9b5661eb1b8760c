/*
 * Network failure with an optional string code; a null message falls back to a looked-up default.
 */
package com.sc.binding.network.model

import crypto.StringLookup

class UnknownNetworkException(
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message ?: StringLookup.get(24106))
