/*
 * The HTTP method of a request the app describes before building it.
 */
package com.sc.core_network

enum class Method {
    GET,
    POST,
    PATCH,
    DELETE
}
