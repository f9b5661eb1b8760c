/*
 * Hosts caller content in a Compose Dialog that, by default, ignores back presses and outside taps
 * as dismissal requests.
 */
@file:JvmName("FullScreenDialogKt")

package com.sc.ui.proton.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun FullScreenDialog(
    dialogProperties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Lets the dialog lambda invoke the newest content after recomposition, not only the first one
    // it captured.
    val latestContent by rememberUpdatedState(content)

    Dialog(
        onDismissRequest = { onDismiss() },
        properties = dialogProperties
    ) {
        latestContent.invoke()
    }
}
