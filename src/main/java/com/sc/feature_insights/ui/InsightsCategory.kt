/*
 * The insights tab's two pages, in the order of its tabs: the insights inbox and the spend
 * analysis (InsightsScreen, InsightsViewModel).
 */
package com.sc.feature_insights.ui

enum class InsightsCategory {
    MyInsights,
    SpendAnalysis,
}
