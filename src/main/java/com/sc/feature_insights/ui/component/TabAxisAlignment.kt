/*
 * How CustomTabRow spreads its tabs along the row: equal gaps around every tab, each tab centred
 * in an equal slot, or the free space between the tabs only (written from CustomTabRow, its only
 * user).
 */
package com.sc.feature_insights.ui.component

enum class TabAxisAlignment {
    SpaceEvenly,
    SpaceAround,
    SpaceBetween,
}
