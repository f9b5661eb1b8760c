/*
 * Network failure whose message falls back to a looked-up default string when null.
 */
package com.sc.binding.network.model

import crypto.StringLookup

open class NetworkException(message: String? = null) : BaseNetworkException(message ?: StringLookup.get(12894))
