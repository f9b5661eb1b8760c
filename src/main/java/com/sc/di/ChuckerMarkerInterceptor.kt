/*
 * Lets a ChuckerInterceptor be supplied where a MarkerInterceptor is needed, forwarding each chain
 * to it unchanged.
 */
package com.sc.di

import app.network.interceptors.MarkerInterceptor
import com.sc.di.ChuckerInterceptor
import http.Interceptor
import http.Response2

class ChuckerMarkerInterceptor(private val chucker: ChuckerInterceptor) : MarkerInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response2 = chucker.intercept(chain)
}
