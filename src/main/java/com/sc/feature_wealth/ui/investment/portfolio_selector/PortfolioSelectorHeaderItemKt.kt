/*
 * Renders one full-width header row: an icon and the portfolio header text on the left, then a
 * tappable group holding the picker title and a down caret. The composable keeps no state, so the
 * caller supplies both texts and handles whatever onClick opens. Both texts are held to a single
 * line. Accessibility labels and test tags are fetched from StringLookup by number.
 */
package com.sc.feature_wealth.ui.investment.portfolio_selector

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.motifier.BorderConfig
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.customCPBorder
import crypto.StringLookup
import app.theme.ThemeColor
import typography.listTitle

/**
 * Header row showing the portfolio header text and a clickable picker title with a drop-down caret.
 */
@Composable
fun PortfolioSelectorHeaderItem(
    titleForPicker: String,
    onClick: () -> Unit,
    portfolioHeaderText: String,
) {

    // The border modifier comes before padding, so the 3.dp green stroke is drawn at the row's
    // outer edge and the padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .customCPBorder(
                BorderConfig(
                    position = CustomBorderPosition.LEFT_TOP,
                    size = { it * 0.dp.toPx() },
                    thickness = 3.dp,
                    color = listOf(Color(0xFF1BC102))
                )
            )
            .padding(start = 17.dp, top = 8.dp, end = 20.dp, bottom = 10.dp)
            .semantics {
                // This label covers the whole header row.
                contentDescription = StringLookup.lookup(12882)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The leading icon is 24.dp and tinted with the theme attribute colour. Its end padding
        // separates it from the header text.
        ProtonIcon(
            ProtonIcons.ViewAll,
            Modifier.padding(end = 5.dp),
            ThemeColor.ThemeAttrColor.IconColorAttr,
            24.dp
        )

        // No overflow is set here, so Compose's default clipping cuts off a header text longer
        // than one line.
        Text(
            modifier = Modifier
                .padding(end = 5.dp)
                .testTag(StringLookup.lookup(29359)),
            text = portfolioHeaderText,
            color = ThemeColor.Palette.BlackOpacity0.color(),
            maxLines = 1,
            style = listTitle.copy(fontSize = 15.sp),
        )

        // Padding comes before clickable, so the 5.dp start gap is outside the tap target. The
        // click area covers exactly the title plus the caret, and any tap in it calls onClick.
        Row(
            modifier = Modifier
                .padding(start = 5.dp)
                .testTag(StringLookup.lookup(29360))
                .wrapContentSize()
                .clickable { onClick() }
                .semantics {
                    // This label describes the tappable picker group as a single element.
                    contentDescription = StringLookup.lookup(47167)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title share the group's width, so a long title ends in an
            // ellipsis instead of pushing the caret out.
            Text(
                modifier = Modifier
                    .testTag(StringLookup.lookup(29361))
                    .weight(0.9F)
                    .padding(end = 3.dp),
                color = ThemeColor.Palette.Blue.color(),
                text = titleForPicker,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = listTitle.copy(fontSize = 15.sp),
            )

            // The caret's contentDescription is null because the group label already describes the
            // control. Its top and bottom padding nudge it into line with the text.
            Image(
                modifier = Modifier
                    .testTag(StringLookup.lookup(29363))
                    .padding(start = 5.dp, top = 9.dp, bottom = 8.dp),
                painter = painterResource(ProtonIcons.CaretDownBlue.id),
                contentDescription = null
            )
        }
    }
}
