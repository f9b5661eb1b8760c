/*
 * Holds a portfolio's score and maximum score as nullable strings, and toString prints a null
 * score as the text "null".
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class PortfolioStrengthEntity(
    val portfolioScore: String?,
    val portfolioMaxScore: String?
) {

    override fun toString(): String {
        return StringLookup.lookup(41636) + portfolioScore + StringLookup.lookup(41637) + portfolioMaxScore + StringLookup.lookup(41638)
    }
}
