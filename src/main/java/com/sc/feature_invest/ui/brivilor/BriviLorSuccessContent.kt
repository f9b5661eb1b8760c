/*
 * Shows a full-size column with a tab row above a swipeable pager. Both are driven by the same
 * PagerState, so tapping a tab and swiping stay in step. A tab tap reaches the pager through
 * onTabSelected, which launches scrollToPage on the coroutineScope the caller passes in. Each pager
 * page draws a section from the same briviLorDetails.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun BriviLorSuccessContent(
    tabs: List<String>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    briviLorDetails: BriviLorDetailsResponseEntity,
    onTooltipClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                // Tabs
                PrimaryTabs(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    tabs = tabs,
                    pagerState = pagerState,
                    onTabSelected = { index ->
                        if (pagerState.currentPage != index) {
                            coroutineScope.launch { pagerState.scrollToPage(index, 0f) }
                        }
                    }
                )

                // Swipeable tab content
                HorizontalPager(
                    count = tabs.size,
                    state = pagerState
                ) { pageIndex ->
                    when (pageIndex) {
                        0 -> {
                            // Overview tab content
                            OverviewTab(briviLorDetails = briviLorDetails)
                        }
                        1 -> {
                            ByCurrencyTab(
                                briviLorDetails = briviLorDetails,
                                onClick = remember(onTooltipClick) { { onTooltipClick() } },
                            )
                        }
                    }
                }
    }
}
