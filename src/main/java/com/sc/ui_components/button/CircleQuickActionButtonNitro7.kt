/*
 * Draws a circular quick-action button with its title underneath, with every visual detail taken
 * from a CircleQuickActionButtonState. A 50dp circle holds a full-size Box that may be painted
 * with a background drawable and centres a 26dp icon. The title text sits below the circle. The
 * Compose extension lets a state object render itself through the same function.
 */
package com.sc.ui_components.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.R
import com.sc.ui_utils.extensions.thenIf
import ui.button.CircleQuickActionButtonState
import crypto.StringLookup
import app.theme.ThemeColor

@Composable
fun CircleQuickActionButtonNitro7(
    config: CircleQuickActionButtonState,
    onClick: () -> Unit
) {
    // The column width is capped at config.maxWidth, and its children are centred so the title
    // lines up under the circle.
    Column(
        modifier = Modifier.widthIn(max = config.maxWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val roundedCornerShape = CircleShape
        val modifierTag = Modifier.size(50.dp).testTag(StringLookup.a(12137))
        // Zero content padding lets the inner Box fill the whole circle, so a painted background
        // reaches its edge.
        val conPaddingValues = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
        // When the state has no border, the Material outlined default is used.
        val borderStroke = config.borderStroke ?: ButtonDefaults.outlinedBorder

        Button(
            onClick = onClick,
            modifier = modifierTag,
            enabled = config.clickable,
            shape = roundedCornerShape,
            border = borderStroke,
            contentPadding = conPaddingValues
        ) {
            val modifier = Modifier.fillMaxSize()
            // The paint modifier is always built; when iconBgId is null it falls back to the
            // blue Nitro 7 drawable.
            val modifier2 = Modifier.paint(
                painterResource(config.iconBgId ?: R.drawable.bg_quick_action_blue_nitro_7),
                contentScale = ContentScale.FillBounds
            )
            // The background is painted when no icon is set or a custom background is given (iconBgId).
            val condition = remember(config) {
                { (config.iconId == null && config.iconPainter == null) || config.iconBgId != null }
            }
            // For example, with iconId set and iconBgId null the condition is false, so the
            // Box stays unpainted and only the icon shows.
            val modifier3 = modifier.thenIf(modifier2, condition)

            Box(modifier = modifier3, contentAlignment = Alignment.Center) {
                // Icon precedence is iconId, then iconPainter, then the ScbLogo icon; with
                // neither iconId nor iconPainter set, the logo is drawn on the default
                // background.
                val painter2 = config.iconId?.let { painterResource(it) }
                    ?: config.iconPainter
                    ?: painterResource(ProtonIcons.ScbLogo.id)
                val title = config.title
                val composeColor = config.iconColor ?: ThemeColor.ResourceColor.WhiteRes.composeColor()
                // The title doubles as the icon's content description.
                Icon(painter2, title, Modifier.size(26.dp).testTag(StringLookup.a(49256)), composeColor)
            }
        }
        val modifierTag2 = Modifier.padding(top = config.titleTopPadding).testTag(StringLookup.a(12138))
        val title = config.title
        val letterStyle = config.titleStyle
        // The title is light blue unless the state supplies titleColor, and it is ellipsized past
        // config.maxLines.
        val composeColor = config.titleColor ?: ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()

        Text(
            text = title,
            modifier = modifierTag2,
            color = composeColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = config.maxLines,
            style = letterStyle
        )
    }
}

@Composable
fun CircleQuickActionButtonState.Compose(onClick: () -> Unit) {
    CircleQuickActionButtonNitro7(this, onClick)
}
