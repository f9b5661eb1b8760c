/*
 * Common parent exception for authentication failures; the message must be non-null.
 */
package com.sc.core_authentication.exception

open class BaseAuthenticationException(
    message: String
) : Exception(message)
