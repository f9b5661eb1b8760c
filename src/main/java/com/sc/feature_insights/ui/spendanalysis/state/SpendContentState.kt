/*
 * Rendered state for the spend content area, as built by SpendViewModelState.toUiState: a full
 * list with account filter, search state and callbacks, or one of two lighter toggle variants.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import app.insights.state.HistoryIndexState
import app.insights.state.MonthlySpendState

sealed interface SpendContentState {
    /**
     * Every variant declares it, so a caller can read the enabled flag without matching on the
     * concrete type.
     */
    val isEnabled: Boolean

    data class ListState(
        val items: List<MonthlySpendState>,
        val selectedItem: MonthlySpendState,
        val accountFilter: AccountsFilterEntryPoint,
        val searchState: WidgetsInfoState,
        val header: String,
        override val isEnabled: Boolean,
        val emptyText: String,
        val onIndexSelected: (Int) -> Unit,
        val onItemSelected: (HistoryIndexState) -> Unit,
        val onToggle: (Boolean) -> Unit,
        // Opens the budget setting page; the flag says whether the budgets are disabled.
        val onNavigatedToBudgetSettingPage: (Boolean) -> Unit = {},
    ) : SpendContentState

    data class SimpleToggleState(
        val label: String,
        override val isEnabled: Boolean,
    ) : SpendContentState

    data class ExpandableState(
        val label: String,
        override val isEnabled: Boolean,
        val isExpanded: Boolean,
    ) : SpendContentState
}
