/*
 * Lets a ChuckerInterceptor be supplied where a MarkerInterceptor is needed, forwarding each chain
 * to it unchanged.
 */
package com.sc.di

import app.network.interceptors.MarkerInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerMarkerInterceptor(private val chucker: ChuckerInterceptor) : MarkerInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chucker.intercept(chain)
}
