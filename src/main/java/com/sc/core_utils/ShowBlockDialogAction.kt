/*
 * Singleton function object whose invocation calls onInvoked, which does nothing.
 */
package com.sc.core_utils

object ShowBlockDialogAction : () -> Unit {

    override fun invoke() {
        onInvoked()
    }

    fun onInvoked() {}
}
