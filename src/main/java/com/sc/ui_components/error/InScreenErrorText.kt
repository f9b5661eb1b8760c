/*
 * The in-screen error card in the form the account nickname screen calls it
 * (modifier, text, textColor, iconRes): InScreenError with text as its message and iconRes as its
 * icon; the card keeps its own background.
 */
package com.sc.ui_components.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

@Composable
fun InScreenError(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    iconRes: Int? = null,
) = InScreenError(modifier = modifier, message = text, textColor = textColor, iconResource = iconRes)
