/*
 * Click handler whose only effect on the pan is writing false to isDisplayNumberPan; with
 * throttleFirst true it also sets clicked and acts only while clicked is false.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.runtime.MutableState

// Hides the number pan; further clicks are ignored while a throttled click is still pending.
class OfflineContainerThrottledClick(
    private val throttleFirst: Boolean,
    private val clicked: MutableState<Boolean>,
    private val isDisplayNumberPan: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        if (throttleFirst) {
            if (!clicked.value) {
                clicked.value = true
                isDisplayNumberPan.value = false
            }
        } else {
            // Without throttling, clicked is left alone and every click writes false, which also
            // replaces a null value.
            isDisplayNumberPan.value = false
        }
    }
}
