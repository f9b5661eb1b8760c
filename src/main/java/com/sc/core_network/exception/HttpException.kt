/*
 * Open network exception with an integer code defaulting to 0, a required message and an optional
 * detail.
 */
package com.sc.core_network.exception

open class HttpException(
    code: Int = 0,
    message: String,
    detail: String? = null
) : BaseNetworkException(message) {

    val code = code

    val detail = detail
}
