/*
 * Draws a full-size screen with a tab row above a horizontal pager. Tapping a tab scrolls the
 * pager to that page, and the pager's current page sets the selected tab. Tab titles come from
 * translated lookup strings. Each pager page picks its content by matching its title against
 * another translated string.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sc.core_config.LocalTranslations
import crypto.StringLookup
import kotlinx.coroutines.launch
import app.theme.ThemeColor.ResourceColor.WhiteMediumRes

@ExperimentalPagerApi
@Composable
fun CyroRiaScreen() {

    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .testTag(StringLookup.get(21839))
    ) {
        // The pager has one page per entry, so its page count follows the size of this list.
        val tabTitles = listOf(
            LocalTranslations.current.resolve(StringLookup.get(39017), null)
        )
        val pagerState = rememberPagerState()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomScrollableTabRow(
                tabHeight = 44.dp,
                tabBackgroundColor = WhiteMediumRes.composeColor(),
                textSize = 14.sp,
                tabs = tabTitles,
                selectedTabIndex = pagerState.currentPage
            ) {
                // scrollToPage suspends, so it runs in the scope tied to the composition. It jumps
                // straight to the tapped index with no page offset rather than animating.
                coroutineScope.launch {
                    pagerState.scrollToPage(it, 0f)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalPager(
                count = tabTitles.size,
                state = pagerState
            ) { position ->
                when (tabTitles[position]) {
                    // A page shows content only when its title equals this resolved string, and a
                    // title that matches no branch leaves its page empty.
                    LocalTranslations.current.resolve(StringLookup.get(39491), null) -> {
                        TelraRoForYouScreen()
                    }
                }
            }
        }
    }
}
