/*
 * Wraps a captured dismiss action as a no-argument callback that only forwards the call.
 */
package com.sc.ui_components.dialog

import kotlin.jvm.internal.Lambda

class DismissOnClickOutsideCallback(private val onDismissWrapper: () -> Unit) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onDismissWrapper()
    }
}
