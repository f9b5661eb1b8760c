/*
 * Plain exception holding a nullable message plus optional detail and type strings.
 */
package com.sc.binding.network.model

class UnknownException(
    message: String?,
    val detail: String? = null,
    val type: String? = null
) : Exception(message)
