/*
 * Lays out a horizontal row of tabs with a selection indicator under them and an optional divider,
 * using SubcomposeLayout so each slot is composed and measured on its own. Tabs are measured first
 * to collect their tallest height, deepest first baseline and total width. The indicator is then
 * measured against the selected tab, and the row takes its width from tabWidth and its height from
 * the tabs plus the indicator. During placement the divider is pinned to the bottom and the tabs
 * are laid out left to right by tabAxisAlignment, with each left edge recorded. Those edges set
 * the indicator's x, which indicatorScrollPercentage shifts toward a neighbouring tab.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import eqwhbtf.an_2
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun CustomTabRow(
    modifier: Modifier = Modifier,
    tabWidth: Float,
    selectIndex: Int,
    tabAlignment: TabAlignment = TabAlignment.Center,
    tabAxisAlignment: TabAxisAlignment = TabAxisAlignment.SpaceEvenly,
    indicator: @Composable () -> Unit = {},
    indicatorRule: IndicatorRule = IndicatorRule.FillTab,
    indicatorOffset: DpOffset = DpOffset(0.dp, 0.dp),
    indicatorScrollPercentage: Float = 0f,
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    val context = LocalContext.current
    SubcomposeLayout(modifier = modifier) { constrains ->
        val tabRowConstraint = constrains.copy()
        val infinityConstraint = constrains.copy()

        // tabWidth is given in dp and converted to pixels with the context's density
        val tabRowWidthTotal = (tabWidth * Density(
            context
        ).density).roundToInt()

        // These accumulators are filled by the tab measuring loop and read again during placement.
        var tabWidthTotal = 0
        var tabMaxHeight = 0
        var tabMaxBaseLine = 0

        // Each slot gets its own key from an_2.a, so the three lambdas are subcomposed separately.
        val tabsMeasure = subcompose(an_2.a(30897), tabs)
        val indicatorMeasure = subcompose(an_2.a(30898), indicator)
        val dividerMeasure = subcompose(an_2.a(30899), divider)

        val tabsPlaceable = ArrayList<Placeable>()

        tabsMeasure.forEach { measurable ->
            val placeable = measurable.measure(tabRowConstraint)
            tabMaxHeight = max(tabMaxHeight, placeable.height)
            val baseline = placeable[FirstBaseline]
            // Tabs with no text report Unspecified and leave tabMaxBaseLine unchanged.
            if (baseline != AlignmentLine.Unspecified) {
                tabMaxBaseLine = max(tabMaxBaseLine, baseline)
            }
            tabWidthTotal += placeable.width
            // 这里写入也是行内顺序的
            tabsPlaceable.add(placeable)
        }
        // Only the first child of indicator is measured. With FillTab its width is pinned to the
        // selected tab's width; otherwise it keeps the incoming constraints.
        val indicatorPlaceable = indicatorMeasure[0].measure(
            if (indicatorRule == IndicatorRule.FillTab) {
                infinityConstraint.copy(
                    minWidth = tabsPlaceable[selectIndex].width,
                    maxWidth = tabsPlaceable[selectIndex].width
                )
            } else {
                infinityConstraint
            }
        )

        // A negative y offset adds no height. For example, 40 px tabs, a 3 px indicator and a 4 dp
        // offset at density 2 give 40 + 3 + 8 = 51.
        val tabRealHeight = tabMaxHeight + indicatorPlaceable.height + (if (indicatorOffset.y > 0.dp) {
            indicatorOffset.y.toPx().roundToInt()
        } else 0)

        // The width ignores tabWidthTotal, so tabs wider than tabWidth run past the row.
        val tabRealWidth = tabRowWidthTotal

        layout(tabRealWidth, tabRealHeight) {
            val tabRowHeight = tabRealHeight

            val dividerPlaceable = dividerMeasure.map {
                // The divider is measured with minHeight relaxed, so a thin line keeps its own
                // height, and it sits with its bottom edge on the row's bottom.
                it.measure(constrains.copy(minHeight = 0))
            }

            dividerPlaceable.forEach { placeable ->
                placeable.placeRelative(0, tabRowHeight - placeable.height)
            }

            var currentPlaceableX = 0
            // This list holds each tab's left edge in row order and is indexed by selectIndex
            // below.
            val x = ArrayList<Int>()

            tabsPlaceable.forEach { placeable ->
                val offsetY = if (placeable[FirstBaseline] != AlignmentLine.Unspecified) {
                    // For example, with tabMaxHeight 40, tabMaxBaseLine 30, and a tab of height 20
                    // with baseline 15, Top gives 40 - 30 - 5 = 5, Bottom gives 25, and Center
                    // gives (40 - 20 - 10) / 2 + 5 = 10.
                    when (tabAlignment) {
                        TabAlignment.Top -> tabMaxHeight - tabMaxBaseLine - (placeable.height - placeable[FirstBaseline])
                        TabAlignment.Bottom -> tabMaxHeight - placeable[FirstBaseline]
                        TabAlignment.Center ->
                            (tabMaxHeight - (tabMaxHeight - tabMaxBaseLine) * 2 - (placeable.height - (placeable.height - placeable[FirstBaseline]) * 2)) / 2 + (tabMaxHeight - tabMaxBaseLine - (placeable.height - placeable[FirstBaseline]))
                    }
                } else {
                    // A tab without a baseline sits at the top of the row.
                    0
                }

                when(tabAxisAlignment) {
                    TabAxisAlignment.SpaceEvenly -> {
                        // Free space is split into size + 1 equal gaps. For a 400 px row with tabs
                        // of 60, 80 and 100, the gap is 160 / 4 = 40, giving positions 40, 140 and
                        // 260.
                        val position = (tabRowWidthTotal - tabWidthTotal) / (tabsPlaceable.size + 1) + currentPlaceableX
                        x.add(position)
                        placeable.placeRelative(position, offsetY)

                        currentPlaceableX = position + placeable.width
                    }
                    TabAxisAlignment.SpaceAround -> {
                        // Each tab is centred in an equal slot of width row / size. For a 400 px
                        // row with two tabs, the half slot is 100, so a 60 px tab starts at 70 and
                        // the next slot starts at 200.
                        val position = (tabRowWidthTotal / tabsPlaceable.size / 2) - placeable.width / 2 + currentPlaceableX
                        x.add(position)
                        placeable.placeRelative(position, offsetY)

                        currentPlaceableX = position + placeable.width / 2 + (tabRowWidthTotal / tabsPlaceable.size / 2)
                    }
                    TabAxisAlignment.SpaceBetween -> {
                        // Free space is split into size - 1 gaps, so the first tab starts at 0 and
                        // the last one ends at the row edge. For 400 px and tabs of 60, 80 and
                        // 100, the gap is 80, giving positions 0, 140 and 300.
                        val position = if (tabsPlaceable.size > 1) (tabRowWidthTotal - tabWidthTotal) / (tabsPlaceable.size - 1) else 0
                        x.add(currentPlaceableX)
                        placeable.placeRelative(currentPlaceableX, offsetY)

                        currentPlaceableX += position + placeable.width
                    }
                }
            }

            // Under either rule, the indicator starts at the selected tab's left edge plus
            // indicatorOffset.x in pixels.
            val offsetWidth = if (indicatorRule == IndicatorRule.FillTab) {
                x[selectIndex] + indicatorOffset.x.toPx().roundToInt()
            } else {
                x[selectIndex] + indicatorOffset.x.toPx().roundToInt()
            }

            // distance to the neighbouring tab the indicator moves toward while scrolling
            val scrollOffset = if (selectIndex == 0) {
                // At the first tab, a positive percentage gives no travel; otherwise the travel is
                // the distance to the next tab.
                if (indicatorScrollPercentage > 0f || x.size == 1) {
                    0
                } else {
                    kotlin.math.abs((x[selectIndex + 1] + indicatorOffset.x.toPx().roundToInt() - offsetWidth))
                }
            } else if (selectIndex == (tabsPlaceable.size - 1)) {
                // At the last tab, a negative percentage gives no travel; otherwise the travel is
                // the distance to the previous tab.
                if (indicatorScrollPercentage < 0f) {
                    0
                } else {
                    kotlin.math.abs((x[selectIndex - 1] + indicatorOffset.x.toPx().roundToInt() - offsetWidth))
                }
            } else {
                // For middle tabs, the sign of the percentage picks the next tab or the previous
                // one.
                if (indicatorScrollPercentage > 0f) {
                    kotlin.math.abs((x[selectIndex - 1] + indicatorOffset.x.toPx().roundToInt() - offsetWidth))
                } else {
                    kotlin.math.abs((x[selectIndex + 1] + indicatorOffset.x.toPx().roundToInt() - offsetWidth))
                }
            }
            // The indicator shifts by scrollOffset times the negated percentage, so a travel of
            // 120 at -0.5 moves it 60 px right. Its top sits at tabMaxHeight plus the y offset.
            indicatorPlaceable.placeRelative(
                offsetWidth + (scrollOffset * -indicatorScrollPercentage).roundToInt(),
                tabMaxHeight + indicatorOffset.y.toPx().roundToInt()
            )
        }
    }
}
