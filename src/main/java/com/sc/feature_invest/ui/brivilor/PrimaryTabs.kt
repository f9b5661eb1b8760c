/*
 * Draws a horizontally scrollable row of tabs whose selected state is read from the shared
 * PagerState through l(). Each tab click runs on a coroutine scope remembered here. Inside it, the
 * caller's onTabSelected runs first and then g is called with the same index and an offset of 0f.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.sc.feature_invest.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PrimaryTabs(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
) {
    // This scope is tied to this composable's lifetime, so click coroutines are cancelled when
    // PrimaryTabs leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    LazyRow(modifier = modifier) {
        itemsIndexed(tabs) { index, title ->
            val selected by remember { derivedStateOf { pagerState.l() == index } }
            Tab(
                selected = selected,
                onClick = {
                    coroutineScope.launch {
                        onTabSelected(index)
                        pagerState.g(index, 0f)
                    }
                },
                text = {
                    Text(
                        text = title,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                        fontFamily = universNextProFamily
                    )
                },
                selectedContentColor = colorResource(id = R.color.brand_base),
                unselectedContentColor = colorResource(id = R.color.neutral_median)
            )
        }
    }
}
