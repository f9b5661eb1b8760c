/*
 * Callable action that marks validation as done by setting validateDone to (true, false), whatever
 * Boolean it is given.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal class TransactionValidateDoneAction(
    private val vm: OOBValidateViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        vm.validateDone.value = Pair(true, false)
    }
}
