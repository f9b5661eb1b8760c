/*
 * Text layout callback that records the laid-out text size in the shared state, which
 * TagViewTextDrawContent checks before drawing.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

private class TagViewTextSizeContent(
    private val textSize: MutableState<IntSize?>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        val size = result.size
        // Each layout pass overwrites the stored size, so it always reflects the latest layout.
        textSize.value = size
    }
}
