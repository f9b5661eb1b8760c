/*
 * Proton's page dots for an accompanist pager: one dot per page in a row, the current page's dot
 * in activeColor (and activeIndicatorWidth wide), the others in inactiveColor. The intro slider
 * and the NTA landing draw their dots with it.
 */
package com.sc.ui.proton.pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProtonHorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inactiveColor: Color,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    spacing: Dp,
    activeIndicatorWidth: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pagerState.pageCount) { page ->
            val isCurrent = page == pagerState.currentPage
            Box(
                Modifier
                    .size(if (isCurrent) activeIndicatorWidth else indicatorWidth, indicatorHeight)
                    .background(if (isCurrent) activeColor else inactiveColor, indicatorShape)
            )
        }
    }
}
