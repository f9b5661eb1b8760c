/*
 * Holds the spend screen's raw fields with defaults and maps them to one SpendContentState variant
 * through toUiState. Boolean flags pick the variant in a fixed priority order. The list variant
 * gets the items, filter, search state and callbacks passed through unchanged.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState.AllAccounts
import app.budget.DateTime
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import eqwhbtf.an_2
import app.insights.state.HistoryIndexState
import app.insights.state.MonthlySpendState

data class SpendViewModelState(
    val title: String = DateTime.currentMonth(),
    val items: List<MonthlySpendState> = mutableListOf(MonthlySpendState()),
    val selectedItem: MonthlySpendState = MonthlySpendState(title),
    val accountFilter: AccountsFilterEntryPoint = AllAccounts(title = an_2.a(34440)),
    val searchState: WidgetsInfoState = WidgetsInfoState(),
    val enabled: Boolean = false,
    val simple: Boolean = false,
    val placeholder: String = an_2.a(34441),
    val onIndexSelected: (Int) -> Unit = { _ -> },
    val onItemSelected: (HistoryIndexState) -> Unit = { _ -> },
    val onToggle: (Boolean) -> Unit = { _ -> },
    val expanded: Boolean = false,
    // Rebuilds the budgets reminder's skip toggle (the view model's refreshSkippable).
    val refreshSkip: () -> Unit = {},
    // Set with the failed state when the server refused the request with the code the view model names.
    val badRequestError: Boolean = false,
    val onNavigatedToBudgetSettingPage: (Boolean) -> Unit = { _ -> },
) {
    fun toUiState(): SpendContentState {
        // expanded is checked before simple, so when both are true the result is ExpandableState.
        // For example, expanded=false with simple=true gives SimpleToggleState, and both false
        // gives ListState.
        return when {
            expanded -> {
                SpendContentState.ExpandableState(
                    label = title,
                    isEnabled = enabled,
                    isExpanded = expanded,
                )
            }

            simple -> {
                SpendContentState.SimpleToggleState(
                    label = title,
                    isEnabled = enabled,
                )
            }

            else -> {
                SpendContentState.ListState(
                    items = items,
                    selectedItem = selectedItem,
                    accountFilter = accountFilter,
                    searchState = searchState,
                    header = title,
                    isEnabled = enabled,
                    emptyText = placeholder,
                    onIndexSelected = onIndexSelected,
                    onItemSelected = onItemSelected,
                    onToggle = onToggle,
                    onNavigatedToBudgetSettingPage = onNavigatedToBudgetSettingPage,
                )
            }
        }
    }
}
