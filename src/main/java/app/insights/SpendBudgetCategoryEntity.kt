/*
 * Holds one category's spend against its budget, keeping raw decimals for spent, difference and
 * progress beside formatted strings and a currency symbol, with flags for budget presence and for
 * having both spend and budget.
 */
package app.insights

import java.math.BigDecimal

data class SpendBudgetCategoryEntity(
    override val category: String,
    override val categoryLabel: String,
    val isExistBudget: Boolean,
    val categoryBudget : String,
    val categorySpent : BigDecimal,
    val categorySpentAmount : String,
    val totalTransactions : Int,
    val amountPercentage: BigDecimal,
    val currencySymbol : String,
    val diffAmount : BigDecimal,
    val diffShowAmount: String,
    val hasSpendAndBudget: Boolean,
    val calcProgress: BigDecimal,
) : BaseCategoryEntity(
    category = category,
    categoryLabel = categoryLabel,
)
