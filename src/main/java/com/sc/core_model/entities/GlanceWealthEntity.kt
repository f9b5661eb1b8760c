/*
 * Pairs an optional total portfolio value with an optional list of portfolios, and compares and
 * hashes both by value.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class GlanceWealthEntity(
    val totalPortfolioValue: MoneyEntity?,
    val portfolios: List<WealthPortfolioEntity>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlanceWealthEntity) return false

        if (totalPortfolioValue != other.totalPortfolioValue) return false
        if (portfolios != other.portfolios) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable, this call is Kotlin's Any?.hashCode() extension, which gives 0 for null
        // instead of throwing.
        var result = totalPortfolioValue.hashCode()
        result = 31 * result + portfolios.hashCode()
        return result
    }

    override fun toString(): String {
        return an_2.a(41536) + totalPortfolioValue + an_2.a(41537) + portfolios + an_2.a(41538)
    }

}
