/*
 * Draws the logout pill used by the timeline app bar, a fixed 70 by 28 dp row whose background
 * colour and corner shape depend on the style and which holds a translated label. Tapping the
 * padded inner area calls logoutAction.
 */
@file:JvmName("TimelineAppBarConfigKt")

package com.sc.ui_components.common_header.config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor

@Composable
fun LogoutButton(
    style: LogoutButtonStyle = LogoutButtonStyle.DEFAULT,
    logoutAction: () -> Unit,
) {
    // This adds outer spacing of 4 dp before the pill and 10 dp after it, outside its background.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, end = 10.dp, top = 0.dp, bottom = 0.dp)
    ) {
        // Padding comes after the background, so the colour fills the whole 70 by 28 dp box while
        // the label is inset; clickable comes after the padding, so only the inset area takes
        // taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .width(70.dp)
                .height(28.dp)
                .composed {
                    // composed lets this block call the composable composeColor(), and the value
                    // of the when is the resulting modifier, so every style needs a branch.
                    when (style) {
                        LogoutButtonStyle.DEFAULT -> {
                            background(
                                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                                shape = RoundedCornerShape(20.dp)
                            )
                        }

                        // Both Nitro 7 styles round only the top-end and bottom-start corners and
                        // differ only in colour.
                        LogoutButtonStyle.LIGHT_NITRO_7 -> {
                            background(
                                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 20.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 20.dp
                                )
                            )
                        }

                        LogoutButtonStyle.DARK_NITRO_7 -> {
                            background(
                                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 20.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 20.dp
                                )
                            )
                        }
                    }
                }
                .padding(horizontal = 8.dp, vertical = 3.dp)
                .clickable(
                    onClick = logoutAction,
                ),
        ) {
            // Reading the composition local makes the label recompose when the translations
            // provider changes.
            val localTranslations = LocalTranslations.current
            Text(
                text = localTranslations.translate(StringLookup.get(28418), null),
                style = style.labelStyle,
            )
        }


    }
}
