/*
 * Draws a one-line, bordered, clickable chip with a label and an optional icon before or after it.
 * The modifier order matters: the border and clip use the same shape before the background and
 * click area, so both stay inside the rounded corners. isIconOnRightSide picks the icon's side,
 * and only the leading icon takes quickLinkColor.
 */
package com.sc.ui_components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

import dimens.AppDimens

import eqwhbtf.an_2

import app.theme.ThemeColor

import typography.AppTypography

@Composable
fun QuickLinkButtonWithBorderNitro7(
    modifier: Modifier = Modifier,
    quickLinkIcon: ProtonIcons? = null,
    quickLinkName: String,
    quickLinkColor: ThemeColor = ThemeColor.Palette.Content,
    isIconOnRightSide: Boolean = false,
    textStyle: TextStyle = AppTypography.quickLinkText,
    backgroundColor: Color = Color.White,
    onClicked: () -> Unit
) {
    // Corners run top-start, top-end, bottom-end, bottom-start, so 10.dp and 3.dp alternate
    // diagonally; remember keeps one shape across recompositions for both border and clip.
    val shape = remember { RoundedCornerShape(10.dp, 3.dp, 10.dp, 3.dp) }
    // Padding comes after clickable, so the padded edges also take taps.
    Row(
        modifier =
        modifier
            .wrapContentSize()
            .border(1.dp, ThemeColor.Palette.Border.toColor(), shape)
            .clip(shape)
            .background(color = backgroundColor)
            .clickable {
                onClicked()
            }
            .padding(start = 5.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            .testTag(an_2.a(7105)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, only the text is drawn and neither spacer is added.
        if (quickLinkIcon != null) {
            if (!isIconOnRightSide) {
                ProtonIcon(
                    quickLinkIcon,
                    modifier = Modifier.testTag(an_2.a(7106)),
                    color = quickLinkColor,
                    size = AppDimens.iconSize,
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
        }
        // Long labels are cut to one line ending in an ellipsis, so the button's height does not
        // grow.
        Text(
            text = quickLinkName,
            modifier = Modifier.testTag(an_2.a(7107)),
            color = quickLinkColor.toColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )

        // Mirrors the leading branch, but the tint is fixed at TrailingIcon, whatever
        // quickLinkColor is.
        if (quickLinkIcon != null && isIconOnRightSide) {
            Spacer(modifier = Modifier.width(2.dp))
            ProtonIcon(
                quickLinkIcon,
                modifier = Modifier.testTag(an_2.a(7108)),
                color = ThemeColor.Palette.TrailingIcon,
                size = AppDimens.iconSize,
            )
        }
    }
}
