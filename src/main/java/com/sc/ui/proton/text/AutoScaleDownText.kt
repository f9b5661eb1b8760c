/*
 * Renders text whose font size shrinks until the layout no longer reports a visual overflow, and hides each
 * attempt until it is accepted. The size lives in remembered state keyed on the starting size.
 * Each onTextLayout callback either cuts the size by 20%, which leads to another layout, or marks
 * the text as visible.
 */
package com.sc.ui.proton.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun AutoScaleDownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    // An explicit fontSize takes precedence over the style's size, and either one may be
    // Unspecified.
    val textSize = fontSize ?: style.fontSize
    // Shrinking only works when a concrete size is known
    val enable = textSize != TextUnit.Unspecified
    // Keying on textSize restarts from the full size whenever the requested size changes; a 20sp
    // start goes to 16sp, then 12.8sp, then 10.24sp on successive layouts.
    var sizeScale by remember(textSize) { mutableStateOf(textSize) }
    // This state is not keyed, so it keeps its last value through size changes until the next
    // layout callback.
    var readyToShow by remember { mutableStateOf(false) }
    Text(
        text = text,
        // Hide the text until it fits
        modifier = modifier.drawWithContent { if (readyToShow) drawContent() },
        color = color,
        fontSize = sizeScale,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { layoutResult ->
            if (layoutResult.hasVisualOverflow && enable) {
                // Shrink by 20% and lay out again
                sizeScale *= 0.8
                // Keeps the too-large attempt from being drawn while the smaller size is laid out.
                readyToShow = false
            } else {
                // This branch is also taken when enable is false, so text with an unspecified size
                // is shown after its first layout.
                readyToShow = true
            }
        },
        style = style,
    )
}
