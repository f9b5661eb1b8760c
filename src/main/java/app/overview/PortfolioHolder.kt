/*
 * Holds a PortfolioRepository so it can be passed around as one dependency.
 */
package app.overview

import app.investment2.PortfolioRepository

class PortfolioHolder(
    val portfolioRepository: PortfolioRepository,
)
