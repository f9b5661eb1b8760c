/*
 * Draws a flat, selectable chip button whose background, label color and label weight follow the
 * selected flag. It can show leading icons loaded from a URL or from a drawable resource. A click
 * passes the chip's own text to onClick, so one handler can serve a whole group of chips. The
 * click lambda is remembered with onClick and text as keys, so it is rebuilt only when either of
 * them changes. The label's explicit fontSize, color and weight take precedence over the matching
 * values in ProtonTypography.pageTitle.
 */
package com.sc.ui.proton.chips

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.decode.SvgDecoder
import eqwhbtf.an_2
import app.theme.ThemeColor
import typography.ProtonTypography

@SuppressLint("ResourceType")
@Composable
fun ProtonChip(
    selected: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    iconUrl: String? = null,
    iconColorChange: Boolean = true,
    shape: Shape = CircleShape,
    textSize: Int = 14,
    selectedTextWeight: FontWeight = FontWeight.Normal,
    selectedColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    notSelectedColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    selectedTextColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    notSelectedTextColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    border: BorderStroke? = null,
    onClick: (String) -> Unit = {}
) {
    // Elevation is zero both at rest and when pressed, so the chip never casts or changes a
    // shadow, and only the colors show its state.
    Button(
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) selectedColor else notSelectedColor
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        content = {
            if (iconUrl != null) {
                // The URL icon is loaded through the shared LocalImageLoader with an SVG decoder,
                // so iconUrl is expected to point at SVG data.
                val painter = rememberImagePainter(
                    data = iconUrl,
                    imageLoader = LocalImageLoader.current,
                    builder = { decoderFactory(SvgDecoder.Factory()) }
                )
                // Tint the icon white while the chip is selected
                val colorFilter = if (iconColorChange && selected) {
                    // When iconColorChange is false, the icon keeps its own colors in both states.
                    ColorFilter.tint(Color.White)
                } else null
                Image(
                    painter,
                    an_2.a(33462),
                    modifier = Modifier.size(18.dp),
                    colorFilter = colorFilter
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            if (iconRes != null) {
                // If both iconUrl and iconRes are set, both icons render: the 18dp URL icon first,
                // then this 54dp image, each followed by a 5dp gap before the label.
                val painter = painterResource(id = iconRes)
                Image(
                    painter,
                    contentDescription = null,
                    modifier = Modifier.size(54.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = text,
                color = if (selected) selectedTextColor else notSelectedTextColor,
                fontSize = textSize.sp,
                fontWeight = if (selected) selectedTextWeight else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = ProtonTypography.pageTitle,
            )
        },
        shape = shape,
        onClick = remember(onClick, text) { { onClick(text) } },
        border = border
    )
}
