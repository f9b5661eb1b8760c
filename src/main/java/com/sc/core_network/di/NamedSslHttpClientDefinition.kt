/*
 * Builds an OkHttpClient through createHttpClient without a correlation interceptor. Its
 * SslFailureInterceptor, RequestHeaders, AppInfoProvider and OkHttpClient.Builder come from
 * scope.get without parameters.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.SslFailureInterceptor
import org.koin.core.qualifier.named
import crypto.StringLookup
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

internal object NamedSslHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {

    /**
     * Unlike the correlated variants, correlationId is passed as null. RequestHeaders is requested
     * with a named qualifier, so the lookup is not the unqualified one used by
     * CorrelatedHttpClientDefinition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient = createHttpClient(
        correlationId = null,
        sslFailureInterceptor = scope.get<SslFailureInterceptor>(),
        requestHeaders = scope.get<RequestHeaders>(named(StringLookup.a(43075))),
        appInfoProvider = scope.get<AppInfoProvider>(),
        httpClientBuilder = scope.get<OkHttpClient.Builder>()
    )
}
