/*
 * Ignores the emitted Int and sets the shared isToggled state to false on every emission it
 * receives.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleResetCollector(
    private val isToggled: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        isToggled.value = false
    }
}
