/*
 * Holds the optional budget-set dialog state and the optional budget item state.
 */
package app.insights.state

import com.sc.feature_insights.ui.spendanalysis.state.DialogState

data class MonthlySummeryState(
    val budgetSetButtonState: DialogState?,
    val budgetItemState: BudgetItemState?
)
