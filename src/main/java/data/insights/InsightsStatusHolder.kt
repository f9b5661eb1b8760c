package data.insights

import app.investment2.InsightsStatusRepository

/**
 * Carries an InsightsStatusRepository under a type of its own, exposed read-only.
 */
class InsightsStatusHolder(
    val insightsStatusRepository : InsightsStatusRepository
)
