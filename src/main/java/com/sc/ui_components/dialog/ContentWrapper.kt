/*
 * A function-object wrapper that renders Content with the stored text and a bottom padding fixed
 * at construction. The composer and change flags are ignored.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("NAME_SHADOWING")
internal class ContentWrapper(
    private val content: String,
    private val bottomPadding: Float
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, `$changed`: Int) =
        Content(content, bottomPadding)
}
