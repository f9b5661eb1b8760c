/*
 * A shared no-op callback: invoking it does nothing and returns Unit.
 */
package com.sc.ui_components.dialog

internal object EmptyDialogAction : () -> Unit {
    override fun invoke() = Unit
}
