/*
 * One tab of the invest power screen's tab row (PrimaryTabs), as the compiled
 * PrimaryTabsItemContent draws it: the tab's title from the list by index, selected while the
 * shared pager shows that page. A selected tab has a light blue rounded background, a semi-bold
 * blue title; the others a transparent background and a grey title. A tap runs, on the row's scope,
 * the caller's onTabSelected and then turns the pager to the tab's page.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PrimaryTabItem(
    index: Int,
    tabs: List<String>,
    pagerState: PagerState,
    scope: CoroutineScope,
    onTabSelected: (Int) -> Unit,
) {
    val selected by remember { derivedStateOf { pagerState.currentPage == index } }
    Box(
        modifier = Modifier
            .padding(end = 5.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (selected) ThemeColor.ResourceColor.ThemeLightBlueLightest3Res.composeColor() else Color.Transparent
            )
            .height(25.dp)
            .clickable {
                scope.launch {
                    onTabSelected(index)
                    pagerState.scrollToPage(index, 0f)
                }
            }
            .wrapContentWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = tabs[index],
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = Typography.tabLabel.copy(
                color = if (selected) {
                    ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
                } else {
                    ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor()
                },
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            ),
        )
    }
}
