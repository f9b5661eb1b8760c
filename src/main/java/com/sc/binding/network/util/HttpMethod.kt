/*
 * HTTP methods a request can be sent with.
 */
package com.sc.binding.network.util

enum class HttpMethod {
    GET,
    POST
}
