/*
 * Exposes an InsightsStatusRepository through one public property on a plain holder class.
 */
package app.overview

import app.investment2.InsightsStatusRepository

class InsightsStatusHolder(
    val insightsStatusRepository: InsightsStatusRepository,
)
