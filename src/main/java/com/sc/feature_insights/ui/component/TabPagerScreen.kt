/*
 * The insights tab's pager: a row of the categories' tabs over the selected category's page (my
 * insights or the spend analysis). It opens on prefilledPillIndex; each selection, the first one
 * included, is handed to beforeTabPageSelected before its page shows.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.i18n.Translations
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.feature_insights.ui.InsightsCategory
import com.sc.feature_insights.ui.InsightsCategoryItem
import com.sc.feature_insights.ui.myinsights.MyInsightsScreen
import com.sc.feature_insights.ui.spendanalysis.SpendAnalysisScreen

@Composable
fun TabPagerScreen(
    backgroundColor: Color,
    categoryItems: List<InsightsCategoryItem>,
    prefilledPillIndex: InsightsCategory,
    beforeTabPageSelected: (InsightsCategory) -> Unit,
) {
    var selected by remember(prefilledPillIndex) { mutableStateOf(prefilledPillIndex) }
    LaunchedEffect(selected) { beforeTabPageSelected(selected) }
    Column(modifier = Modifier.fillMaxSize()) {
        CustomTabRow(
            modifier = Modifier.fillMaxWidth().background(backgroundColor),
            tabWidth = LocalConfiguration.current.screenWidthDp.toFloat(),
            selectIndex = categoryItems.indexOfFirst { it.category == selected },
        ) {
            categoryItems.forEach { item ->
                Text(
                    text = Translations.translate(
                        when (item.category) {
                            InsightsCategory.MyInsights -> "insights.myInsights.title"
                            InsightsCategory.SpendAnalysis -> "insights.spendAnalysis.title"
                        }
                    ),
                    modifier = Modifier.clickable { selected = item.category }.padding(12.dp),
                    color = if (item.category == selected) ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                    else ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    style = Typography.bodyMedium,
                )
            }
        }
        when (selected) {
            InsightsCategory.MyInsights -> MyInsightsScreen()
            InsightsCategory.SpendAnalysis -> SpendAnalysisScreen()
        }
    }
}
