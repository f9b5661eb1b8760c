/*
 * Represents a missing connection as a NetworkException with an optional message.
 */
package com.sc.core_network.exception

class NoInternetException(message: String? = null) : NetworkException(message)
