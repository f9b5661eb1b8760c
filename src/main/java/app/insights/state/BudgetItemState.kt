/*
 * Bundles a budget item's monthly summary with nullable not-set key and edit states.
 */
package app.insights.state

import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisState

data class BudgetItemState(
    val monthlyBudgetSummaryState: SpendAnalysisState,
    val budgetNotSetKeyState: String?,
    val editBudgetState: EditBudgetState?
)
