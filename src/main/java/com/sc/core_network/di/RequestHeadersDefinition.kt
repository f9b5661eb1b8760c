/*
 * Collects every ExtendedPrioritizedInterceptor, PrioritizedInterceptor and MarkerInterceptor that
 * scope.c returns for those classes. It merges them into one ordered list and wraps that list in a
 * RequestHeaders.
 */
package com.sc.core_network.di

import di.params.a_2
import app.network.correlation.RequestHeaders
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.MarkerInterceptor
import app.network.interceptors.PrioritizedInterceptor
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object RequestHeadersDefinition : Function2<Scope, a_2, RequestHeaders> {

    override fun invoke(scope: Scope, parameters: a_2): RequestHeaders {
        // Only the first instance of each runtime class is kept, then the rest are sorted by
        // ascending priority. sortedBy is stable, so equal priorities keep the order c returned
        // them in. For example, priorities 5, 1, 5 on distinct classes become 1, 5, 5.
        val prioritized = scope.c<ExtendedPrioritizedInterceptor>(ExtendedPrioritizedInterceptor::class).distinctBy { it::class.java }.sortedBy { it.priority }
        val prioritized2 = scope.c<PrioritizedInterceptor>(PrioritizedInterceptor::class).distinctBy{ it::class.java }.sortedBy { it.priority }
        // Markers are de-duplicated by class but never sorted. De-duplication works within each
        // group only, so a class found in two groups appears twice.
        val markers = scope.c<MarkerInterceptor>(MarkerInterceptor::class).distinctBy{ it::class.java }
        // Sorted groups first, then the markers; empty groups are skipped
        val interceptors = ArrayList<Any>()
        if (prioritized.isNotEmpty()) {
            interceptors.addAll(prioritized)
        }
        if (prioritized2.isNotEmpty()) {
            interceptors.addAll(prioritized2)
        }
        if (markers.isNotEmpty()) {
            interceptors.addAll(markers)
        }
        return RequestHeaders(interceptors)
    }
}
