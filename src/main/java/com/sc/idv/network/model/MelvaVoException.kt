/*
 * Exception with an optional string code; a null message is replaced by a looked-up default text.
 */
package com.sc.idv.network.model

import crypto.StringLookup

class MelvaVoException(
    val code: String? = null,
    message: String? = null,
) : BaseNetworkException(message ?: StringLookup.get(36774))
