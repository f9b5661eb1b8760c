/*
 * Builds an OkHttpClient through createHttpClient from five inputs, each requested from scope.get
 * by class without parameters.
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

internal object NamedCorrelatedHttpClientDefinitionA : Function2<Scope, ParametersHolder, OkHttpClient> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // RequestHeaders is requested with a named lookup string as its qualifier, unlike
        // CorrelatedHttpClientDefinition, which passes none. Its lookup keys are distinct from
        // those used by variants B and C.
        return createHttpClient(
            correlationId = scope.get<CorrelationIdInterceptor>(),
            sslFailureInterceptor = scope.get<SslFailureInterceptor>(),
            requestHeaders = scope.get<RequestHeaders>(named(StringLookup.a(47413))),
            appInfoProvider = scope.get<AppInfoProvider>(),
            httpClientBuilder = scope.get<OkHttpClient.Builder>()
        )

    }
}
