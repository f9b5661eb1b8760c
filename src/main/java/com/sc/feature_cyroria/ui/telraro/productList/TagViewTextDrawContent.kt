/*
 * Draw callback that hides its content until a text size has been stored in the shared state,
 * which TagViewTextSizeContent fills from the text layout.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

private class TagViewTextDrawContent(
    private val textSize: MutableState<IntSize?>
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        // Reading the state during drawing ties the draw to it, so the content is redrawn and
        // appears once the size is first set.
        if (textSize.value != null) {
            drawScope.drawContent()
        }
    }
}
