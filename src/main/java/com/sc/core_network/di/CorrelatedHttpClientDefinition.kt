/*
 * Builds a w through createHttpClient. The CorrelationIdInterceptor comes from resolveInstance
 * with the caller's parameters. The SslFailureInterceptor, RequestHeaders, AppInfoProvider and
 * w.a_2 each come from scope.b by class alone.
 */
package com.sc.core_network.di

import di.params.a_2
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.CorrelationIdInterceptor
import app.network.interceptors.SslFailureInterceptor
import crypto.StringLookup
import injection.resolveInstance
import ke0.w
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CorrelatedHttpClientDefinition : Function2<Scope, a_2, w> {

    override fun invoke(scope: Scope, parameters: a_2): w {
        // This is the only client variant here whose RequestHeaders lookup has qualifier = null.
        // The Named variants pass a qualifier for RequestHeaders, so they are not tied to the same
        // RequestHeaders request as this one.
        return createHttpClient(
            correlationId = scope.resolveInstance<CorrelationIdInterceptor>(StringLookup.a(43059), parameters, StringLookup.a(43060), CorrelationIdInterceptor::class.java, null, null),
            sslFailureInterceptor = scope.b(qualifier = null, clazz = SslFailureInterceptor::class, parameters = null),
            requestHeaders = scope.b(qualifier = null, clazz = RequestHeaders::class, parameters = null),
            appInfoProvider = scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
            httpClientBuilder = scope.b(qualifier = null, clazz = w.a_2::class, parameters = null)
        )
    }
}
