/*
 * Draws a row of text tabs above a horizontal pager, with a rounded pill under the selected label
 * that slides and resizes to fit it. ProductDetailTabsSection holds the column and the pager, and
 * shows TabsSection only when showTabs is true. TabsSection lays out the labels, measures the text
 * width of each one and passes the selected tab's width to CustomIndicator, which animates its
 * offset and width. All three share one PagerState. Taps scroll the pager, and the pager's current
 * page sets both the label styling and where the indicator sits.
 */
@file:OptIn(ExperimentalPagerApi::class)

package com.sc.feature_portfolio.product_details.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.environment.UiEnvironment
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun CustomIndicator(
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    tabHorizontalPadding: Int,
    tabWidth: Float
) {
    // The pill covers the measured label text plus the horizontal padding on both sides. For
    // example, a 60dp label with padding 15 makes the pill animate to 90dp over 250ms whenever the
    // selected width changes.
    val indicatorWidth by animateDpAsState(
        targetValue = (tabWidth + tabHorizontalPadding * 2).dp,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        ), label = an_2.a(23831)
    )

    // Falls back to the last tab when the current page has no tab position
    val currentTab = tabPositions.getOrNull(pagerState.currentPage) ?: tabPositions.lastOrNull()
    // Slides to the left edge of the current tab's slot. When there are no tab positions at all,
    // it stays at 0dp.
    val indicatorOffset by animateDpAsState(
        targetValue = currentTab?.left ?: 0.dp,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        ), label = an_2.a(23832)
    )

    // Drawn at zIndex 1, so the label boxes at zIndex 6 stay on top of the pill.
    Box(
        Modifier
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .height(26.dp)
            .width(indicatorWidth)
            .background(
                color = ThemeColor.ThemeLightBlueLightest3Res.composeColor(),
                shape = RoundedCornerShape(12.dp)
            )
            .zIndex(1f)
    )
}

@Composable
fun ProductDetailTabsSection(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    showTabs: Boolean = true,
    onTabSelected: ((Int) -> Unit)? = null,
    page: @Composable (Int, PagerState) -> Unit
) {
    // The tap callback is not a suspend function, but animateScrollToPage suspends, so it is
    // launched in this scope.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        if (showTabs) {
            TabsSection(
                modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
                tabs = tabs,
                pagerState = pagerState,
                onTabSelected = {
                    if (pagerState.targetPage != it) {
                        // Taps on the tab already shown or being scrolled to are ignored, so
                        // neither the scroll nor the caller's callback runs for them. For any
                        // other tab, the pager scrolls and the caller receives the new index.
                        scope.launch { pagerState.animateScrollToPage(it) }
                        onTabSelected?.invoke(it)
                    }
                })

        }

        // Only the current page gets content and neighbouring pages compose empty, so a page's
        // content is built only once it becomes current.
        HorizontalPager(count = tabs.size, state = pagerState) { index ->
            if (index == pagerState.currentPage) {
                page(index, pagerState)
            }
        }


    }
}

@Composable
fun TabsSection(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit

) {
    UiEnvironment.prepare()
    val density = LocalDensity.current
    // Kept across recompositions because onTextLayout writes to it after layout, and that write
    // recomposes the indicator with the new width.
    val selectedTabWidth = remember {
        mutableStateOf(0.dp)
    }
    // Rebuilt with one 0dp slot per tab on every recomposition, so it holds only widths from the
    // latest text layouts. Each slot's position matches its tab index.
    val tabWidths = mutableListOf<Dp>()
    repeat(tabs.size) { tabWidths.add(0.dp) }

    val scope = rememberCoroutineScope()
    // With four or more tabs, each side of the label gets 8dp of padding instead of 15dp. The
    // indicator uses the same value to widen itself.
    val tabHorizontalPadding = if (tabs.size >= 4) 8 else 15
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier.padding(start = 15.dp),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions ->
            CustomIndicator(
                tabPositions = tabPositions,
                pagerState = pagerState,
                tabHorizontalPadding = tabHorizontalPadding,
                tabWidth = selectedTabWidth.value.value
            )
        },
        divider = {},
    ) {
        tabs.forEachIndexed { index, text ->
            val selected = pagerState.currentPage == index
            // The clip comes before the padding, so the rounded clip also covers the 5dp end gap.
            // zIndex 6 keeps this box above the indicator.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .padding(end = 5.dp)
                .height(26.dp)
                .zIndex(6f)
                .composed {
                    // composed gives each tab its own throttle flag, remembered per tab rather
                    // than shared.
                    var clicked by remember { mutableStateOf(false) }
                    // Re-enables clicking once the throttle delay has passed
                    LaunchedEffect(clicked) {
                        // The effect restarts whenever clicked changes. After a click it waits
                        // 500ms and clears the flag, and that reset to false restarts the effect
                        // with nothing to do.
                        if (clicked) {
                            delay(500L)
                            clicked = false
                        }
                    }
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Only the first click within the throttle window is handled
                        if (!clicked) {
                            clicked = true
                            // Reports the tap first, then animates the pager to the tapped index
                            // in the same coroutine.
                            scope.launch {
                                onTabSelected.invoke(index)
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    }
                }
            ) {

                // Each label is passed through the translations as a key before it is shown. The
                // selected label is SemiBold and uses the selected text colour.
                Text(
                    text = LocalTranslations.current.translate(text, null),
                    modifier = Modifier.padding(horizontal = tabHorizontalPadding.dp),
                    onTextLayout = { textLayoutResult ->
                        tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() }
                        if (pagerState.currentPage == index) {
                            // The layout size covers the text alone, without the modifier padding,
                            // which is why CustomIndicator adds the padding back. Only the current
                            // page's tab passes its width to the indicator.
                            selectedTabWidth.value = tabWidths[index]
                        }
                    },
                    style = Typography.bodyMedium.copy(
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                        color = if (selected) ThemeColor.TabSelectedTextRes.composeColor()
                        else ThemeColor.TabUnselectedTextRes.composeColor()
                    ),
                )
            }

        }
    }
}
