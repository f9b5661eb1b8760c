/*
 * A zero-argument function object whose invoke picks a scope from `$this_inject` and calls that
 * scope's b method with the AccountActionListener class. It keeps no result between calls.
 */
package com.sc.feature_portfolio.product_details.ui

import app.ui.callbacks.AccountActionListener
import kotlin.jvm.internal.Lambda

class BaseAccountDetailsViewModelInjectDefault8(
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
        // Null `$parameters` or `$qualifier` is forwarded unchanged, and the returned value is
        // typed only as Any.
        return scope.b<Any>(
            `$parameters`, AccountActionListener::class, `$qualifier`
        )
    }
}
