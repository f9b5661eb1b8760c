/*
 * Supplies this dialog's header by calling Header with the stored title and close callback,
 * packaged as a function object for a composable slot.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

internal class NoticeDialogHeader(
    private val title: String,
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        Header(title, closeButton)
}
