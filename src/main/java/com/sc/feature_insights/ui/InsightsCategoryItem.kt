/*
 * Data class that pairs an InsightsCategory with an integer index.
 */
package com.sc.feature_insights.ui

data class InsightsCategoryItem(
    val category: InsightsCategory,
    val index: Int
)
