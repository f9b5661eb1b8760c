/*
 * Exposes HoldingsBehavior.getDisplayName, bound to the given receiver, as a Function2 that takes
 * the value and its masked fallback and returns the display name.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class FormatAmountReference(private val receiver: Any?) :
        Function2<String, String, String> {
    /**
     * The receiver is cast on each call, so it must be a HoldingsBehavior.
     */
    override fun invoke(p1: String, p2: String): String {
        return (receiver as HoldingsBehavior).getDisplayName(p1, p2)
    }
}
