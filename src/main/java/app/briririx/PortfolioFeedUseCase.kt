/*
 * Carries a PortfolioRepository as a public property and defines no methods.
 */
package app.briririx

import app.investment2.PortfolioRepository

class PortfolioFeedUseCase(val portfolioRepository: PortfolioRepository)
