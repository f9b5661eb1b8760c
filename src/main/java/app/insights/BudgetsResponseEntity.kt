/*
 * Groups a month's per-category budgets with a total and a disable flag.
 */
package app.insights

data class BudgetsResponseEntity(
    val month: String,
    val categoryBudgets: List<BudgetEntity>,
    val totalBudget: BudgetEntity,
    val disable: Boolean
)
