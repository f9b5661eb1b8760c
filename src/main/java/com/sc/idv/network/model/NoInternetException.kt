/*
 * Passes its message, null included, to NetworkException, so that class's default text applies
 * when none is given.
 */
package com.sc.idv.network.model

class NoInternetException(
    message: String? = null,
) : NetworkException(message)
