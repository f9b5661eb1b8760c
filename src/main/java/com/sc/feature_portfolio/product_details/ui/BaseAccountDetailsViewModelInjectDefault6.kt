/*
 * A zero-argument function object that, on each invoke, picks a scope from `$this_inject` and
 * calls its b method with the PortfolioSource class. No earlier result is kept.
 */
package com.sc.feature_portfolio.product_details.ui

import kotlin.jvm.internal.Lambda
import app.portfolio2.PortfolioSource

class BaseAccountDetailsViewModelInjectDefault6(
    val `$this_inject`: uh0.a_2,
    val `$qualifier`: bi0.a_2?,
    val `$parameters`: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // Resolve from the component's own scope when it has one, else from the root scope.
        val scope = if (`$this_inject` is uh0.b_2) {
            `$this_inject`.scope
        } else {
            `$this_inject`.getKoin().a.d
        }
        // Null `$parameters` or `$qualifier` is passed through as is, and the result is returned
        // as Any.
        return scope.b<Any>(`$parameters`, PortfolioSource::class, `$qualifier`)
    }
}
