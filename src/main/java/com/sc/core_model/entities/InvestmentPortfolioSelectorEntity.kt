/*
 * Summarises a set of wealth portfolios: how many there are, their total value and the portfolio
 * list, where the last two are optional.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class InvestmentPortfolioSelectorEntity(
    val numberOfPortfolio: String,
    val totalPortfolioValue: MoneyEntity?,
    val portfolios: List<WealthPortfolioEntity>?,
) {
    /**
     * numberOfPortfolio is printed exactly as stored, since it is kept as text and not counted
     * from portfolios.
     */
    override fun toString(): String {
        return StringLookup.lookup(44501) +
                numberOfPortfolio +
                StringLookup.lookup(44502) +
                totalPortfolioValue +
                StringLookup.lookup(44503) +
                portfolios +
                StringLookup.lookup(44504)
    }
}
