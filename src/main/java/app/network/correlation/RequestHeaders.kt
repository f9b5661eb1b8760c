/*
 * Exposes the given ArrayList of interceptors through a read-only List type.
 */
package app.network.correlation

import okhttp3.Interceptor

class RequestHeaders(headers: ArrayList<Interceptor>) {
    val headers: List<Interceptor> = headers
}
