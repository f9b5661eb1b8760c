/*
 * Holds one month's income and spend totals with per-category breakdowns, plus a flag saying
 * whether budgets are disabled.
 */
package app.insights

import com.sc.core_model.entities.MoneyEntity

data class InsightMonthlySummaryEntity(
    val month : String,
    val incomeTotalAmount : MoneyEntity,
    val spendTotalAmount : MoneyEntity,
    val incomeCategories : List<InsightTotalCategoryEntity>,
    val spendCategories : List<InsightTotalCategoryEntity>,
    val budgetsDisabled : Boolean,
)
