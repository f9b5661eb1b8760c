/*
 * Renders Content with the stored text and takes its bottom padding from the PaddedContentScope it
 * is invoked with. The spacing therefore follows the enclosing layout rather than a fixed value.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import layout.PaddedContentScope

@Suppress("NAME_SHADOWING")
internal class NoticeDialogContent(
    private val content: String
) : (PaddedContentScope, Composer?, Int) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddedContentScope, composer: Composer?, `$changed`: Int) =
        Content(content, paddingValues.bottomPadding())
}
