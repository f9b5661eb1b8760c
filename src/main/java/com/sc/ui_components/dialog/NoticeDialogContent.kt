/*
 * Renders Content with the stored text and takes its bottom padding from the Scaffold padding it
 * is invoked with. The spacing therefore follows the enclosing layout rather than a fixed value.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

internal class NoticeDialogContent(
    private val content: String
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) =
        Content(content, paddingValues.calculateBottomPadding())
}
