/*
 * Callback that ignores its invocation entirely and returns Unit.
 */
package com.sc.feature_melvavo.ui.registration

internal object MobileKeyErrorEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
