/*
 * Builds a w through createHttpClient without a correlation interceptor. Here the
 * SslFailureInterceptor is the input obtained through resolveInstance with the caller's
 * parameters. RequestHeaders, AppInfoProvider and w.a_2 come from scope.b with parameters = null.
 */
package com.sc.core_network.di

import di.params.a_2
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.SslFailureInterceptor
import app.identifier.b_2
import crypto.StringLookup
import injection.resolveInstance
import ke0.w
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object NamedSslHttpClientDefinition : Function2<Scope, a_2, w> {

    /**
     * Unlike the correlated variants, correlationId is passed as null. RequestHeaders is requested
     * with a qualifier built by b_2.a, so the lookup is not the unqualified one used by
     * CorrelatedHttpClientDefinition.
     */
    override fun invoke(scope: Scope, parameters: a_2): w = createHttpClient(
        correlationId = null,
        sslFailureInterceptor = scope.resolveInstance<SslFailureInterceptor>(StringLookup.a(43073), parameters, StringLookup.a(43074), SslFailureInterceptor::class.java, null, null),
        requestHeaders = scope.b(qualifier = b_2.a(StringLookup.a(43075)), clazz = RequestHeaders::class, parameters = null),
        appInfoProvider = scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
        httpClientBuilder = scope.b(qualifier = null, clazz = w.a_2::class, parameters = null)
    )
}
