/*
 * Builds an OkHttpClient through createHttpClient. The CorrelationIdInterceptor and the
 * SslFailureInterceptor, RequestHeaders, AppInfoProvider and
 * OkHttpClient.Builder each come from scope.get by class alone.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.CorrelationIdInterceptor
import app.network.interceptors.SslFailureInterceptor
import crypto.StringLookup
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

internal object CorrelatedHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // This is the only client variant here whose RequestHeaders lookup has qualifier = null.
        // The Named variants pass a qualifier for RequestHeaders, so they are not tied to the same
        // RequestHeaders request as this one.
        return createHttpClient(
            correlationId = scope.get<CorrelationIdInterceptor>(),
            sslFailureInterceptor = scope.get<SslFailureInterceptor>(),
            requestHeaders = scope.get<RequestHeaders>(),
            appInfoProvider = scope.get<AppInfoProvider>(),
            httpClientBuilder = scope.get<OkHttpClient.Builder>()
        )
    }
}
