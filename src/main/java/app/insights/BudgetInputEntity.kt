/*
 * Carries a category key with a decimal amount, enabled by default.
 */
package app.insights

import java.math.BigDecimal

data class BudgetInputEntity(
    val category: String,
    val amount: BigDecimal,
    val disabled: Boolean = false
)
