/*
 * Builds a w through createHttpClient in the same way as NamedCorrelatedHttpClientDefinitionA and
 * B. Only the CorrelationIdInterceptor, obtained through resolveInstance, sees the caller's
 * parameters. The remaining four inputs are requested from scope.b by class.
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

internal object NamedCorrelatedHttpClientDefinitionC : Function2<Scope, a_2, w> {

    override fun invoke(scope: Scope, parameters: a_2): w {
        // Only the lookup keys differ from variants A and B: one pair goes to resolveInstance, and
        // one feeds b_2.a to build the RequestHeaders qualifier.
        return createHttpClient(
            correlationId = scope.resolveInstance<CorrelationIdInterceptor>(StringLookup.a(46572), parameters, StringLookup.a(46573), CorrelationIdInterceptor::class.java, null, null),
            sslFailureInterceptor = scope.b(qualifier = null, clazz = SslFailureInterceptor::class, parameters = null),
            requestHeaders = scope.b(qualifier = b_2.a(StringLookup.a(46574)), clazz = RequestHeaders::class, parameters = null),
            appInfoProvider = scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
            httpClientBuilder = scope.b(qualifier = null, clazz = w.a_2::class, parameters = null)
        )

    }
}
