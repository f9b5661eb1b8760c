/*
 * Draws a payment dashboard's grid of hero tiles. HeroIconElements passes the hero states to
 * StaggeredGridLayout, which packs them into rows by span, and renders each one with
 * HeroIconGridItem. Each tile is rendered through the injected ScreenRenderer2 under a condition
 * rule, and the config it returns sets the tint, text colour and click action. When `enabled` is
 * false, grey tints replace those values and clicks do nothing. HeroIconGridItemStateless picks
 * its layout by title length, and HeroIcon shows either a looping Lottie animation or a static
 * drawable.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.gradientBorderStroke
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_utils.extensions.thenIf
import crypto.StringLookup
import payment.dashboard.HeroSpanProvider
import payment.dashboard.PaymentDashboardHeroUIState
import app.core.locals.CoreConfigLocals.LocalCoreConfig
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.ActionStyle
import app.ui.ConditionRule
import app.ui.ScreenRenderer2

/**
 * `spanCount` is the width of one row in span units, and each item's span counts against it.
 * Every tile shares the same renderer, condition callback, enabled flag and click callback, and
 * only the hero state differs.
 */
@Composable
fun HeroIconElements(
    modifier: Modifier = Modifier,
    heroList: List<PaymentDashboardHeroUIState>,
    enabled: Boolean = true,
    uiStateManager: ScreenRenderer2 = get(),
    isConditionMatched: (String) -> Boolean = { false },
    spanCount: Int = 30,
    onIconClick: (heroCode: String) -> Unit,
) {
    StaggeredGridLayout(
        list = heroList,
        spanCount = spanCount,
        modifier = modifier,
    ) { item ->
        HeroIconGridItem(
            modifier = Modifier.fillMaxWidth(),
            uiStateManager = uiStateManager,
            heroUIState = item,
            isConditionMatched = isConditionMatched,
            enabled = enabled,
            onIconClick = onIconClick,
        )
    }
}

@Composable
internal fun <T : HeroSpanProvider> StaggeredGridLayout(
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    list: List<T>,
    spanCount: Int,
    content: @Composable BoxScope.(T) -> Unit,
) {
    Surface(
        modifier = modifier.padding(horizontal = 15.dp).padding(top = 9.dp, bottom = 13.dp),
        shape = RoundedCornerShape(15.dp),
        color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        border = gradientBorderStroke(),
        elevation = 0.dp
    ) {
        // Split the items into rows whose summed span does not exceed spanCount
        val rowItems = mutableListOf<MutableList<T>>(mutableListOf())
        // `sum` is the span already used in the last row. Items keep their list order and are
        // never reordered to fill gaps.
        var sum = 0
        list.forEach { item ->
            sum += item.span
            // With spanCount 30 and spans 10,10,10,15,15, the sums run 10, 20, 30, so the first
            // three share a row because 30 is not greater than 30. The fourth item makes 45, which
            // starts a new row with sum reset to 15, and the fifth brings it to 30. The rows are
            // [10,10,10] and [15,15]. An empty list leaves one empty row.
            if (sum > spanCount) {
                rowItems.add(mutableListOf())
                // The new row starts with only this item's span. An item wider than spanCount
                // takes a row by itself, and the next item then opens another row.
                sum = item.span
            }
            rowItems.last().add(item)
        }
        Column(
            modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Draw each row
            rowItems.forEachIndexed { rIndex, items ->
                val baseModifier = Modifier.testTagAndContentDescription(StringLookup.get(49271) + (rIndex + 1)).fillMaxWidth()
                // The test tag is the looked-up string followed by the 1-based row index.
                // `rowModifier` comes after the row padding, so it can add to that padding but not
                // undo it.
                val finalModifier = (baseModifier.padding(horizontal = 10.dp).padding(top = 10.dp).then(rowModifier))
                Row(
                    modifier = finalModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    items.forEachIndexed { _, item ->
                        val w = item.span.toFloat()
                        // With fill set, the weight divides the row's width by each item's share
                        // of the row's own total span, not of spanCount. A row with spans 10 and
                        // 20 gives one-third and two-thirds, and a lone item of span 15 fills the
                        // whole row.
                        Box(
                            Modifier
                                .weight(w, true),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            content(item)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun HeroIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @RawRes iconAnimRes: Int? = null,
    colorFilter: ColorFilter? = null,
    isEnableIcon: Boolean = true,
) {
    // A non-null animation resource takes the Lottie branch. That branch ignores `colorFilter` and
    // `isEnableIcon`. The factory runs only when the view is created, so the animation is set and
    // started once and then loops forever.
    iconAnimRes?.let {
        AndroidView(
            modifier = modifier,
            factory = { context ->
                LottieAnimationView(context).apply(
                    block = {
                        setAnimation(iconAnimRes)
                        this.repeatCount = LottieDrawable.INFINITE
                        this.playAnimation()
                    }
                )
            }
        )
    } ?: run {
        // The hero background is painted behind the icon only when `isEnableIcon` is true.
        // Otherwise only the drawable is drawn, tinted by `colorFilter` if one is given.
        Box(
            modifier = modifier.thenIf(
                Modifier.paint(
                    painterResource(ProtonIcons.BgHeroIcon.id),
                    contentScale = ContentScale.FillBounds,
                )
            ) { isEnableIcon },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                colorFilter = colorFilter,
                modifier = Modifier
            )
        }
    }
}

@Composable
internal fun HeroIconGridItem(
    modifier: Modifier = Modifier,
    uiStateManager: ScreenRenderer2,
    onIconClick: (String) -> Unit,
    heroUIState: PaymentDashboardHeroUIState,
    isConditionMatched: (String) -> Boolean = { false },
    enabled: Boolean = true,
) {
    // The predicate is kept across recompositions and rebuilt only when the callback or the hero
    // state changes. It defers the check, so the renderer decides when to run it against this
    // hero's code.
    val conditionPredicate = remember(isConditionMatched, heroUIState) {
        val predicate: () -> Boolean = {
            isConditionMatched(heroUIState.heroCode)
        }
        predicate
    }

    val action = ActionStyle(
        onClick = { onIconClick(heroUIState.heroCode) },
    )

    // The renderer calls this block with a config. Its contentColor, containerColor and onClick
    // drive the tile's tint, text colour and click.
    uiStateManager.render(action, ConditionRule(conditionPredicate)) { coolingPeriodConfig ->

        val conf = LocalCoreConfig.current
        val title = conf.resolve(key = heroUIState.heroTitle)

        val modifier = modifier
            .padding(horizontal = 5.dp)
            .size(104.dp)

        // An Unspecified contentColor means the renderer asks for no tint, so the icon keeps its
        // own colours.
        var filter: ColorFilter? = null

        if (coolingPeriodConfig.contentColor != Color.Unspecified) {
            filter = ColorFilter.tint(coolingPeriodConfig.contentColor)
        }
        // This check runs after the config tint, so a disabled tile always gets the grey tint,
        // whatever the renderer chose.
        if (!enabled) {
            filter = ColorFilter.tint(color = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor())
        }

        // The background is shown only when the tile is enabled and untinted. A disabled tile
        // keeps its grey text, and its click is a no-op.
        HeroIconGridItemStateless(
            modifier = modifier,
            iconRes = heroUIState.heroIcon,
            iconAnimRes = heroUIState.heroAnimRes,
            title = title,
            textColor = if (enabled) coolingPeriodConfig.containerColor
            else ThemeColor.ResourceColor.ThemeLightGreyLighterRes.composeColor(),
            colorFilter = filter,
            isEnableIcon = enabled && coolingPeriodConfig.contentColor == Color.Unspecified,
            onClick = { if (enabled) coolingPeriodConfig.onClick() }
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeroIconGridItemStateless(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @RawRes iconAnimRes: Int? = null,
    textColor: Color = Color.Unspecified,
    colorFilter: ColorFilter? = null,
    isEnableIcon: Boolean = true,
    onClick: () -> Unit,
) {
    // This Surface makes the whole tile clickable.
    Surface(
        onClick = onClick,
        modifier = modifier,
        elevation = 0.dp,
    ) {
        // A title over 30 characters is overlaid on the icon inside a Box, icon at the top and
        // text at the bottom, with 14sp line height. Shorter titles go below the icon in a Column.
        if (title.length > 30) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                HeroIcon(
                    iconRes = iconRes,
                    iconAnimRes = iconAnimRes,
                    colorFilter = colorFilter,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .size(55.dp),
                    isEnableIcon = isEnableIcon
                )

                HeroTitle(
                    textColor = textColor,
                    title = title,
                    lineHeight = 14.sp,
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                )
            }

        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HeroIcon(
                    iconRes = iconRes,
                    iconAnimRes = iconAnimRes,
                    colorFilter = colorFilter,
                    modifier = Modifier
                        .size(55.dp),
                    isEnableIcon = isEnableIcon
                )

                // The minimum height of 32dp keeps short titles the same height as two-line
                // titles, so tiles stay aligned.
                Box(
                    modifier = Modifier.heightIn(min = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    HeroTitle(
                        textColor = textColor,
                        title = title,
                        lineHeight = 15.sp,
                    )
                }
            }
        }
    }
}

@Composable
fun HeroTitle(
    modifier: Modifier = Modifier,
    textColor: Color,
    title: String,
    lineHeight: TextUnit,
) {
    // The explicit `color` wins over the style's black. The style colour applies only when
    // textColor is Unspecified.
    Text(
        text = title,
        modifier = modifier,
        color = textColor,
        textAlign = TextAlign.Center,
        style = Typography.bodyMediumMuted.copy(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            lineHeight = lineHeight,
            letterSpacing = (-0.2).sp
        )
    )
}
