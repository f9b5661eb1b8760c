/*
 * Shows a row of primary tabs above a horizontal pager and keeps the pager, the caller's selected
 * index and analytics in step. The caller owns the selection through a provider: one effect
 * scrolls the pager to it, and another reports page changes back through onTabSelected. A tab
 * click sends an analytics event and then scrolls the pager, which in turn fires that callback.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.ui.component.PrimaryTabs
import app.dashboard2.DashboardTabsEnum as DashboardTab
import eqwhbtf.an_2
import kotlinx.coroutines.flow.drop
import com.sc.core_config.LocalStringResolver
import org.koin.androidx.compose.get
import tracking.formatTrackingLabel
import unnamed.OperationAnalyticsID

@OptIn(ExperimentalPagerApi::class)
@Composable
@NoCoverageGenerated
fun TabLayoutComponent(
    modifier: Modifier = Modifier,
    standardAnalytics: StandardAnalytics = get(),
    selectedTabIndexProvider: () -> Int,
    tabs: List<DashboardTab> = listOf(
        DashboardTab(an_2.a(12613), 0),
        DashboardTab(an_2.a(12614), 1),
        DashboardTab(an_2.a(12615), 2),
        DashboardTab(an_2.a(12616), 3)
    ),
    onTabSelected: (Int) -> Unit,
    tabContent: @Composable (Int, PagerState) -> Unit
) {
    // The provider sets only the starting page; later changes reach the pager through the effect
    // below.
    val pagerState = rememberPagerState(selectedTabIndexProvider())

    // Moves the pager when the externally selected tab changes.
    LaunchedEffect(selectedTabIndexProvider()) {
        // After a swipe the caller gets the new page back and passes the same index, so this check
        // skips a second, needless animation.
        if (pagerState.currentPage != selectedTabIndexProvider()) {
            pagerState.animateScrollToPage(selectedTabIndexProvider())
        }
    }

    // Reports page changes, skipping the initial page.
    LaunchedEffect(pagerState) {
        // Swipes and clicks both end up here, so onTabSelected runs for every page change except
        // the first.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { onTabSelected(it) }
    }

    Column(modifier = modifier.fillMaxSize()) {
        PrimaryTabs(
            Modifier.fillMaxWidth().padding(start = 15.dp, top = 15.dp, end = 15.dp),
            tabs.map { LocalStringResolver.current.resolve(it.labelKey, null) },
            pagerState
        ) { index ->
            val label = when (index) {
                // Indices 0 to 3 get a formatted tracking label; any other index gets an
                // unformatted fallback.
                0 -> formatTrackingLabel(an_2.a(38051))
                1 -> formatTrackingLabel(an_2.a(38050))
                2 -> formatTrackingLabel(an_2.a(38049))
                3 -> formatTrackingLabel(an_2.a(38048))
                else -> an_2.a(38047)
            }
            val attributeKey = OperationAnalyticsID.PayAndTransferTabsCTA.value
            // The event is sent before the scroll, so clicking the tab that is already selected
            // still sends it.
            standardAnalytics.sendPageWithData(attributeKey, linkedMapOf(an_2.a(38052) to label))
            pagerState.animateScrollToPage(index)
        }
        // Each page renders content for the tab's tabKey, looked up by the page's position in the
        // list.
        HorizontalPager(
            count = tabs.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            tabContent(tabs[page].tabKey, pagerState)
        }
    }
}
