/*
 * Forwards the insight key to the handler's details navigation action.
 */
package com.sc.feature_insights.ui.myinsights

internal fun goToInsightDetailsScreen(
    handler: MyInsightsMoneyThorEventsHandlerImpl,
    insightKey: String
) {
    handler.navigationActions.goToInsightDetailsScreen(insightKey)
}
