/*
 * Holds one month's money-in, money-out and budget amounts; the no-argument constructor fills all
 * three with zeroMoney.
 */
package app.insights.state

import app.budget.DateTime
import com.sc.core_model.entities.MoneyEntity
import java.math.BigDecimal

data class MoneyHistoryState(
    val month: String,
    val moneyIn: MoneyEntity,
    val moneyOut: MoneyEntity,
    val budget: MoneyEntity
) {
    // Default month label with zero amounts
    constructor() : this(DateTime.currentMonth(), zeroMoney, zeroMoney, zeroMoney)

    companion object {
        // One shared instance backs every zero default.
        val zeroMoney = MoneyEntity("sg", BigDecimal.ZERO)
    }
}
