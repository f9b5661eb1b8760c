/*
 * One extra button of a pop-up's button group (the login step's support pop-up): its label, a
 * content slot and its click. The kit's button group (NitroVerticalDoubleButtons' ExtraButton)
 * draws a label and an icon only, so the content slot is drawn by nothing.
 */
package ui.button

import androidx.compose.runtime.Composable

data class ExtraButtonState(
    val text: String,
    val content: @Composable () -> Unit = {},
    val onClick: () -> Unit,
)
