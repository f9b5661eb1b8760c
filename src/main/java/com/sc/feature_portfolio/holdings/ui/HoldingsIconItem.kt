/*
 * Pairs an icon with its label and description text as immutable data.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.ui.proton.icon.ProtonIcons

data class HoldingsIconItem(
    val icon: ProtonIcons,
    val label: String,
    val description: String
)
