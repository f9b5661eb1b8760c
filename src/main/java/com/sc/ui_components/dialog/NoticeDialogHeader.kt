/*
 * Supplies this dialog's header by calling Header with the stored title and close callback,
 * packaged as a function object for a composable slot.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("NAME_SHADOWING")
internal class NoticeDialogHeader(
    private val title: String,
    private val closeButton: () -> Unit
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, `$changed`: Int) =
        Header(title, closeButton)
}
