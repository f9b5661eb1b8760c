/*
 * No-op callback for cancel after a failed transaction; invoking does nothing.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

object OnTransactionFailedCancelAction : () -> Unit {
    override fun invoke() = Unit
}
