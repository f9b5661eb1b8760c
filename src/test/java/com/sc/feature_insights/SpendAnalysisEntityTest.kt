/*
 * The spend analysis' month window (SpendAnalysisEntity.lastThreeMonths, the months its history
 * chart shows): the last three entries of the history, in the server's order. recentPastMonths,
 * which also drops the current month, compares months through DateEntity.formatDate and so
 * LocaleConfig, which the hidden time zone 32038 stops when it loads.
 */
package com.sc.feature_insights

import app.insights.InsightMonthlySummaryEntity
import app.insights.SpendAnalysisEntity
import com.sc.core_model.entities.MoneyEntity
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class SpendAnalysisEntityTest {

    private fun month(month: String) = InsightMonthlySummaryEntity(
        month = month,
        incomeTotalAmount = MoneyEntity("HKD", BigDecimal.ZERO),
        spendTotalAmount = MoneyEntity("HKD", BigDecimal.TEN),
        incomeCategories = emptyList(),
        spendCategories = emptyList(),
        budgetsDisabled = false,
    )

    @Test
    fun theWindowKeepsTheLastThreeMonths() {
        val analysis = SpendAnalysisEntity(
            listOf("2026-07", "2026-08", "2026-09", "2026-10", "2026-11").map(::month),
            emptyList(),
        )

        assertEquals(listOf("2026-09", "2026-10", "2026-11"), analysis.lastThreeMonths().map { it.month })
    }
}
