/*
 * Extends the default MoneyThor event handler so that a failed-transfer event opens the insight
 * details screen. The event payload is a JSON string decoded into TipEventPayloadEntity, and its
 * inner payload field is used as the insight id.
 */
package com.sc.feature_insights.ui.myinsights

import com.sc.core_model.entities.MoneyThorEventEntity
import com.sc.feature_insights.domain.entities.TipEventPayloadEntity
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import data.insights.SpendAnalysisHolder

internal class MyInsightsMoneyThorEventsHandlerImpl(
    spendAnalysisHolder: SpendAnalysisHolder,
    val navigationActions: InsightsInnerNavigationActions,
    private val scope: CoroutineScope,
) : DefaultMoneyThorEventsHandlerImpl(scope, spendAnalysisHolder) {
    override fun onTransferFailed(moneyThorEvent: MoneyThorEventEntity) {
        // decodeFromString throws if the JSON does not match TipEventPayloadEntity, and nothing
        // here catches it.
        val payload =
            Json.decodeFromString<TipEventPayloadEntity>(moneyThorEvent.payload)
        val insightId = payload.payload
        goToInsightDetailsScreen(insightId)
    }

    private fun goToInsightDetailsScreen(insightId: String) {
        // Navigation is launched on the main dispatcher in the handler's scope, so it does not run
        // if that scope is already cancelled.
        scope.launch(Dispatchers.Main) {
            navigationActions.goToInsightDetailsScreen(insightId)
        }
    }
}
