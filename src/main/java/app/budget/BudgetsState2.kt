/*
 * Groups a total budget, its categories, monthly money-out history, the average spent and a
 * disabled flag.
 */
package app.budget

import app.insights.BudgetCategoryEntity

data class BudgetsState2(
    val totalBudget: String,
    val budgetCategories: List<BudgetCategoryEntity>,
    val moneyOutHistories: List<MoneyOutHistory>,
    val averageMoneyOut: String,
    val budgetDisableState: Boolean,
) {
    /**
     * The output is labelled BudgetsState and lists all five fields in the order they are
     * declared.
     */
    override fun toString(): String =
        "BudgetsState(totalBudget=$totalBudget, budgetCategories=$budgetCategories, " +
            "moneyOutHistories=$moneyOutHistories, averageMoneyOut=$averageMoneyOut, " +
            "budgetDisableState=$budgetDisableState)"
}
