/*
 * Fetches the no-budgets status, then rewrites the budget set button dialog content inside the
 * selected item's monthly summary and disables the screen.
 */
package com.sc.feature_insights.ui.spendanalysis

import com.sc.feature_insights.ui.spendanalysis.state.DialogState
import kotlinx.coroutines.flow.update
import app.network.response.dataOrNull

internal class RequestSkipSetBudgetsReminderAction(private val viewModel: SpendAnalysisViewModel) {
    suspend fun invoke() {
        val noBudgetResponse = viewModel.budgetStatusUseCase.repository.getNoBudgetStatus()
        // When dataOrNull yields null, noBudgets falls back to false, so the expanded skippable
        // content is chosen.
        val noBudgets = noBudgetResponse.dataOrNull() ?: false

        viewModel.viewModelState.update {
            val selected = it.selectedItem
            // The cast assumes the button dialog is already Visible; if it is not, the update
            // throws ClassCastException.
            it.copy(selectedItem = selected.copy(monthlySummaryState = selected.monthlySummaryState.copy(budgetSetButtonState = (selected.monthlySummaryState.budgetSetButtonState as DialogState.Visible).copy(
                    content = if (noBudgets) DialogState.Visible.Content.Placeholder else viewModel.generateSkippableState().copy(expanded = true)))), enabled = false)
        }
    }
}
