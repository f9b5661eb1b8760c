/*
 * Network failure with an integer code, which defaults to zero, and optional text detail.
 */
package com.sc.binding.network.model

open class HttpException(
    val code: Int = 0,
    message: String,
    val detail: String? = null,
) : BaseNetworkException(message)
