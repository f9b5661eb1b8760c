package com.sc.core_network.exception

/**
 * Base exception for network errors
 */
open class BaseNetworkException(message: String) : Exception(message)
