/*
 * Supplies a default message, from the lookup table, when the caller gives none.
 */
package com.sc.core_authentication.exception

import crypto.StringLookup

class UnauthorizedException(
    message: String? = null
) : BaseAuthenticationException(message ?: StringLookup.lookup(25470))
