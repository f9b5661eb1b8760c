/*
 * Records in the budget repository that the set-budget prompt was learned, then opens the budget
 * get-started screen.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MarkLearnedSetBudgetAction(private val viewModel: SpendAnalysisViewModel) {
    suspend fun invoke() {
        viewModel.budgetStatusUseCase.repository.markLearnedSetBudget()
        // Navigation runs in a separate viewModelScope coroutine, so invoke returns after the
        // repository call without waiting for it.
        viewModel.viewModelScope.launch {
            OpenBudgetGetStartPageAction(viewModel).invoke()
        }
    }
}
