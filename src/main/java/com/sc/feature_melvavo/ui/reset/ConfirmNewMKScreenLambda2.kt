/*
 * Wraps ConfirmNewMKScreen as a two-argument function so it can be called again with its five
 * captured values.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.compose.runtime.Composer
import ed0.n_2
import app.util.a1_2

class ConfirmNewMKScreenLambda2(
    private val checkIfDisplayError: (String) -> String,
    private val openInputNewMKScreen: () -> Unit,
    private val continueAction: () -> Unit,
    private val submitMobileKey: n_2<String, String, String, Unit>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit of changed is always set before a1_2.a; for example, 4 becomes 5. The
        // callbacks are reordered to match ConfirmNewMKScreen's parameters.
        ConfirmNewMKScreen(a1_2.a(changed or 0b1), p1, openInputNewMKScreen, continueAction, checkIfDisplayError, submitMobileKey)
    }
}
