/*
 * Sets insightAvailable and has the cards repository dismiss the insight.
 */
package com.sc.feature_portfolio.timeline_transaction

internal suspend inline fun insightsTransactionItemDismissClicked(model: TimelineTransactionViewModel) {
    model.insightAvailable = true
    model.insightEligibility.cardsRepo.dismissInsight()
}
