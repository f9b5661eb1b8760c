/*
 * Defers a StateHolder lookup: each invoke passes the stored parameters, the StateHolder class and
 * the qualifier to the object obtained from callbacks, and returns its result.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.session3.StateHolder

internal class MainActivityInjectDefault7(
    private val callbacks: ComponentCallbacks,
    private val qualifier: bi0.a_2?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    override fun invoke(): Any =
        nh0.a_2.a(callbacks).b(
            parameters,
            StateHolder::class,
            qualifier,
        )
}
