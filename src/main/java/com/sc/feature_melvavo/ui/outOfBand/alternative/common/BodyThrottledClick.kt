/*
 * Click handler that always forwards to clickPinInput when throttleFirst is false, and otherwise
 * lets only the first click through until clicked is set back to false.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.runtime.MutableState

// Ignores further clicks while a throttled click is still pending.
class BodyThrottledClick(
    private val throttleFirst: Boolean,
    private val clicked: MutableState<Boolean>,
    private val clickPinInput: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (throttleFirst) {
            if (!clicked.value) {
                // The flag is set before the callback runs, so a click that arrives while it is
                // still true is dropped.
                clicked.value = true
                clickPinInput()
            }
        } else {
            clickPinInput()
        }
    }
}
