/*
 * Immutable insights UI state: category (default MyInsights), its items and an optional subtitle.
 */
package com.sc.feature_insights.ui

data class InsightsState(
    val category: InsightsCategory = InsightsCategory.MyInsights,
    val categoryItems: List<InsightsCategoryItem> = emptyList(),
    val subtitle: String? = null
)
