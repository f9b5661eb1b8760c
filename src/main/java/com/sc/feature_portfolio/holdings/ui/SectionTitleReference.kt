/*
 * Wraps HoldingsBehavior.getSectionTitle as a one-argument function that maps an AccountSection to
 * its title string, with the receiver fixed at construction.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class SectionTitleReference(private val receiver: Any?) :
        Function1<AccountSection, String> {
    /**
     * The cast throws ClassCastException if the receiver is not a HoldingsBehavior.
     */
    override fun invoke(p1: AccountSection): String {
        return (receiver as HoldingsBehavior).getSectionTitle(p1)
    }
}
