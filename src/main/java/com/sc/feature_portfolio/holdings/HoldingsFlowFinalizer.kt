/*
 * Finishing step for the holdings flow. It refreshes quick links unless offers are shown, then
 * updates the loading state, then logs two messages. The exception argument is not read.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.PortfolioEntity
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector

internal class HoldingsFlowFinalizer (
    private val refresh: Boolean,
    private val model : HoldingsBaseViewModel
) {

    suspend fun run(collector: FlowCollector<PortfolioEntity>, exception: Throwable?) {
        // When refresh is set, the same two log calls also run before the quick link and loading
        // updates.
        if (refresh) {
            model.logger.logCustomEvent(an_2.a(6913), emptyMap())
            model.logger.logCustomEvent(an_2.a(6912), emptyMap())
        }
        if (!model.shouldShowOffers) model.updateQuickLinks()
        model.syncRefreshState()
        model.logger.logCustomEvent(an_2.a(6913), emptyMap())
        model.logger.logCustomEvent(an_2.a(6912), emptyMap())
    }
}
