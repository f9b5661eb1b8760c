/*
 * A zero-argument function object: invoke selects a scope from `$this_inject` and passes the
 * SessionStore class to its b method, repeating this on every call.
 */
package com.sc.feature_portfolio.product_details.ui

import kotlin.jvm.internal.Lambda
import app.session3.SessionStore

class BaseAccountDetailsViewModelInjectDefault7(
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
        // The two nullable values are forwarded untouched, and the result is returned as Any.
        return scope.b<Any>(`$parameters`, SessionStore::class, `$qualifier`)
    }
}
