/*
 * Selects every account in a group and returns the accounts as a new list.
 */
package com.sc.feature_insights.ui.component.accountFilter

import app.insights.filter.CategoryKey

/**
 * Clears the account filter by marking every account of a group as selected
 */
internal object ClearFilterFunction :
    (CategoryKey, List<Account>) -> List<Account> {

    override fun invoke(
        _groupKey: CategoryKey,
        accounts: List<Account>
    ): List<Account> {

        // The group key is ignored, and map builds a new list rather than changing the input.
        return accounts.map { it.copy(isSelected = true) }

    }

}
