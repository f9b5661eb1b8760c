/*
 * A zero-argument function object: each invoke picks a scope from `$this_inject` and passes the
 * CurrencyPairs class to that scope's b method. Nothing is cached, so every call repeats the work.
 */
package com.sc.feature_portfolio.product_details.ui

import app.analytics2.CurrencyPairs
import kotlin.jvm.internal.Lambda

class BaseAccountDetailsViewModelInjectDefault4(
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
        // A null `$parameters` or `$qualifier` is forwarded unchanged, and the result stays typed
        // as Any.
        return scope.b<Any>(`$parameters`, CurrencyPairs::class, `$qualifier`)
    }
}
