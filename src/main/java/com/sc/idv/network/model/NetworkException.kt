/*
 * Open exception whose null message, including one passed up by subclasses, is replaced with a
 * looked-up default.
 */
package com.sc.idv.network.model

import eqwhbtf.StringLookup

open class NetworkException(
    message: String? = null,
) : BaseNetworkException(message ?: StringLookup.get(28262))
