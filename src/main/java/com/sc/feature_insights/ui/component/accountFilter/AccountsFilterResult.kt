/*
 * Models the three outcomes of loading accounts for the filter: still loading, loaded and grouped
 * by CategoryKey, or none found.
 */
package com.sc.feature_insights.ui.component.accountFilter

import app.insights.filter.CategoryKey

sealed interface AccountsFilterResult {

    object LoadingAccountsState : AccountsFilterResult

    data class LoadedAccountsState(val accountsByGroup: Map<CategoryKey, List<Account>>) : AccountsFilterResult

    object EmptyAccountsState : AccountsFilterResult

    object ErrorAccountsState : AccountsFilterResult

}
