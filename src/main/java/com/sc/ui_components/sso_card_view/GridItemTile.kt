/*
 * Draws a fixed-size tile with an icon above a centered title, inside a rounded, flat card.
 * GridItemTile chooses between a clickable and a non-clickable Card based on greyOutTile and
 * passes the same flag down to GridContent. GridContent uses that flag to switch the text and icon
 * to muted colors and to drop the background artwork. The icon comes from a bundled resource when
 * iconName is given, otherwise from a URL painter.
 */
package com.sc.ui_components.sso_card_view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorAttr
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteLightestRes
import app.theme.ThemeColor.UnspecifiedColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_utils.extensions.thenIf
import crypto.StringLookup
import coil.compose.rememberAsyncImagePainter

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GridItemTile(
    title: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    iconName: ProtonIcons? = null,
    greyOutTile: Boolean = false,
    onClick: () -> Unit
) {
    when(greyOutTile){
    // A greyed-out tile uses the Card overload without onClick, so taps do nothing and onClick is
    // never invoked; shape and colors match the active branch, so only interactivity differs.
    true -> Card(
        modifier = modifier,
        shape = RoundedCornerShape(9),
        backgroundColor = GlobalBackgroundColorSecondaryAttr.composeColor(),
        contentColor = GlobalTextColorAttr.composeColor(),
        elevation = 0.dp,
    ) { GridContent(iconName, iconUrl, title, (greyOutTile)) }

    false -> Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(9),
        backgroundColor = GlobalBackgroundColorSecondaryAttr.composeColor(),
        contentColor = GlobalTextColorAttr.composeColor(),
        elevation = 0.dp,
    ) { GridContent(iconName, iconUrl, title, (greyOutTile)) }
}
}
@Composable
private fun GridContent(iconName: ProtonIcons?, iconUrl: String?, title: String, greyOutTile: Boolean = false) {
    // Defaults are black text and an unspecified tint, which leaves the icon's own colors; only
    // the greyed-out case overrides both.
    var textColor = BlackRes.composeColor()
    var iconColor = UnspecifiedColor.composeColor()
    if (greyOutTile) {
        textColor = ThemeLightGreyLightestRes.composeColor()
        iconColor = WhiteLightestRes.composeColor()
    }
    // The 95 by 87 dp content size is fixed, so the caller's modifier only affects the outer Card,
    // not this layout.
    ConstraintLayout(
     modifier = Modifier.width(95.dp).height(87.dp).wrapContentSize()
    ) {
        val (icon, text) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    // The icon box is pinned to the top and centered horizontally between the
                    // parent's edges.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                // The background artwork is only drawn on active tiles
                .thenIf(
                    Modifier.paint(
                        painter = painterResource(ProtonIcons.BgHeroIcon.id),
                        contentScale = ContentScale.FillWidth,
                    ),
                ) { greyOutTile.not() },
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is set only for resource icons, so URL-loaded icons have none.
            Icon(
                painter = when (iconName) {
                    // With no iconName the icon loads from iconUrl, falling back to a string from
                    // StringLookup when the URL is null; iconName wins when both are given.
                    null -> rememberAsyncImagePainter(iconUrl ?: StringLookup.lookup(49505))
                    else -> painterResource(iconName.id)
                },
                contentDescription = iconName?.name,
                modifier = Modifier
                    .size(size = 55.dp),
                tint = iconColor,
            )
        }
        // The title sits below the icon and spans the parent with a 1 dp inset on each side; at
        // most two lines are shown and longer text is clipped without an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(icon.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 1.dp)
                    end.linkTo(parent.end, 1.dp)
                }
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = Typography.bodyMediumMuted.copy(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp,
            ),
            maxLines = 2,
            overflow = TextOverflow.Clip,
        )
    }
}
