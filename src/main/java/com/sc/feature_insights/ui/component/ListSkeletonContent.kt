/*
 * Draws a loading placeholder list of itemCount shimmer rows, each itemHeight dp tall and each
 * preceded by a 10 dp gap.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor.WhiteLightRes

@Composable
fun ListSkeletonContent(itemCount: Int = 10, itemHeight: Float = 170f){
    // Padding comes before background, so the WhiteLightRes color covers only the area inside the
    // 15 dp side insets. With the defaults, the column is 10 × (10 + 170) = 1800 dp tall.
    Column(modifier = Modifier.padding(horizontal = 15.dp).background(color = WhiteLightRes.composeColor())) {
        repeat(itemCount){
            Spacer(modifier = Modifier.height(10.dp))
            LoadingShimmerContent(modifier = Modifier.fillMaxWidth().height(itemHeight.dp))
        }
    }
}
