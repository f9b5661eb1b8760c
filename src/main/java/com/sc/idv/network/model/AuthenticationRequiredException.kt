/*
 * Authentication-required network error; a null message falls back to a StringLookup default.
 */
package com.sc.idv.network.model

import crypto.StringLookup

class AuthenticationRequiredException(
    val code: String? = null,
    message: String? = null,
    val txRefNum: String? = null
) : BaseNetworkException(message ?: StringLookup.get(2441))
