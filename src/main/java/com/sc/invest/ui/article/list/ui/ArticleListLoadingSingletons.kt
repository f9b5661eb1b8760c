/*
 * Draws six rounded shimmer placeholders inside a column, each painted with the Brush supplied by
 * the caller.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal object ArticleListLoadingSingletons {
  // Six placeholder blocks painted with the shimmer brush
  val shimmerBlocks: @Composable ColumnScope.(Brush) -> Unit = { brush ->
    for (i in 0..5) {
      // The padding comes before the height, so each block takes 159dp in total (149dp plus 10dp).
      // The six blocks fill 954dp. Clipping before the background keeps the brush inside the
      // rounded corners.
      Spacer(
        Modifier
          .padding(bottom = 10.dp)
          .fillMaxWidth()
          .height(149.dp)
          .clip(RoundedCornerShape(5.dp))
          .background(brush),
      )
    }
  }
}
