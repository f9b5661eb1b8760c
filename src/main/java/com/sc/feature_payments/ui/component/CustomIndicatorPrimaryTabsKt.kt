/*
 * Renders a horizontally scrollable row of pill-shaped text tabs driven by a PagerState. Each tab
 * compares its index with the pager's currentPage to choose its background, text colour and font weight,
 * so the highlight follows whatever the pager reports rather than any local state. A tap launches
 * a coroutine from the composable's remembered scope. That coroutine suspends on the caller's
 * callback before scrolling the pager.
 */
package com.sc.feature_payments.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.pager.PagerState
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_utils.extensions.qaTag
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import theme.AppTheme
import typography.AppTypography

/**
 * Selection is never stored here, so every tab is re-evaluated when the pager state changes. An
 * empty tabs list gives an empty row.
 */
@Composable
@NoCoverageGenerated
fun PrimaryTabs(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: suspend (Int) -> Unit
) {
    // The scope is tied to this composable, so a pending tap coroutine is cancelled if the tabs
    // leave composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
    ) {
        // Tab index doubles as page number. Tab 2 is highlighted when currentPage is 2, and tapping
        // it passes 2 to both calls.
        tabs.forEachIndexed { index, title ->
            val isSelected = pagerState.currentPage == index

            // Unselected tabs fall back to a transparent background.
            val backgroundColor =
                if (isSelected) AppTheme.Palette.SelectedTabBackground.color() else Color.Transparent

            val customModifier = Modifier
                .clip(RoundedCornerShape(22))
                .background(color = backgroundColor)
                .qaTag(an_2.a(10241))

            Box(
                modifier = customModifier
                    .clickable {
                        // The caller is notified first, then the pager moves to the tapped page.
                        scope.launch {
                            onTabSelected(index)
                            // This runs only after onTabSelected returns, so if the callback
                            // throws, the pager is not moved.
                            pagerState.scrollToPage(index, 0f)
                        }
                    }
                    .wrapContentSize()
            ) {
                // The fixed 14sp size overrides the size from tabText, while the weight switches
                // between W700 and W600 with selection.
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 5.dp,
                        end = 10.dp,
                        bottom = 5.dp
                    ),
                    style = AppTypography.tabText.copy(
                        color = if (isSelected)
                            AppTheme.Palette.SelectedTabText.color()
                        else
                            AppTheme.Palette.UnselectedTabText.color(),
                        fontSize = 14.sp,
                        fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W600,
                    ),
                )
            }
        }
    }
}
