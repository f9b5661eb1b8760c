/*
 * Pairs a portfolio's money value with its date, and toString places both between looked-up text
 * pieces.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class PortfolioPerformanceEntity(
    val portfolioValue: MoneyEntity,
    val performanceDate: DateEntity
) {

    override fun toString(): String {
        return StringLookup.lookup(19769) + portfolioValue + StringLookup.lookup(19770) + performanceDate + StringLookup.lookup(19771)
    }


}
