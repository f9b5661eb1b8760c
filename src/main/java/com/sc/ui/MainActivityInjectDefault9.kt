/*
 * Defers a ConnectivityChecker lookup: each invoke passes the stored parameters, the class and the
 * qualifier to the object obtained from callbacks, and returns its result.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import connectivity.ConnectivityChecker

internal class MainActivityInjectDefault9(
    private val callbacks: ComponentCallbacks,
    private val qualifier: bi0.a_2?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    override fun invoke(): Any =
        nh0.a_2.a(callbacks).b(
            parameters,
            ConnectivityChecker::class,
            qualifier,
        )
}
