/*
 * Builds a w through createHttpClient from five inputs. Only the CorrelationIdInterceptor,
 * obtained through resolveInstance, receives the caller's parameters. The SslFailureInterceptor,
 * RequestHeaders, AppInfoProvider and w.a_2 come from scope.b, requested by class with parameters
 * = null.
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

internal object NamedCorrelatedHttpClientDefinitionA : Function2<Scope, a_2, w> {

    override fun invoke(scope: Scope, parameters: a_2): w {
        // RequestHeaders is requested with b_2.a of a lookup string as its qualifier, unlike
        // CorrelatedHttpClientDefinition, which passes none. Its lookup keys are distinct from
        // those used by variants B and C.
        return createHttpClient(
            correlationId = scope.resolveInstance<CorrelationIdInterceptor>(StringLookup.a(47411), parameters, StringLookup.a(47412), CorrelationIdInterceptor::class.java, null, null),
            sslFailureInterceptor = scope.b(qualifier = null, clazz = SslFailureInterceptor::class, parameters = null),
            requestHeaders = scope.b(qualifier = b_2.a(StringLookup.a(47413)), clazz = RequestHeaders::class, parameters = null),
            appInfoProvider = scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
            httpClientBuilder = scope.b(qualifier = null, clazz = w.a_2::class, parameters = null)
        )

    }
}
