/*
 * Builds an OkHttpClient through createHttpClient in the same way as NamedCorrelatedHttpClientDefinitionA and
 * B. All five inputs are requested from scope.get by class.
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

internal object NamedCorrelatedHttpClientDefinitionC : Function2<Scope, ParametersHolder, OkHttpClient> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Only the lookup key of the RequestHeaders qualifier differs from variants A and B.
        return createHttpClient(
            correlationId = scope.get<CorrelationIdInterceptor>(),
            sslFailureInterceptor = scope.get<SslFailureInterceptor>(),
            requestHeaders = scope.get<RequestHeaders>(named(StringLookup.a(46574))),
            appInfoProvider = scope.get<AppInfoProvider>(),
            httpClientBuilder = scope.get<OkHttpClient.Builder>()
        )

    }
}
