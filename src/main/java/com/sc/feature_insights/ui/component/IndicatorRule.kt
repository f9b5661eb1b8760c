/*
 * How CustomTabRow sizes its selection indicator: FillTab pins it to the selected tab's width; any
 * other rule keeps the indicator's own width. CustomTabRow, its only user, names no other rule.
 */
package com.sc.feature_insights.ui.component

enum class IndicatorRule {
    FillTab,
}
