/*
 * A function-object wrapper that renders Content with the stored text and a bottom padding fixed
 * at construction.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class ContentWrapper(
    private val content: String,
    private val bottomPadding: Dp
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        Content(content, bottomPadding)
}
