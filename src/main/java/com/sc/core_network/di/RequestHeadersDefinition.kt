/*
 * Collects every ExtendedPrioritizedInterceptor, PrioritizedInterceptor and MarkerInterceptor that
 * scope.getAll returns for those classes. It merges them into one ordered list and wraps that list in a
 * RequestHeaders.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import app.network.correlation.RequestHeaders
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.MarkerInterceptor
import app.network.interceptors.PrioritizedInterceptor
import okhttp3.Interceptor
import org.koin.core.scope.Scope

internal object RequestHeadersDefinition : Function2<Scope, ParametersHolder, RequestHeaders> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHeaders {
        // Only the first instance of each runtime class is kept, then the rest are sorted by
        // ascending priority. sortedBy is stable, so equal priorities keep the order getAll returned
        // them in. For example, priorities 5, 1, 5 on distinct classes become 1, 5, 5.
        val prioritized = scope.getAll<ExtendedPrioritizedInterceptor>().distinctBy { it::class.java }.sortedBy { it.getPriority().index }
        val prioritized2 = scope.getAll<PrioritizedInterceptor>().distinctBy{ it::class.java }.sortedBy { it.getPriority().index }
        // Markers are de-duplicated by class but never sorted. De-duplication works within each
        // group only, so a class found in two groups appears twice.
        val markers = scope.getAll<MarkerInterceptor>().distinctBy{ it::class.java }
        // Sorted groups first, then the markers; empty groups are skipped
        val interceptors = ArrayList<Interceptor>()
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
