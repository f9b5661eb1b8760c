/*
 * Adapts ButtonBar into a (Composer?, Int) function object so the bar can fill a composable slot,
 * forwarding only the close callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("NAME_SHADOWING")
internal class ButtonBarWrapper(
    private val closeButton: () -> Unit
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, `$changed`: Int) =
        ButtonBar(closeButton)
}
