/*
 * Holds the monthly history entries and a flag marking the history chart as transaction-free.
 */
package app.insights.state

data class LastRangeMonthState(
    val isNoTransactionOfHistoryChart: Boolean,
    val historiesState: List<MoneyHistoryState>
)
