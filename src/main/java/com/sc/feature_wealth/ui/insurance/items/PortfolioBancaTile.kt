/*
 * Draws a rounded tile with a two-line title, an optional one-line subtitle and a right caret,
 * with two separate click paths. A tap on the tile body calls onClick, and a tap on the caret
 * calls onArrowClick, so callers can send the arrow to a different action than the body. The tile
 * keeps no state and is built entirely from its parameters.
 */
package com.sc.feature_wealth.ui.insurance.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.tile.cornerRadius
import app.icons2.IconSizes
import eqwhbtf.an_2
import app.theme3.Typography

/**
 * Tile for portfolio cases
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("MaxLineLength")
@Composable
fun PortfolioBancaTile(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    onClick: () -> Unit,
    onArrowClick: () -> Unit
) {
    // The Surface clips to the shared proton tile corner radius and takes the secondary background
    // colour from the theme attribute, so it matches other proton tiles.
    Surface(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(cornerRadius),
        color = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clickable { onClick() }
        ) {
            // Weight 2f gives the column all the width the unweighted caret box leaves. A long
            // title therefore wraps to two lines and then ends in an ellipsis instead of pushing
            // the caret off the tile.
            Column(
                modifier = Modifier
                    .weight(2f)
            ) {
                Text(
                    text = title,
                    style = Typography.sectionTitle,
                    color = ResourceColor.BlackRes.composeColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // An empty subtitle drops the second line together with its 10dp top padding, so a
                // title-only tile stays compact.
                if (subTitle.isNotEmpty()) {
                    Text(
                        text = subTitle,
                        style = Typography.bodySmallBold,
                        color = ResourceColor.ThemeLightGreyRes.composeColor(),
                        modifier = Modifier.padding(top = 10.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.Top)
                    .testTag(an_2.a(38520))
            ) {
                // The caret has its own clickable, which takes taps on the icon itself, so they
                // reach onArrowClick rather than the tile's onClick.
                ProtonIcon(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 2.dp)
                        .clickable {
                            onArrowClick()
                        }.testTag(an_2.a(38521)),
                    icon = ProtonIcons.CaretRight,
                    size = IconSizes.standard
                )
            }
        }
    }
}
