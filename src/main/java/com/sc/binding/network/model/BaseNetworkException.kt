/*
 * Base type for network-layer failures; it always requires a message.
 */
package com.sc.binding.network.model

open class BaseNetworkException(message: String) : Exception(message)
