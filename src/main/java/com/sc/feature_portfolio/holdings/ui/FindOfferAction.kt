/*
 * Two-argument lookup that hands a category and an entry point, either possibly null, to the
 * behavior and returns the overlay it finds, or null.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.message.TrapezoidOverlay

internal class FindOfferAction(val behavior: HoldingsBehavior) : Function2<String?, String?, TrapezoidOverlay?> {

    public override operator fun invoke(category: String?, entryPoint: String?): TrapezoidOverlay? {
        return this.behavior.getBannerTextLayout(category, entryPoint)
    }

}
