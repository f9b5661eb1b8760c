/*
 * Appends JSON Accept and Content-Type entries to a copy of the request's headers and forwards the
 * rebuilt request; the cast requires a RealInterceptorChain.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor class for adding JSON specific headers to API requests.
 * This interceptor adds common headers such as Accept and Content-Type to the request.
 *
 */
class JsonHeaderInterceptor : Interceptor {
    /**
     * Intercepts and modifies requests to add JSON specific headers.
     * This includes adding Accept and Content-Type headers to the request.
     *
     * @param chain The chain of interceptors in the request pipeline.
     * @return The response to the intercepted request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrieve the current request from the chain
        val originalRequest: Request =
            (chain as RealInterceptorChain).request()


        // Build a new request with the updated headers
        val request = originalRequest.newBuilder().run {
            // Copy the original headers and add the JSON specific ones
            val headers = originalRequest.headers.newBuilder().apply {
                add("Accept", "*/*")  // Accept header for allowing all response types
                add("Content-Type", "application/json")  // Content-Type header for specifying JSON content
            }.build()
            // headers() replaces the builder's whole header set with the copy, so every original
            // header survives alongside the two new entries.
            headers(headers)
            // Throws IllegalStateException("url == null") when no URL is set
            build()
        }

        // Proceed with the request chain and return the response
        return chain.proceed(request)
    }

}
