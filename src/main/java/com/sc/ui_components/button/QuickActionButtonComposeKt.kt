/*
 * Renders two styles of quick-action shortcut: a circular icon button with a caption below it, and
 * a rounded rectangular chip with an icon or animation beside a caption. The circular variant
 * hands its icon to QuickActionIcon, while the chip draws its own icon and takes its outline from
 * gradientBorderStroke. Test tags come from StringLookup by numeric key, so UI tests find these
 * pieces through those lookups. No state is shared, and every value arrives through parameters.
 */
@file:JvmName("QuickActionButtonComposeKt")

package com.sc.ui_components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.theme.ThemeColor.ResourceColor
import typography.AppTypography

/**
 * titleTopPadding and maxWidth are plain Floats that are turned into dp inside, so callers pass
 * numbers like 10f rather than Dp values. clickable becomes the Button's enabled flag, so when it
 * is false the circle is disabled even though onClick is still required.
 */
@Composable
@NoCoverageGenerated
fun QuickActionButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    iconColor: Color = Color.Unspecified,
    title: String,
    titleStyle: TextStyle = AppTypography.labelMedium,
    titleColor: Color = ResourceColor.BlackOpacity0Res.composeColor(),
    titleTopPadding: Float = 10f,
    maxLines: Int = 2,
    maxWidth: Float = 74f,
    borderStroke: BorderStroke = ButtonDefaults.outlinedBorder,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
    clickable: Boolean = true,
    onClick: () -> Unit,
) {
    // widthIn caps the column at maxWidth (74 dp by default), so a long title wraps within that
    // width and ends in an ellipsis after maxLines lines instead of widening the button.
    Column(
        modifier = modifier
            .widthIn(max = maxWidth.dp)
            .testTagAndContentDescription(StringLookup.get(7557)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is fixed at 48 dp whatever the column width. contentPadding defaults to zero,
        // so the icon box fills the whole circle and centres the 24 dp icon.
        Button(
            onClick = onClick,
            modifier = Modifier
                .size(48.dp)
                .testTag(StringLookup.get(7558)),
            enabled = clickable,
            shape = CircleShape,
            border = borderStroke,
            contentPadding = contentPadding,
            content = {
                Box(
                    modifier = iconModifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // title is also used as the icon's content description, so accessibility
                    // services read the same text as the caption.
                    QuickActionIcon(
                        title = title,
                        iconId = iconId,
                        iconColor = iconColor,
                    )
                }
            }
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(top = titleTopPadding.dp)
                .testTag(StringLookup.get(7559)),
            color = titleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = titleStyle,
        )
    }
}

/**
 * Unlike QuickActionButton, this takes no modifier or enabled flag: the chip is always clickable
 * and its size and spacing are fixed inside.
 */
@Composable
@NoCoverageGenerated
fun QuickActionButtonRect(
    title: String,
    showRedPocket: Boolean = false,
    @DrawableRes iconId: Int,
    iconColor: Color = Color.Unspecified,
    titleColor: Color = ResourceColor.BlackRes.composeColor(),
    maxLines: Int = 2,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The 118 dp minimum width includes the 5 dp horizontal padding
    // on each side, so the white surface is at least 108 dp wide. Clip comes before clickable,
    // which keeps the ripple inside the 9 dp rounded corners.
    Box(
        modifier = Modifier
            .testTagAndContentDescription(StringLookup.get(7562))
            .widthIn(min = 118.dp)
            .heightIn(min = 36.dp)
            .padding(horizontal = 5.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(ResourceColor.WhiteRes.composeColor())
            .border(gradientBorderStroke(), RoundedCornerShape(9.dp))
            .clickable { onClick.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both branches take 24 dp, so the caption sits in the same place either way.
            if (showRedPocket) {
                // Looping Lottie animation shown instead of the icon
                AndroidView(
                    modifier = Modifier.size(24.dp),
                    factory = { context ->
                        LottieAnimationView(context).apply {
                            // The factory runs only when the view is created, so the animation is
                            // loaded and started once and loops from then on.
                            setAnimation(R.raw.red_pocket)
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }
                    }
                )
            } else {
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = title,
                    modifier = Modifier.size(24.dp),
                    tint = iconColor,
                )
            }
            // The caption sits 7 dp after the icon and is start-aligned. Its style keeps medium13Lh17
            // but replaces the font size and line height with a fixed 14 sp and 17.29 sp.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 7.dp)
                    .wrapContentWidth(),
                color = titleColor,
                textAlign = TextAlign.Start,
                maxLines = maxLines,
                style = AppTypography.medium13Lh17.copy(fontSize = 14.sp, lineHeight = 17.29.sp),
            )
        }
    }
}

/**
 * The size is fixed at 24 dp. With the default Color.Unspecified tint, the drawable keeps its own
 * colours.
 */
@Composable
@NoCoverageGenerated
fun QuickActionIcon(
    title: String,
    @DrawableRes iconId: Int,
    iconColor: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(iconId),
        contentDescription = title,
        modifier = Modifier
            .size(24.dp)
            .testTag(StringLookup.get(7564)),
        tint = iconColor,
    )
}

/**
 * Nothing here reads composition state, and a new brush is built on every call. The 1 dp border
 * runs a horizontal gradient across the bordered element, with the first colour at the left edge
 * and the second at the right.
 */
@Composable
@NoCoverageGenerated
fun gradientBorderStroke(): BorderStroke {
    val brush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF65F7FF),
            Color(0xFF1AFF12)
        )
    )
    return BorderStroke(
        width = 1.dp,
        brush = brush
    )
}
