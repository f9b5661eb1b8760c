/*
 * Records that validation finished by storing Pair(true, result) in validateDone.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

class OnValidateDoneAction(
private val viewModel: OOBValidateViewModel
) : (Boolean) -> Unit{
override fun invoke(p1: Boolean) {
    viewModel.validateDone.value = Pair(true, p1)
}
}
