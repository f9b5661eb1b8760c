/*
 * Reject-confirm action that does nothing when invoked and changes no state.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal object EmptyRejectConfirmAction : () -> Unit {
    override fun invoke() {}
}
