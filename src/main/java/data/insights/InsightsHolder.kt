package data.insights

import app.insights2.InsightsDataSource

/**
 * Carries an InsightsDataSource under a type of its own, exposed read-only.
 */
class InsightsHolder(
    val repositoryInsights : InsightsDataSource
)
