/*
 * Reject action that has no effect on any state when it is invoked.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal object EmptyRejectAction : () -> Unit {
    override fun invoke() {}
}
