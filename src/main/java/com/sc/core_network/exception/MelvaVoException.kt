/*
 * Soft-token error carrying an optional code, with a looked-up default message.
 */
package com.sc.core_network.exception

import crypto.StringLookup

class MelvaVoException(val code: String? = null, message: String? = null) :
    BaseNetworkException(message ?: StringLookup.get(37912))
