/*
 * Supplies this dialog's button bar as a function object for a composable slot, calling ButtonBar
 * with the stored close callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("NAME_SHADOWING")
internal class NoticeDialogButtonBar(
    private val closeButton: () -> Unit
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, `$changed`: Int) =
        ButtonBar(closeButton)
}
