/*
 * Koin definition that builds the OkHttp client from the named RequestHeaders plus a JSON header
 * interceptor and an SSL failure interceptor. Header interceptors go in first, in list order, and
 * the two fixed ones follow. The SSL failure interceptor is handed to applyCertificatePins
 * instead, which installs both the pinner and that interceptor. Emulators get body logging last,
 * and every timeout is 60 seconds.
 */
package com.sc.core_network.di

import app.common.AppInfoProvider
import eqwhbtf.an_2
import app.network.correlation.RequestHeaders
import app.network.interceptors.JsonHeaderInterceptor
import app.network.interceptors.SslFailureInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OkHttpClient {
        val interceptors = listOf<Interceptor>(JsonHeaderInterceptor(), SslFailureInterceptor(scope.get()))
        val requestHeaders = scope.get<RequestHeaders>(named(an_2.a(47072)))
        val appInfoProvider = scope.get<AppInfoProvider>()
        val builder = scope.get<OkHttpClient.Builder>()

        // toMutableSet gives a LinkedHashSet. Equal interceptors appear only once and insertion
        // order is kept, so the header interceptors stay ahead of the two fixed ones.
        val allInterceptors = requestHeaders.headers.toMutableSet()
        allInterceptors.addAll(interceptors)
        for (interceptor in allInterceptors) {
            // The SSL failure interceptor is added together with the certificate pins
            if (interceptor is SslFailureInterceptor) {
                applyCertificatePins(builder, interceptor)
                continue
            }
            builder.addInterceptor(interceptor)
        }

        if (appInfoProvider.isEmulator()) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        builder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)

        return builder.build()
    }
}
