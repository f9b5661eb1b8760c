/*
 * Draws a small alert badge: a Surface filled with the given theme color and clipped to the given
 * shape, wrapping a single caption-styled title. Only the Surface receives the caller's modifier,
 * so size and placement constraints apply to the colored background, while the inner box and text
 * size themselves to the title.
 */
package com.sc.ui.proton.label

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography

// Corner radius of the default label shape
private const val defaultPadding = 6f

@Composable
fun AlertLabel(
  modifier: Modifier = Modifier,
  shape: Shape = RoundedCornerShape(defaultPadding.dp),
  color: ThemeColor = ThemeColor.ResourceColor.LoanPaymentRes,
  title: String
) {
  Surface(
    modifier = modifier,
    shape = shape,
    color = color.composeColor()
  ) {
    // The fixed inset of 8dp on each side and 1dp above and below lies inside the Surface, so the
    // background extends past the text by that much. Callers cannot change it.
    Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 1.dp)) {
      Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The text color is always the global text attribute, whatever background color is passed.
        // No line limit is set, so a long title wraps.
        Text(
          modifier = Modifier.wrapContentSize(),
          text = title,
          color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
          style = Typography.captionSpaced,
        )
      }
    }
  }
}
