/*
 * Open exception with an integer code that defaults to 0, a required message and an optional
 * detail.
 */
package com.sc.idv.network.model

open class HttpException(
    val code: Int = 0,
    message: String,
    val detail: String? = null,
) : BaseNetworkException(message)
