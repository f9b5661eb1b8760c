/*
 * Builds an OkHttpClient through createHttpClient in the same way as NamedCorrelatedHttpClientDefinitionA.
 * All five inputs are requested from scope.get without parameters.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.CorrelationIdInterceptor
import app.network.interceptors.SslFailureInterceptor
import org.koin.core.qualifier.named
import crypto.StringLookup
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

internal object NamedCorrelatedHttpClientDefinitionB : Function2<Scope, ParametersHolder, OkHttpClient> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The lookup key of the RequestHeaders qualifier used here differs from those in variants A and C. That difference is the
        // only thing that distinguishes this definition.
        return createHttpClient(
            correlationId = scope.get<CorrelationIdInterceptor>(),
            sslFailureInterceptor = scope.get<SslFailureInterceptor>(),
            requestHeaders = scope.get<RequestHeaders>(named(StringLookup.a(46571))),
            appInfoProvider = scope.get<AppInfoProvider>(),
            httpClientBuilder = scope.get<OkHttpClient.Builder>()
        )

    }
}
