/*
 * Draws a horizontally scrolling Material tab row whose underline indicator matches the width of
 * the selected tab's text rather than the whole tab. Each tab's Text reports its measured width
 * through onTextLayout. The selected tab's width is written into a state value. The indicator
 * lambda reads that value and animates both its width and an offset that centers it within the
 * selected tab's position.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.sc.ui_components.LocalTranslator

/**
 * The caller owns the selection: a click only reports the index through onTabClick, and the
 * highlight moves once the caller passes a new selectedTabIndex.
 */
@Composable
fun CustomScrollableTabRow(
    tabHeight : Dp,
    tabBackgroundColor : Color,
    textSize : TextUnit,
    tabs : List<String>,
    selectedTabIndex: Int,
    onTabClick : (Int)-> Unit
) {

    // Captured here so onTextLayout can convert the text's pixel width to Dp.
    val density = LocalDensity.current

    // Text width of the selected tab; the indicator animates to this width
    val selectedTabWidth = remember { mutableStateOf(0.dp) }
    // Measured text width of each tab, filled in from onTextLayout
    val tabWidths = mutableListOf<Dp>().apply {
        // One 0.dp slot per tab, so onTextLayout can assign by index without growing the list.
        repeat(tabs.size) { add(0.dp) }
    }

    // Zero edge padding and an empty divider leave only the custom indicator under the tabs.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.height(tabHeight),
        backgroundColor = tabBackgroundColor,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            val indicatorWidth = selectedTabWidth.value
            val offset = tabPositions.getOrElse(selectedTabIndex) {
                // A selected index outside the measured positions falls back to the last tab.
                tabPositions.last()
            }
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .composed {
                        // Both animations run for 250 ms with the same easing, so width and
                        // position move together; for a tab at left 100dp, width 80dp and text
                        // 40dp, the offset is (80 + 100 + 100 - 40) / 2 = 120dp, spanning
                        // 120–160dp.
                        val animatedSize = animateDpAsState(
                            targetValue = indicatorWidth,
                            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                        )
                        // Centers the indicator under the tab
                        val animatedOffset = animateDpAsState(
                            targetValue = (offset.width + offset.left + offset.left - indicatorWidth) / 2,
                            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                        )
                        // The full-width box pins the indicator to the bottom-left corner, so the
                        // x offset counts from the row's left edge.
                        fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = animatedOffset.value)
                            .width(animatedSize.value)
                    }
            )
        },
        divider = { },
        tabs = { tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = {
                    onTabClick(index)
                },
                text = {
                    Text(
                        text = LocalTranslator.current.translate(title, null),
                        fontWeight = FontWeight.Medium,
                        fontSize = textSize,
                        onTextLayout = {
                            tabWidths[index] = with(density) { it.size.width.toDp() }
                            if (selectedTabIndex == index) {
                                // Only the selected tab writes to the state, so the indicator
                                // follows that tab's text width.
                                selectedTabWidth.value = tabWidths[index]
                            }
                        }
                    )
                }
            )
        } },
    )

}

/**
 * The form the product solutions list's pager calls (SwappableViewPagerComposable): the page
 * headers are the tabs, and the selected one is highlighted by a background in highlightColor
 * with corners rounded by cornerRadii (percent); textPadding pads each tab's text on either side.
 * Like the form above, a click only reports the index.
 */
@Composable
fun CustomScrollableTabRow(
    cornerRadii: Int,
    highlightColor: Color,
    textPadding: TextUnit,
    pageHeaders: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    val padding = with(LocalDensity.current) { textPadding.toDp() }
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        edgePadding = 0.dp,
        // The highlight is the selected tab's own background (an indicator is drawn over the
        // tabs), so no indicator line is drawn.
        indicator = { },
        divider = { },
        tabs = {
            pageHeaders.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex == index,
                    modifier = if (selectedTabIndex == index) {
                        Modifier.background(highlightColor, RoundedCornerShape(cornerRadii))
                    } else {
                        Modifier
                    },
                    onClick = { onTabClick(index) },
                    text = {
                        Text(
                            text = LocalTranslator.current.translate(title, null),
                            modifier = Modifier.padding(horizontal = padding),
                            fontWeight = FontWeight.Medium,
                        )
                    }
                )
            }
        },
    )
}
