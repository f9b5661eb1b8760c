/*
 * Bundles a PortfolioRepository and a TimelineRepository as properties, with no logic of its own.
 */
package app.briririx

import app.investment2.PortfolioRepository
import app.investment2.TimelineRepository

class PortfolioTimelineHolder(
    val portfolioRepository: PortfolioRepository,
    val timelineRepository: TimelineRepository,
)
