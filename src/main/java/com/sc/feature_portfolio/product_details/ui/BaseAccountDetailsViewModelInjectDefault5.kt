/*
 * A zero-argument function object whose invoke passes the SafariControllerManager class to the b
 * method of a scope chosen from `$this_inject`. The scope choice and the call are redone on every
 * invoke.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import kotlin.jvm.internal.Lambda

class BaseAccountDetailsViewModelInjectDefault5(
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
        // Both nullable arguments go through unchanged, and whatever b returns is handed back as
        // Any.
        return scope.b<Any>(
            `$parameters`, SafariControllerManager::class, `$qualifier`
        )
    }
}
