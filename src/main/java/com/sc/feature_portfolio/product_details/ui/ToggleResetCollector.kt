/*
 * Ignores the emitted Int and sets the shared isToggled state to false on every emission it
 * receives.
 */
package com.sc.feature_portfolio.product_details.ui

import app.util.m0_2
import td0.e_2

internal class ToggleResetCollector(
    private val isToggled: m0_2<Boolean>
) : e_2<Int> {
    override suspend fun emit(value: Int) {
        ToggleHelpers.setIsToggled(isToggled, false)
    }
}
