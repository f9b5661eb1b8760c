/*
 * Sets validateDone on the fragment's view model to (false, false) and ignores its Boolean
 * argument, so unlike its name it is not a no-op.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal class EmptyValidateDoneAction(
    private val fragment: OOBValidateFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.viewModel.validateDone.value = Pair(false, false)
    }
}
