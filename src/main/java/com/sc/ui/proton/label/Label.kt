/*
 * Draws a rounded, colored tag around one line of text. The caller picks the title style, the text
 * color and the inner padding. The padding parameters are plain Float dp counts turned into Dp
 * with .dp, so the defaults 4f and 2f give 4dp at each side and 2dp above and below. The caller's
 * modifier reaches only the Surface.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography

// Corner radius of the default label shape
private const val defaultPadding = 3f

@Composable
fun Label(
  modifier: Modifier = Modifier,
  shape: Shape = RoundedCornerShape(defaultPadding.dp),
  labelColor: ThemeColor = ThemeColor.ResourceColor.WhiteLighterRes,
  title: String,
  titleStyle: TextStyle = Typography.displayMedium,
  titleColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
  horizontalPadding: Float = 4f,
  verticalPadding: Float = 2f
) {
  Surface(
    modifier = modifier,
    shape = shape,
    color = labelColor.composeColor()
  ) {
    // The padding lies inside the Surface, so the background covers it. With horizontalPadding 4f,
    // the tag is the text width plus 8dp.
    Box(
      modifier = Modifier.padding(
        horizontal = horizontalPadding.dp,
        vertical = verticalPadding.dp
      )
    ) {
      Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // With maxLines set to 1 and Ellipsis, a title wider than the space the Surface's modifier
        // allows is cut short with an ellipsis instead of wrapping.
        Text(
          modifier = Modifier.wrapContentSize(),
          text = title,
          color = titleColor.composeColor(),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = titleStyle,
        )
      }
    }
  }
}
