/*
 * Draws one cell of a digit-code entry row: the entered character centred in the cell, or a
 * rotated icon when masking is on, with a thin coloured line underneath.
 */
package com.sc.ui_components.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.core_utils.hasContent
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun DigitalCodeInputItem(
    text: String,
    isEncrypt: Boolean,
    focused: Boolean,
    width: Dp = 36.dp,
    height: Dp = 40.dp,
    borderColor: Color = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor()
) {
    // The Box overlays the glyph on the Column below, so the cell's size comes mostly from the
    // Column and the glyph is centred over that area.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Encrypted digits are masked with an icon instead of the entered text
        if (hasContent(text) && isEncrypt) {
            ProtonIcon(ProtonIcons.WaterDrop, modifier = Modifier.rotate(-90f), size = 15.dp)
        } else {
            Text(
                text = text,
                color = Color(0xFF0F7AED),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        Column {
            // Pushes the divider down by height, so with the 40dp default the line sits at 40dp
            // and the cell is about 41.5dp tall.
            Spacer(
                modifier = Modifier.height(height)
            )
            // The divider's width sets the cell width, since the text has no fixed width.
            Divider(
                modifier = Modifier
                    .width(width)
                    .height(1.5f.dp),
                color = borderColor
            )
        }
    }
}
