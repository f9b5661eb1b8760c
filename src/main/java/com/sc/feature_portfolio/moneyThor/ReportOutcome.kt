/*
 * Outcomes of an event report: sent, skipped or failed.
 */
package com.sc.feature_portfolio.moneyThor

sealed interface ReportOutcome {
    object Sent : ReportOutcome
    object Skipped : ReportOutcome
    object Failed : ReportOutcome
}
