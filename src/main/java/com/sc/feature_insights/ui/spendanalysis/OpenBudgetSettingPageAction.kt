/*
 * Opens the budget setting screen through the view model's navigation actions, with no arguments
 * passed to it.
 */
package com.sc.feature_insights.ui.spendanalysis

class OpenBudgetSettingPageAction(private val viewModel: SpendAnalysisViewModel, private val budgetDisable: Boolean) {

    suspend operator fun invoke() {
        viewModel.navigationActions
                .goToBudgetSettingScreen()
    }

}
