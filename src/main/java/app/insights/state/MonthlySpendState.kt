/*
 * Aggregates a month's spend screen state: summary, money out and in, arrow navigation and recent
 * history.
 */
package app.insights.state

import app.budget.DateTime
import com.sc.feature_insights.ui.spendanalysis.state.MoneyInState
import com.sc.feature_insights.ui.spendanalysis.state.MoneyOutState

/**
 * Every field has a default, so a bare constructor gives a null summary, disabled arrows and an
 * empty, transaction-free history.
 */
data class MonthlySpendState(
    val month: String = DateTime.currentMonth(),
    val monthlySummaryState: MonthlySummeryState = MonthlySummeryState(null, null),
    val moneyOutState: MoneyOutState = MoneyOutState(),
    val moneyInState: MoneyInState = MoneyInState(),
    val monthlyArrowState: MonthlyArrowState = MonthlyArrowState(),
    val lastRangeMonthState: LastRangeMonthState = LastRangeMonthState(true, emptyList())
)
