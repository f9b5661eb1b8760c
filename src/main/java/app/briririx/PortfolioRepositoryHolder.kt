/*
 * Wraps one PortfolioRepository in a class with no logic of its own.
 */
package app.briririx

import app.investment2.PortfolioRepository

class PortfolioRepositoryHolder(val portfolioRepository: PortfolioRepository)
