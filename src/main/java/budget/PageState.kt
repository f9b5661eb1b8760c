/*
 * Groups a notice message with the filter and list states that make up one page.
 */
package budget

import app.insights.state.MonthlySpendState
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState
import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import com.sc.feature_insights.ui.spendanalysis.state.WidgetsInfoState
import com.sc.feature_insights.ui.transactionlist.state.ListComponentState

data class PageState(
    val lostOrStolenNoticeMessage: String,
    val filterComponentState: FilterComponentState,
    val listComponentState: ListComponentState,
    // The budgets item the list shows when BudgetsFeatureFlag is on; nothing builds one, so it is
    // the empty list state.
    val budgetsState: SpendContentState.ListState = SpendContentState.ListState(
        items = emptyList(),
        selectedItem = MonthlySpendState(),
        accountFilter = AccountsFilterEntryPointState.AllAccounts(),
        searchState = WidgetsInfoState(),
        header = "",
        isEnabled = false,
        emptyText = "",
        onIndexSelected = {},
        onItemSelected = {},
        onToggle = {},
    ),
)
