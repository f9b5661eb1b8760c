/*
 * Draws grey skeleton blocks in place of the transaction list screen while its data loads.
 * FullPageLoadingContent stacks the filter-area skeleton, a thin themed divider and the list-row
 * skeletons in one full-size column, and the other two functions can also be used alone. Nothing
 * here takes input or holds state, so each call lays out the same fixed shapes.
 */
package com.sc.feature_insights.ui.transactionlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.ThemeColor.ThemeAttrColor

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_insights.ui.component.SkeletonViewContent

@Composable
@NoCoverageGenerated
internal fun FilterComponentLoadingContent() {
    // The bottom padding is zero because the column ends with its own 25 dp spacer.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 19.dp, end = 15.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SkeletonViewContent(
                modifier = Modifier.size(72.dp, 35.dp),
            )
            // The two weighted spacers share the leftover row width equally, so the 112 dp block
            // sits midway between the two 72 dp blocks at the edges.
            Spacer(modifier = Modifier.weight(1f))
            SkeletonViewContent(
                modifier = Modifier.size(112.dp, 45.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            SkeletonViewContent(
                modifier = Modifier.size(72.dp, 35.dp),
            )
        }
        Spacer(modifier = Modifier.height(23.dp))

        SkeletonViewContent(
            modifier = Modifier.size(54.dp, 16.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        SkeletonViewContent(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp)
        )
        Spacer(modifier = Modifier.height(27.dp))
        // This inner column exists only to centre the next two bars, while the outer column keeps
        // its other children start-aligned.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SkeletonViewContent(
                modifier = Modifier.size(222.dp, 22.dp)
            )
            Spacer(modifier = Modifier.height(9.dp))
            SkeletonViewContent(
                modifier = Modifier.size(102.dp, 16.dp)
            )

        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}

@Composable
@NoCoverageGenerated
fun FullPageLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        FilterComponentLoadingContent()
        // The divider takes its colour from the theme attribute, so it follows the active theme.
        Divider(
            color = ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
            thickness = 0.3.dp
        )
        TransactionListLoadingContent()
    }
}

@Composable
@NoCoverageGenerated
fun TransactionListLoadingContent() {

    Column(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // spacedBy adds gaps only between rows, so six 60 dp rows take 6 × 60 + 5 × 20 = 460 dp,
        // plus 30 dp of vertical padding.
        repeat(6) {
            SkeletonViewContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            )
        }
    }
}
