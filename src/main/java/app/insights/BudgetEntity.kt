/*
 * Holds a category key, its label and the budgeted amount.
 */
package app.insights

import com.sc.core_model.entities.MoneyEntity

data class BudgetEntity(
    val category: String,
    val categoryLabel: String,
    val amount: MoneyEntity
)
