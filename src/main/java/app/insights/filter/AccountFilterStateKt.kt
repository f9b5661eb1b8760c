/*
 * Returns the selected account keys joined by commas, as in "a1,a2", or null when all accounts are
 * selected.
 */
package app.insights.filter

import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState

internal fun AccountsFilterState.selectedAccountKeys(): String? {
    return if (isSelectedAllAccounts) {
        null
    } else {
        selectedAccounts.joinToString(",") { it.accountKey }
    }
}
