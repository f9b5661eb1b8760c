/*
 * Failed-transaction cancel action that does nothing when invoked and changes no state.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal object EmptyTransactionFailedCancelAction : () -> Unit {
    override fun invoke() {}
}
