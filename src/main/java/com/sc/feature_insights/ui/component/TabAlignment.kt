/*
 * Where CustomTabRow places each tab vertically against the row's deepest first baseline (written
 * from CustomTabRow, its only user).
 */
package com.sc.feature_insights.ui.component

enum class TabAlignment {
    Top,
    Bottom,
    Center,
}
