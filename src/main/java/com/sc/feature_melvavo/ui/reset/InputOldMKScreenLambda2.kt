/*
 * Wraps InputOldMKScreen as a two-argument function so it can be called again with its captured
 * callbacks and change flags.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.compose.runtime.Composer
import mobilekey.MobileKeyValidationResponse
import androidx.compose.runtime.updateChangedFlags

class InputOldMKScreenLambda2(
    private val continueAction: () -> Unit,
    private val submitMobileKey: Function3<String, String, String, Unit>,
    private val forgotPinAction: () -> Unit,
    private val validationResult: (MobileKeyValidationResponse) -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Setting bit 0 turns 6 into 7 and leaves 7 as 7. The callbacks are rearranged to match
        // InputOldMKScreen's parameter order.
        InputOldMKScreen(updateChangedFlags(changed or 0b1), p1, continueAction, forgotPinAction, validationResult, submitMobileKey)
    }
}
