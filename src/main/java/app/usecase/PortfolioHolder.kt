/*
 * Holds a PortfolioRepository and exposes it as a public property.
 */
package app.usecase

import app.investment2.PortfolioRepository

class PortfolioHolder(val portfolioRepository: PortfolioRepository)
