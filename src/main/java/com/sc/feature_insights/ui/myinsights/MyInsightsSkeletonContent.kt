/*
 * Draws a static loading placeholder for the My Insights screen while its real content is
 * unavailable; it takes no parameters and holds no state. It has three parts, stacked from the
 * top: a full-width header band on the secondary surface colour holding one short shimmer bar, a
 * wide shimmer block, and a generic list skeleton.
 */
package com.sc.feature_insights.ui.myinsights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.feature_insights.ui.component.LoadingShimmerContent
import com.sc.feature_insights.ui.component.ListSkeletonContent
import app.theme.ThemeColor
import eqwhbtf.an_2
import androidx.compose.foundation.background
import androidx.compose.ui.semantics.contentDescription

@Composable
fun MyInsightsSkeletonContent() {
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // The semantics property is built by q_2.e from an_2.a(35696); with
                // mergeDescendants false, the children keep their own semantics nodes.
                this.contentDescription = an_2.a(35696)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header band's height comes only from its children: 15 + 20 + 15 = 50dp.
        Column(
            modifier = Modifier
                    .fillMaxWidth(1F)
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .height(15.dp)
            )
            // The padding comes after width, so it sits inside the 90dp and leaves 75dp of
            // shimmer.
            LoadingShimmerContent(
                modifier = Modifier
                    .width(90.dp)
                    .height(20.dp)
                    .padding(start = 15.dp)
            )
            Spacer(
                modifier = Modifier
                    .height(15.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
        LoadingShimmerContent(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .height(50.dp)
        )
        // Drawn with its default item count and height.
        ListSkeletonContent()
    }
}
