/*
 * Exception carrying an optional string code and CSLErrorDetail alongside its nullable message.
 */
package com.sc.core_network.exception

class CSLException(
    code: String? = null,
    message: String? = null,
    detail: com.sc.core_network.exception.CSLErrorDetail? = null
) : Exception(
    message,
) {

    val code = code

    val detail = detail
}
