/*
 * Approve action that has no effect when invoked and leaves all state unchanged.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal object EmptyApproveAction : () -> Unit {
    override fun invoke() {}
}
