/*
 * Koin definition that merges every OrderedInterceptor, PrioritizedInterceptor and
 * MarkerInterceptor bound in the scope into one RequestHeaders list. Each group keeps one instance
 * per concrete class, and the first two groups are sorted by ascending priority.index.
 */
package com.sc.core_network.di

import app.network.correlation.RequestHeaders
import app.network.interceptors.MarkerInterceptor
import interceptors.OrderedInterceptor
import app.network.interceptors.PrioritizedInterceptor
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderedRequestHeadersDefinition : (Scope, ParametersHolder) -> RequestHeaders {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHeaders {
        // distinctBy keeps the first instance of each class that getAll returns. sortedBy is
        // stable, so equal indexes keep the getAll order; for example, indexes 2, 0, 2 come out as
        // 0, 2, 2.
        val orderedInterceptors: Collection<OrderedInterceptor> = scope.getAll<OrderedInterceptor>().distinctBy {
            it::class.java
        }.sortedBy {
            it.getPriority().index
        }
        val prioritizedInterceptors: Collection<PrioritizedInterceptor> = scope.getAll<PrioritizedInterceptor>().distinctBy {
            it::class.java
        }.sortedBy {
            it.getPriority().index
        }
        val markers: Collection<MarkerInterceptor> = scope.getAll<MarkerInterceptor>().distinctBy {
            it::class.java
        }
        // The final order is the ordered group, then the prioritized group, then the markers in
        // getAll order.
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
