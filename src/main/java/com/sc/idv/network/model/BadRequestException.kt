/*
 * Bad-request network error; a null message takes a StringLookup default text.
 */
package com.sc.idv.network.model

import crypto.StringLookup

class BadRequestException(
    val code: String? = null,
    message: String? = null
) : BaseNetworkException(message ?: StringLookup.get(5004))
