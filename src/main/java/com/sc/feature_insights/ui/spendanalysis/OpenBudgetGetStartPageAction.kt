/*
 * Navigates to the budget get-started screen through the view model's navigation actions.
 */
package com.sc.feature_insights.ui.spendanalysis

class OpenBudgetGetStartPageAction(private val viewModel: SpendAnalysisViewModel) {

    suspend operator fun invoke() {
        viewModel.navigationActions.goToBudgetGetStartScreen()
    }

}
