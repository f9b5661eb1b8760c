/*
 * NetworkException subtype that adds nothing beyond the parent's default-message handling.
 */
package com.sc.binding.network.model

class NoInternetException(message: String? = null) : NetworkException(message)
