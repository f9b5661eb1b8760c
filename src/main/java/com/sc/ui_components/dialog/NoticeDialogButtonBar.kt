/*
 * Supplies this dialog's button bar as a function object for a composable slot, calling ButtonBar
 * with the stored close callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

internal class NoticeDialogButtonBar(
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        ButtonBar(closeButton)
}
