/*
 * A Boolean callback that launches navigation to the budget setting screen, handing the flag to
 * OpenBudgetSettingPageAction.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class BudgetDisableToggle(private val viewModel: SpendAnalysisViewModel) : Function1<Boolean, Unit> {
    override fun invoke(budgetDisable: Boolean) {
        // Launching lets this non-suspending callback start suspend navigation and return at once.
        viewModel.viewModelScope.launch {
            OpenBudgetSettingPageAction(viewModel, budgetDisable).invoke()
        }
    }
}
