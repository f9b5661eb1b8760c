/*
 * Wraps ConfirmNewMKScreen as a two-argument function so it can be called again with its five
 * captured values.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ConfirmNewMKScreenLambda2(
    private val checkIfDisplayError: (String) -> String,
    private val openInputNewMKScreen: () -> Unit,
    private val continueAction: () -> Unit,
    private val submitMobileKey: Function3<String, String, String, Unit>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit of changed is always set before updateChangedFlags; for example, 4 becomes 5. The
        // callbacks are reordered to match ConfirmNewMKScreen's parameters.
        ConfirmNewMKScreen(updateChangedFlags(changed or 0b1), p1, openInputNewMKScreen, continueAction, checkIfDisplayError, submitMobileKey)
    }
}
