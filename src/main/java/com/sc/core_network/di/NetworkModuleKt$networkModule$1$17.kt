/*
 * Koin definition built like the ordered-headers one, but its first group comes from
 * ExtendedPrioritizedInterceptor. The resulting RequestHeaders lists the extended ordered
 * interceptors, then the prioritized ones, then the markers.
 */
package com.sc.core_network.di

import app.network.correlation.RequestHeaders
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.MarkerInterceptor
import app.network.interceptors.PrioritizedInterceptor
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExtendedRequestHeadersDefinition : (Scope, ParametersHolder) -> RequestHeaders {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHeaders {
        // Only one instance per concrete class survives, the first one getAll returns. A stable
        // ascending sort on priority.index puts index 0 before 1 and leaves ties in resolution
        // order.
        val orderedInterceptors: Collection<ExtendedPrioritizedInterceptor> = scope.getAll<ExtendedPrioritizedInterceptor>().distinctBy {
            it::class.java
        }.sortedBy {
            it.getPriority().index
        }
        val prioritizedInterceptors: Collection<PrioritizedInterceptor> = scope.getAll<PrioritizedInterceptor>().distinctBy {
            it::class.java
        }.sortedBy {
            it.getPriority().index
        }
        // Markers are deduplicated by class but never sorted.
        val markers: Collection<MarkerInterceptor> = scope.getAll<MarkerInterceptor>().distinctBy {
            it::class.java
        }
        // Empty groups add nothing, so a scope with no such bindings yields an empty list.
        val sortedInterceptors: ArrayList<Interceptor> = ArrayList()
        if (orderedInterceptors.isNotEmpty()) {
            sortedInterceptors.addAll(orderedInterceptors)
        }
        if (prioritizedInterceptors.isNotEmpty()) {
            sortedInterceptors.addAll(prioritizedInterceptors)
        }
        if (markers.isNotEmpty()) {
            sortedInterceptors.addAll(markers)
        }
        return RequestHeaders(sortedInterceptors)
    }
}
