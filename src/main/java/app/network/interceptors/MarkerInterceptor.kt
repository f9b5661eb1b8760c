package app.network.interceptors

import okhttp3.Interceptor

/**
 * Marker interface for interceptors.
 */
interface MarkerInterceptor : Interceptor
