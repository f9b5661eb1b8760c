/*
 * One month's money-out amount, stored as a BigDecimal.
 */
package app.budget

import java.math.BigDecimal

data class MoneyOutHistory(
    val month: String,
    val amount: BigDecimal,
)
