/*
 * No-op callback; invoking it has no effect and returns Unit.
 */
package com.sc.feature_melvavo.ui.registration

internal object TncDialogEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
