/*
 * HTTP methods that the CSL client sends.
 */
package com.sc.binding.network.util

enum class HttpMethod {
    POST,
}
