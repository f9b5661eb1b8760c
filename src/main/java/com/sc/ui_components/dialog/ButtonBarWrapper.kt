/*
 * Adapts ButtonBar into a (Composer?, Int) function object so the bar can fill a composable slot,
 * forwarding only the close callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

internal class ButtonBarWrapper(
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        ButtonBar(closeButton)
}
