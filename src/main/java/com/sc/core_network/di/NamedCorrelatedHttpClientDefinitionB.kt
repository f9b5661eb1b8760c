/*
 * Builds a w through createHttpClient in the same way as NamedCorrelatedHttpClientDefinitionA.
 * Only the CorrelationIdInterceptor, obtained through resolveInstance, receives the caller's
 * parameters. The other four inputs are requested from scope.b with parameters = null.
 */
package com.sc.core_network.di

import di.params.a_2
import app.common.AppInfoProvider
import app.network.correlation.RequestHeaders
import app.network.interceptors.CorrelationIdInterceptor
import app.network.interceptors.SslFailureInterceptor
import app.identifier.b_2
import crypto.StringLookup
import injection.resolveInstance
import ke0.w
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object NamedCorrelatedHttpClientDefinitionB : Function2<Scope, a_2, w> {

    override fun invoke(scope: Scope, parameters: a_2): w {
        // The three lookup keys used here, for resolveInstance and for the RequestHeaders
        // qualifier built by b_2.a, differ from those in variants A and C. That difference is the
        // only thing that distinguishes this definition.
        return createHttpClient(
            correlationId = scope.resolveInstance<CorrelationIdInterceptor>(StringLookup.a(46569), parameters, StringLookup.a(46570), CorrelationIdInterceptor::class.java, null, null),
            sslFailureInterceptor = scope.b(qualifier = null, clazz = SslFailureInterceptor::class, parameters = null),
            requestHeaders = scope.b(qualifier = b_2.a(StringLookup.a(46571)), clazz = RequestHeaders::class, parameters = null),
            appInfoProvider = scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
            httpClientBuilder = scope.b(qualifier = null, clazz = w.a_2::class, parameters = null)
        )

    }
}
