/*
 * Single-argument callback that reports each offer it receives to the holdings behavior as shown.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OfferEntity
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class OfferShownAction(val behavior: HoldingsBehavior) : Function1<OfferEntity, Unit> {

    public override operator fun invoke(it: OfferEntity) {
        this.behavior.onOfferShown(it)
    }

}
