/*
 * Holds a title, body text and close callback, and when invoked composes the full
 * NoticeDialogScreen from them. The composer and change flags are ignored.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

internal class NoticeDialogBody(
    private val title: String,
    private val content: String,
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        NoticeDialogScreen(title, content, closeButton)
}
