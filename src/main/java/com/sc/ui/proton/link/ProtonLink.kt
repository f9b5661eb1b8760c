/*
 * Renders a text link as a flat, clickable Material Surface, optionally with a dashed underline
 * and a trailing icon. The enabled flag picks the content and background colors from the given
 * ButtonColors. Those colors feed the surface, the underline, the icon tint and the content alpha
 * seen by the text.
 */
package com.sc.ui.proton.link

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.drawDashedLineBottom
import app.icons2.IconSizes
import app.theme.ThemeColor

/**
 * The whole surface calls onClick. The trailing icon has its own click handler and is drawn only
 * when trailingIcon is non-null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProtonLink(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
        disabledContentColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor()
    ),
    style: TextStyle = LocalTextStyle.current,
    noUnderline: Boolean = false,
    trailingIcon: ProtonIcons? = null,
    onTrailingIconClick: () -> Unit = {}
) {
    // This is State read through .value. Its alpha is pulled out below into LocalContentAlpha,
    // while the surface gets the same color at full alpha.
    val contentColor = colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled)

    // Elevation 0 with the disabled-aware background keeps the link looking flat, like a text
    // button.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        color = backgroundColor.value,
        contentColor = contentColor.value.copy(alpha = 1.0f),
        elevation = 0.dp
    ) {
        // Draw underline
        val optionalUnderlineModifier = if (!noUnderline) { Modifier.drawDashedLineBottom(1f, contentColor.value) }
        else { Modifier }

        // Content alpha follows the alpha of the current content color
        CompositionLocalProvider(
            LocalContentAlpha provides contentColor.value.alpha
        ) {
            // Padding is chained after the underline modifier, so the line spans the padded row,
            // covering both the text and the icon.
            Row(
                modifier = optionalUnderlineModifier.padding(2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draw text
                Text(
                    text = text,
                    style = style
                )
                if (trailingIcon != null) {
                    // A fixed 6 dp gap separates the text from the icon.
                    Spacer(
                        modifier = Modifier.width(6.dp)
                    )
                    // The icon's own clickable handles taps on it, and the tint reuses the enabled
                    // or disabled content color with its alpha.
                    ProtonIcon(
                        icon = trailingIcon,
                        modifier = Modifier
                            .clickable(enabled = enabled) { onTrailingIconClick() }
                            .padding(1.dp),
                        color = ThemeColor.From(contentColor.value),
                        size = IconSizes.defaultSize
                    )
                }
            }
        }
    }
}
